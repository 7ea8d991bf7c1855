/*
 * Shows the tracks of one playlist, chosen by the "playlist_name" argument. The favorites sentinel
 * name lists every track flagged favorite and adds a row of liked reciters. The downloads sentinel
 * lists tracks whose ids match sound files found in the app's external files directory. Any other
 * name lists the tracks whose playlist list contains that name. Each list comes from an
 * EntriesViewModel LiveData observed for the view's lifetime, and every emission rebuilds the
 * track adapter through setupPlaylistsRecyclerView, while clicks on a track open the player queue,
 * toggle favorite state, or remove the track through the view model.
 */
package com.obtetro.tvquranapp.fragments.playlist;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.activities.MainActivity;
import com.obtetro.tvquranapp.adapter.RecitersAdapter;
import com.obtetro.tvquranapp.adapter.SortedSorahAdapter;
import com.obtetro.tvquranapp.db.EntriesViewModel;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.fragments.ScrollingFragment;
import com.obtetro.tvquranapp.model.Entries;
import com.obtetro.tvquranapp.network.listeneres.OnTrackClickListener;
import com.obtetro.tvquranapp.services.MusicPlayerRemote;
import com.obtetro.tvquranapp.utils.LineDeviderItemDecoration;
import com.obtetro.tvquranapp.utils.ValidatorUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlaylistDetailedFragment extends Fragment {

    /**
     * Kept so showOrHideEmptyMessage can look up the empty-text view after onCreateView has
     * returned.
     */
    View view;
    private NavController navController;
    private EntriesViewModel entriesViewModel;
    private RecyclerView tracksRecyclerview;
    private RecyclerView recitersYouLikeRecyclerView;
    private ConstraintLayout recitersYouLikeLayout;
    private String playlistName;
    /**
     * True for 200 ms after a play click, so a second click in that window does not open the queue
     * again.
     */
    private boolean freezClick = false;
    /**
     * Holds the ids parsed from file names by Search_downloads_files_Dir; it is cleared at the
     * start of each scan, so it only holds the latest scan's result.
     */
    private List<Integer> downloadIdsList = new ArrayList<>();
    private HashMap<Integer, RecitersEntity> recitersesHashMap = new HashMap<>();

    /**
     * The latest adapter; the click callbacks notify through this field, which by then may hold an
     * adapter built by a later emission.
     */
    private SortedSorahAdapter adapter;

    /**
     * One of these three values is handed to SortedSorahAdapter to tell it which kind of list it
     * is showing.
     */
    public static final String FAVORITE_PLAYLIS_TYPE = "**********favorit_playlist_type****************";
    public static final String NORMAL_PLAYLIST_TYPE = "***********normal_playlist_type*******************";
    public static final String DOWNLOAD_PLAYLIST_TYPE = "********download_playlist_type*******************";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_playlist_details, container, false);

        Toolbar toolbar = view.findViewById(R.id.toolbar_favorite_fragment);
        TextView title = (TextView) toolbar.findViewById(R.id.app_name_text);
        ((MainActivity) requireActivity()).setSupportActionBar(toolbar);
        ((MainActivity) requireActivity()).getSupportActionBar().setTitle(null);
        ((MainActivity) requireActivity()).setBottomBarVisibility(View.VISIBLE);


        // Scoped to this fragment, so the view model lives as long as the fragment rather than the
        // activity.
        entriesViewModel = new ViewModelProvider(this).get(EntriesViewModel.class);
        tracksRecyclerview = view.findViewById(R.id.fragment_FullList_recyclerView);
        recitersYouLikeRecyclerView = view.findViewById(R.id.recyclerView_reciters_you_like);
        recitersYouLikeLayout = view.findViewById(R.id.reciters_you_like_layout);
        MaterialTextView showAllReciters = view.findViewById(R.id.show_all_reciters_you_like);
        MaterialTextView emptyTextMessage = view.findViewById(R.id.emptyText);
        // Looked up through the activity's container view, so navigation uses the host activity's
        // graph.
        navController = Navigation.findNavController(getActivity(), R.id.fragment_container);


        if (getArguments() != null) {
            playlistName = getArguments().getString("playlist_name");

            // The two sentinel names select the favorites or downloads view; any other value is
            // treated as a user playlist name.
            if (playlistName.equals("favorite_plalist_unique_name_012520582466466864654684987864654687847686")) {
                entriesViewModel.getAllTracksInAllPlaylists().observe(getViewLifecycleOwner(), entries -> {
                    if (playlistName.equals("favorite_plalist_unique_name_012520582466466864654684987864654687847686")) {
                        List<QuranEntity> favoritsEntries = new ArrayList<>();
                        // Filtering runs in memory over the full track list on every change; an
                        // empty result still goes to setup, which then shows the empty message.
                        for (QuranEntity entry : entries) {
                            if (entry.isFavorite) {
                                favoritsEntries.add(entry);
                            }
                        }
                        setupPlaylistsRecyclerView(tracksRecyclerview, favoritsEntries, FAVORITE_PLAYLIS_TYPE);
                    }
                });

                entriesViewModel.getAllFavoritesReciters().observe(getViewLifecycleOwner(), recitersList -> {
                    // The liked-reciters row is hidden while nothing is liked and shown again as
                    // soon as an emission brings reciters.
                    if (recitersList.isEmpty()) {
                        recitersYouLikeLayout.setVisibility(View.GONE);
                    } else {
                        recitersYouLikeLayout.setVisibility(View.VISIBLE);
                        setupRecitersRecyclerView(recitersYouLikeRecyclerView, recitersList);
                    }
                });



                emptyTextMessage.setText(R.string.no_favorite_tracks);
            } else if (playlistName.equals("downloads_plalist_unique_name_012520582466466864654684987864654687847686")) {
                // The reciters row belongs only to the favorites view.
                recitersYouLikeLayout.setVisibility(View.GONE);

                entriesViewModel.getAllDownloadedTracks().observe(getViewLifecycleOwner(), entries -> {
                    // Rescans the files on every emission; the scan starts from an empty id list.
                    Search_downloads_files_Dir();
                    List<QuranEntity> downloadedEntries = new ArrayList<>();
                    for (QuranEntity entry : entries) {
                        // A track counts as downloaded only if a matching file exists at scan
                        // time; for example, file ids {3, 7} keep entries 3 and 7 and drop an
                        // entry 5 whose file is gone.
                        if (downloadIdsList.contains(entry.getId())) {
                            downloadedEntries.add(entry);
                        }
                    }
                    setupPlaylistsRecyclerView(tracksRecyclerview, downloadedEntries, DOWNLOAD_PLAYLIST_TYPE);

                });
                emptyTextMessage.setText(R.string.no_downloads);
            } else {
                recitersYouLikeLayout.setVisibility(View.GONE);
                entriesViewModel.getAllTracksInAllPlaylists().observe(getViewLifecycleOwner(), entries -> {
                    if (!playlistName.equals("favorite_plalist_unique_name_012520582466466864654684987864654687847686")) {
                        List<QuranEntity> entriesForThisPlaylist = new ArrayList<>();
                        for (QuranEntity entry : entries) {
                            // Membership is decided by the exact playlist name in each track's
                            // playlist list.
                            if (entry.getPlaylistList().contains(playlistName)) {
                                entriesForThisPlaylist.add(entry);
                            }
                        }
                        setupPlaylistsRecyclerView(tracksRecyclerview, entriesForThisPlaylist, NORMAL_PLAYLIST_TYPE);
                    }
                });

                emptyTextMessage.setText(R.string.no_tracks);
            }
        }

        // The two sentinel names get localized titles, and a user playlist shows its raw name.
        if (playlistName.equals("favorite_plalist_unique_name_012520582466466864654684987864654687847686")) {
            title.setText(getString(R.string.favorites));
        } else if (playlistName.equals("downloads_plalist_unique_name_012520582466466864654684987864654687847686")) {
            title.setText(getString(R.string.downloads));

        } else {
            title.setText(playlistName);

        }

        // Opens the full reciters screen in its liked-reciters mode, selected by the
        // "reciters_type" argument.
        showAllReciters.setOnClickListener(view -> {
            Bundle bundle2 = new Bundle();
            bundle2.putString("reciters_type", "reciters_you_like");
            Navigation.findNavController(requireActivity(), R.id.fragment_container)
                    .navigate(R.id.action_go_to_full_reciters, bundle2);
        });

        return view;
    }


    // Collects the track ids encoded in the names of downloaded sound files
    public void Search_downloads_files_Dir() {
        // Any exception in the scan, such as a middle part that is not an integer, ends it
        // silently and keeps the ids added so far.
        try {
            downloadIdsList.clear();
            // An empty child name makes this File the external files directory itself.
            File mRootDir_dir = new File(requireContext().getExternalFilesDir(null), "");

            File[] children2 = mRootDir_dir.listFiles();
            if (children2 != null) {
                for (File file : children2) {
                    // Only plain files with the sound-file suffix are read; the piece of the full
                    // path returned by ScrollingFragment.getBetweenStrings for the two markers is
                    // parsed with Integer.parseInt as the track id.
                    if (file.isFile() && file.getName().endsWith("**********_SOUND_FILE")) {
                        downloadIdsList.add(Integer.parseInt(ScrollingFragment.getBetweenStrings(file.getPath(), "**********", "**********_SOUND_FILE")));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Toggles the shared empty-text view, whose message onCreateView set for the list kind.
     */
    public void showOrHideEmptyMessage(List<QuranEntity> list) {
        if (list.isEmpty())
            view.findViewById(R.id.emptyText).setVisibility(View.VISIBLE);
        else
            view.findViewById(R.id.emptyText).setVisibility(View.GONE);
    }

    private void setupPlaylistsRecyclerView(RecyclerView recyclerView, List<QuranEntity> quranEntityList,
                                            String playlistType) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // setup runs on every emission, so the divider is added only once to keep dividers from
        // stacking.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new LineDeviderItemDecoration(getActivity()));
        showOrHideEmptyMessage(quranEntityList);
        setListItemsSorted(recyclerView, quranEntityList, playlistType);
    }

    private void setListItemsSorted(RecyclerView recyclerView, List<QuranEntity> list, String playlistType) {

        // A fresh adapter is built for every emission and replaces the previous one on the
        // RecyclerView.
        adapter = new SortedSorahAdapter(getActivity(), list, new OnTrackClickListener() {
            @Override
            public void OnPlayTrack(int Postion, List<QuranEntity> list) {
                // A click is ignored while freezClick is true; the Handler, created on this
                // thread, clears it 200 ms later.
                if (!freezClick) {
                    MusicPlayerRemote.openQueue(list, Postion, true);
                    freezClick = true;
                    new Handler().postDelayed(() -> freezClick = false, 200);
                }
            }


            @Override
            public void OnPlayTrack2(int Postion, List<Entries> list) {

            }

            @Override
            public void OnLoveTrack(int Postion, List<QuranEntity> list) {

                // The flag is read before the writes, so the branch flips it: a favorite becomes
                // non-favorite and leaves the favorites, and any other track is marked favorite
                // and added.
                if (list.get(Postion).isFavorite) {
                    entriesViewModel.updateEntry(list.get(Postion).setFavorite(false));
                    entriesViewModel.updateFavoritTrack(list.get(Postion).setFavorite(false));
                    entriesViewModel.removeTrackfromFavorite(list.get(Postion));
                } else {
                    entriesViewModel.updateEntry(list.get(Postion).setFavorite(true));
                    entriesViewModel.updateFavoritTrack(list.get(Postion).setFavorite(true));
                    entriesViewModel.addTrackToFavorite(list.get(Postion));
                }

                // In the favorites list an unliked track leaves the list, so its row removal is
                // announced; the full refresh that follows redraws every row in either view.
                if (playlistName.equals("favorite_plalist_unique_name_012520582466466864654684987864654687847686")) {
                    adapter.notifyItemRemoved(Postion);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnMenuClickListener(int Position, List<QuranEntity> list, int menuItem) {
                if (menuItem == R.id.action_remove_from_playlist) {
                    // The removal goes through the view model with this playlist's name; the row
                    // removal is announced to the adapter straight away.
                    entriesViewModel.removeTrackFromPlaylist(list.get(Position), playlistName);
                    adapter.notifyItemRemoved(Position);
                } else if (menuItem == R.id.action_remove_from_downloads) {
                    // The file at the stored path is deleted first, and the database record is
                    // dropped only when the delete succeeds; if no file exists, nothing happens.
                    File file = new File(list.get(Position).getDownloadedPath());
                    if (file.exists()) {
                        if (file.delete()) {
                            Toast.makeText(getActivity(), "deleted ", Toast.LENGTH_SHORT).show();
                            entriesViewModel.deleteDownloadedTrack(list.get(Position));
                        }
                    }
                }
            }
        }, playlistType);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void setupRecitersRecyclerView(RecyclerView recitersRecyclerView, List<RecitersEntity> recitersList) {
        // Each emission is the whole list of liked reciters, so the map is filled anew: a reciter
        // no longer liked leaves it.
        recitersesHashMap.clear();
        for (int i = 0; i < recitersList.size(); i++) {
            // Keyed by id, so of two entities with the same id the first is kept.
            if (recitersesHashMap.get(recitersList.get(i).getId()) == null) {
                recitersesHashMap.put(recitersList.get(i).getId(), recitersList.get(i));
            }
        }
        // Liked reciters are shown in a horizontal row.
        recitersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The map's values are copied into a new list, so the row order follows HashMap iteration
        // rather than the order of the emitted list.
        setListItems(recitersRecyclerView, new ArrayList<>(recitersesHashMap.values()));
    }

    private void setListItems(RecyclerView recitersRecyclerView, final List<RecitersEntity> list) {
        if (!ValidatorUtils.isEmpty(list)) {
            RecitersAdapter recitersAdapter = new RecitersAdapter(list, (postion, recitersEntity) -> {
                // The player remote is notified before moving to the reciter screen; the click
                // position indexes the copied list captured here, and that reciter is passed as
                // "passed_reciter".
                MusicPlayerRemote.notifyQueueChange();
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable("passed_reciter", list.get(postion));
                navController.navigate(R.id.action_go_to_reciter, bundle1);
            });
            recitersRecyclerView.setAdapter(recitersAdapter);
            recitersAdapter.notifyDataSetChanged();
        }
    }
}
