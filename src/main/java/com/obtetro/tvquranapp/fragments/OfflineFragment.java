/*
 * Lists the tracks stored for offline playback. It scans the app cache directory for sound-file
 * folders, parses a numeric id out of each folder path, and keeps only the cached entries from the
 * view model whose id is in that set. onCreateView inflates the layout, scans once, sets up the
 * toolbar and then observes the cache LiveData. Each emission rescans the disk, filters, and
 * rebuilds the list adapter. Play taps open the player queue at the tapped row, and heart taps
 * flip the favorite flag through the view model and refresh the rows.
 */
package com.obtetro.tvquranapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.activities.MainActivity;
import com.obtetro.tvquranapp.adapter.SortedSorahAdapter;
import com.obtetro.tvquranapp.db.EntriesViewModel;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.model.Entries;
import com.obtetro.tvquranapp.network.listeneres.OnTrackClickListener;
import com.obtetro.tvquranapp.services.MusicPlayerRemote;
import com.obtetro.tvquranapp.utils.LineDeviderItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OfflineFragment extends Fragment {


    private EntriesViewModel entriesViewModel;

    View view;

    private RecyclerView recyclerView;
    private SortedSorahAdapter adapter;
    /**
     * Set for 200 ms after a play tap, so repeated taps within that window do not open the queue
     * again.
     */
    private boolean freezClick = false;

    /**
     * Gates the observer's view work. It is set in onAttach, onCreateView and onResume, and
     * cleared in onDetach and onDestroy.
     */
    private boolean isActive = true;
    /**
     * Ids parsed from cache folder names. The list is cleared at the start of every scan, so it
     * holds only what was on disk at the last scan.
     */
    private List<Integer> offlineIdsList=new ArrayList<>();

    public OfflineFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_playlist_details, container, false);

        isActive = true;

        // The observer rescans on each emission, so this first scan only primes the id list.
        Search_offlin_files_Dir();

        Toolbar toolbar = view.findViewById(R.id.toolbar);

        TextView ScreenName = toolbar.findViewById(R.id.app_name_text);

        ((MainActivity) requireActivity()).setSupportActionBar(toolbar);

        // Clearing the action bar title leaves the toolbar's own text view, set below to the
        // offline-tracks string, as the only heading.
        Objects.requireNonNull(((MainActivity) requireActivity()).getSupportActionBar()).setTitle(null);

        ((MainActivity) requireActivity()).setBottomBarVisibility(View.VISIBLE);


        entriesViewModel = new ViewModelProvider(OfflineFragment.this).get(EntriesViewModel.class);

        recyclerView = view.findViewById(R.id.recycler_view);

        ScreenName.setText(getString(R.string.offline_tracks));

        // The observer is tied to this view's lifecycle, so it stops and is removed when the view
        // is destroyed. isActive is cleared in onDetach and onDestroy and blocks view work from
        // then on.
        entriesViewModel.getAllSmartCache().observe(getViewLifecycleOwner(), entiresList -> {

            if (isActive) {

                final List<QuranEntity> OfflineentiresList = new ArrayList<>();

                // Rescanning here means folders added or deleted since the last emission are
                // reflected before filtering.
                Search_offlin_files_Dir();

                for (QuranEntity track : entiresList) {

                    // This is a linear search over the ids, so the cost grows with tracks times
                    // cached folders. A track with no matching folder is dropped from the list.
                    if (offlineIdsList.contains(track.getId())){

                        OfflineentiresList.add(track);
                    }

                }

                setupPlaylistsRecyclerView(recyclerView, OfflineentiresList);

            }
        });


        return view;

    }

    public void Search_offlin_files_Dir(){

        // Any exception, such as requireContext throwing when detached or a failed number parse,
        // ends the scan silently. Because the list was cleared first, it then holds only the ids
        // added before the failure.
        try {

            offlineIdsList.clear();
            // listFiles returns null when the path is not a readable directory, and the check
            // below treats that as no offline tracks.
            File[] internal = new File(requireContext().getCacheDir(), "").listFiles();

            if (internal != null) {

                for (File file : internal) {

                    // Only directories whose name ends with the sound-file suffix count; plain
                    // files are skipped.
                    if (file.isDirectory() && file.getName().endsWith("**********_SOUND_FILE")){

                        // The id is the text between the prefix and suffix markers in the full
                        // path. A non-numeric value throws NumberFormatException, which the catch
                        // below swallows.
                        offlineIdsList.add(Integer.parseInt(ScrollingFragment.getBetweenStrings(file.getPath(),"**********","**********_SOUND_FILE")));

                    }

                }

            }
        }
        catch (Exception ignored){

        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        isActive = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        isActive = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        isActive = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        isActive = false;

    }

    public void showOrHideEmptyMessage(List<QuranEntity> tracks) {

        // Uses the view field assigned in onCreateView, so it must not run before that.
        if (tracks.isEmpty()) {

            view.findViewById(R.id.empty_message).setVisibility(View.VISIBLE);

        } else {

            view.findViewById(R.id.empty_message).setVisibility(View.GONE);

        }

    }

    private void setupPlaylistsRecyclerView(final RecyclerView recyclerView, List<QuranEntity> entries) {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The observer reaches here on every emission. The count check keeps a single divider
        // decoration instead of stacking a new one each time.
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new LineDeviderItemDecoration(getActivity()));

        showOrHideEmptyMessage(entries);

        setListItemsSorted(recyclerView, entries);

    }


    private void setListItemsSorted(final RecyclerView recyclerView, List<QuranEntity> entries) {


        // A new adapter is built on every emission and stored in the field, so the heart callback
        // refreshes the adapter currently shown.
        adapter = new SortedSorahAdapter(getActivity(), entries, new OnTrackClickListener() {

            @Override
            public void OnPlayTrack(int Postion, List<QuranEntity> entries) {

                if (!freezClick) {


                    MusicPlayerRemote.openQueue(entries, Postion, true);


                    freezClick = true;

                    // The release is posted to the calling thread's looper, the main thread for
                    // click callbacks.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> freezClick = false, 200);
                }


            }

            @Override
            public void OnPlayTrack2(int Postion, List<Entries> entries) {}

            @Override
            public void OnLoveTrack(int Postion, List<QuranEntity> entries) {

                // The branch follows the entity's current flag. setFavorite is chained, so
                // updateEntry and updateFavoritTrack both receive the same mutated object before
                // it is added to or removed from favorites.
                if (entries.get(Postion).isFavorite) {

                    entriesViewModel.updateEntry(entries.get(Postion).setFavorite(false));
                    entriesViewModel.updateFavoritTrack(entries.get(Postion).setFavorite(false));
                    entriesViewModel.removeTrackfromFavorite(entries.get(Postion));

                } else {

                    entriesViewModel.updateEntry(entries.get(Postion).setFavorite(true));
                    entriesViewModel.updateFavoritTrack(entries.get(Postion).setFavorite(true));
                    entriesViewModel.addTrackToFavorite(entries.get(Postion));

                }

                // Rebinds all rows so the heart icon matches the new flag.
                adapter.notifyDataSetChanged();

            }



            @Override
            public void OnMenuClickListener(int Postion, List<QuranEntity> entries, int item_id) {

            }


        });


        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }
}
