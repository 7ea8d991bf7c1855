/*
 * Shows the playlists screen. It has two fixed entries, favorite tracks and downloaded tracks,
 * each with a track count and a popup menu, and a list of the user's playlists. onCreateView wires
 * the toolbar, the popup menus and the navigation clicks. Each onResume, after a 300 ms delay,
 * observes view model LiveData to fill the counts and rebuild the playlist adapter. Each menu or
 * adapter action reads the track table once through an observer that removes itself, filters the
 * tracks and hands them to MusicPlayerRemote. Downloaded tracks are those whose ids appear in file
 * names that Search_downloads_files_Dir collects into the shared downloadIdsList. isActive is
 * raised and lowered by the lifecycle callbacks, and every observer checks it before it touches
 * views or the player.
 */
package com.obtetro.tvquranapp.fragments.playlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.activities.MainActivity;
import com.obtetro.tvquranapp.adapter.PLaylistsAdapter;
import com.obtetro.tvquranapp.db.EntriesViewModel;
import com.obtetro.tvquranapp.db.entities.PlayListEntity;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.fragments.ScrollingFragment;
import com.obtetro.tvquranapp.network.listeneres.OnPlaylistClickListener;
import com.obtetro.tvquranapp.services.MusicPlayerRemote;
import com.obtetro.tvquranapp.utils.LineDeviderItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PlaylistsFragment extends Fragment {

    /**
     * Set in onCreateView from the activity's fragment_container. All three routes into
     * playlistDetailsFragment go through it.
     */
    private NavController navController;
    /**
     * Scoped to the activity, so this instance is shared with any other fragment of the same
     * activity that asks for EntriesViewModel.
     */
    private EntriesViewModel entriesViewModel;
    private RecyclerView playlistsRecyclerView;
    /**
     * Count labels. They are found in onCreateView and written only by the observers that onResume
     * registers.
     */
    private MaterialTextView favoritTracksNumber, downloadsTracksNumber,favoritRecitersNumber;
    /**
     * One-shot flags, one per action. A click sets its flag and the matching observer acts only
     * while the flag is still true, then clears it. A delivery that finds its flag already false
     * does nothing.
     */
    private boolean playAllClicked = false, removePlaylistClicked = false,addToQueueClicked = false, favoriteAddToQueueClicked = false, downloadPlayAllClicked = false,downloadPlayAddToPlayingQueueClicked = false;
    private boolean favoritPlaylistPlayAllClicked = false;
    /**
     * Track ids parsed from downloaded file names. Each scan clears it and fills it again, so
     * every download filter sees the result of the latest scan only.
     */
    private List<Integer> downloadIdsList = new ArrayList<>();
    private boolean isActive = true; // Fragment'ın aktif olup olmadığını izlemek için
    // The counts' LiveData observed by the last onResume, whose observers the next one removes.
    private LiveData<List<QuranEntity>> favoriteTracksData, downloadedTracksData;
    private LiveData<List<RecitersEntity>> favoriteRecitersData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlists, container, false);
        isActive = true; // Fragment aktif olarak işaretleniyor

        Toolbar playlistsToolBar = view.findViewById(R.id.toolBar);
        TextView tittle = playlistsToolBar.findViewById(R.id.app_name_text);
        ((MainActivity)requireActivity()).setSupportActionBar(playlistsToolBar);
        // The default title is cleared so that only the custom app_name_text view shows a title.
        Objects.requireNonNull(((MainActivity)requireActivity()).getSupportActionBar()).setTitle(null);
        ((MainActivity)requireActivity()).setBottomBarVisibility(View.VISIBLE);
        tittle.setText(getString(R.string.playlists));

        // Passing the activity, not the fragment, as the owner keeps the view model alive across
        // this fragment's view recreations.
        entriesViewModel = new ViewModelProvider(requireActivity()).get(EntriesViewModel.class);
        navController = Navigation.findNavController(requireActivity(), R.id.fragment_container);

        ConstraintLayout favoriteTracksPlaylist = view.findViewById(R.id.favorit_playlist_container);
        ConstraintLayout downloadedPlaylist = view.findViewById(R.id.downloaded_playlist_container);
        favoritTracksNumber = view.findViewById(R.id.number);
        downloadsTracksNumber = view.findViewById(R.id.number_downloads);
        favoritRecitersNumber = view.findViewById(R.id.reciters_number);

        AppCompatImageView favoritePlaylistMenu = view.findViewById(R.id.menu);
        AppCompatImageView downloadsMenu = view.findViewById(R.id.menu_downloads);
        downloadsMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(requireActivity(), view);
                popup.inflate(R.menu.menu_playlist_item_popup);
                // The downloads list cannot be deleted from this menu, so only the queue and
                // play-all items are handled. Any other item id is consumed with no action.
                popup.getMenu().removeItem(R.id.action_remove_playlist);

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int itemId = item.getItemId();
                        if (itemId == R.id.action_add_to_playing_queue) {
                            downloadPlayAddToPlayingQueueClicked = true;
                            // An observer on LiveData fires once with the current value and again
                            // on every later change. This one is removed at its first delivery,
                            // which queues the downloads; the one-shot flag is cleared once that
                            // is done.
                            LiveData<List<QuranEntity>> downloads = entriesViewModel.getAllDownloadedTracks();
                            downloads.observe(getViewLifecycleOwner(), quranEntityList -> {
                                downloads.removeObservers(getViewLifecycleOwner());
                                // The observer is bound to the view, so it never runs after
                                // onDestroy or onDetach; isActive checks that as well.
                                if (isActive) {
                                    if (downloadPlayAddToPlayingQueueClicked) {
                                        // The directory is scanned at delivery time, so the queue
                                        // matches the files on disk now. For example, with files
                                        // for ids 3 and 7 and rows 3, 5 and 7, only tracks 3 and 7
                                        // are queued.
                                        Search_downloads_files_Dir();
                                        List<QuranEntity> entityList = new ArrayList<>();
                                        for (QuranEntity entity : quranEntityList) {
                                            if (downloadIdsList.contains(entity.getId())) {
                                                entityList.add(entity);
                                            }
                                        }
                                        // Appends to the current queue with -1, the same second
                                        // argument the other add-to-queue paths pass.
                                        MusicPlayerRemote.addToQueue(entityList, -1);
                                        downloadPlayAddToPlayingQueueClicked = false;
                                    }
                                }
                            });
                        } else if (itemId == R.id.action_play_all) {
                            downloadPlayAllClicked = true;
                            LiveData<List<QuranEntity>> downloads = entriesViewModel.getAllDownloadedTracks();
                            downloads.observe(getViewLifecycleOwner(), quranEntityList -> {
                                downloads.removeObservers(getViewLifecycleOwner());
                                if (isActive) {
                                    if (downloadPlayAllClicked) {
                                        Search_downloads_files_Dir();
                                        List<QuranEntity> entityList = new ArrayList<>();
                                        for (QuranEntity entity : quranEntityList) {
                                            if (downloadIdsList.contains(entity.getId())) {
                                                entityList.add(entity);
                                            }
                                        }
                                        // Hands the filtered list to openQueue with 0 and true,
                                        // the same arguments every play-all path in this class
                                        // uses.
                                        MusicPlayerRemote.openQueue(entityList,0, true);
                                        downloadPlayAllClicked = false;
                                    }
                                }
                            });
                        }
                        return true;
                    }
                });

                // Show the popup menu
                popup.show();
            }
        });

        // Same two actions as the downloads menu. Here the tracks are chosen by the isFavorite
        // field, not by files on disk.
        favoritePlaylistMenu.setOnClickListener(view1 -> {
            PopupMenu popup = new PopupMenu(requireActivity(), view1);
            popup.inflate(R.menu.menu_playlist_item_popup);
            popup.getMenu().removeItem(R.id.action_remove_playlist);

            popup.setOnMenuItemClickListener(item -> {
                @SuppressLint("NonConstantResourceId") int itemId = item.getItemId();
                if (itemId == R.id.action_add_to_playing_queue) {
                    favoriteAddToQueueClicked = true;
                    // The favorites list is built by filtering every stored track on isFavorite.
                    // The observer is removed at its first delivery, so later database changes do
                    // not queue the list again.
                    LiveData<List<QuranEntity>> tracks = entriesViewModel.getAllTracksInAllPlaylists();
                    tracks.observe(getViewLifecycleOwner(), quranEntityList -> {
                        tracks.removeObservers(getViewLifecycleOwner());
                        if (isActive) {
                            if (favoriteAddToQueueClicked) {
                                List<QuranEntity> entityList = new ArrayList<>();
                                for (QuranEntity entity : quranEntityList) {
                                    // A track counts as a favorite when its isFavorite field is
                                    // set, whatever playlists it belongs to.
                                    if(entity.isFavorite){
                                        entityList.add(entity);
                                    }
                                }
                                MusicPlayerRemote.addToQueue(entityList, -1);
                                // The toast is shown even when no track is a favorite and nothing
                                // was queued.
                                Toast.makeText(requireContext(), "Playlist added", Toast.LENGTH_SHORT).show();
                                favoriteAddToQueueClicked = false;
                            }
                        }
                    });
                } else if (itemId == R.id.action_play_all) {
                    favoritPlaylistPlayAllClicked = true;
                    LiveData<List<QuranEntity>> tracks = entriesViewModel.getAllTracksInAllPlaylists();
                    tracks.observe(getViewLifecycleOwner(), quranEntityList -> {
                        tracks.removeObservers(getViewLifecycleOwner());
                        if (isActive) {
                            if (favoritPlaylistPlayAllClicked) {
                                List<QuranEntity> entityList = new ArrayList<>();
                                for (QuranEntity entity : quranEntityList) {
                                    if(entity.isFavorite){
                                        entityList.add(entity);
                                    }
                                }
                                MusicPlayerRemote.openQueue(entityList,0, true);
                                favoritPlaylistPlayAllClicked = false;
                            }
                        }
                    });
                }
                return true;
            });

            // Show the popup menu
            popup.show();
        });

        favoriteTracksPlaylist.setOnClickListener(view1 -> {
            Bundle bundle = new Bundle();
            // The details screen gets a fixed name under playlist_name, the same key that carries
            // a user playlist's real name in onPlaylistClick.
            bundle.putString("playlist_name", "favorite_plalist_unique_name_012520582466466864654684987864654687847686");
            navController.navigate(R.id.playlistDetailsFragment, bundle);
        });

        downloadedPlaylist.setOnClickListener(view1 -> {
            Bundle bundle = new Bundle();
            // Same key as the favorites entry, with the fixed name used for downloads.
            bundle.putString("playlist_name", "downloads_plalist_unique_name_012520582466466864654684987864654687847686");
            navController.navigate(R.id.playlistDetailsFragment, bundle);
        });

        // Only stored here. The adapter is attached later, by the playlists observer in onResume.
        playlistsRecyclerView = view.findViewById(R.id.recyclerView_playlists);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true; // Fragment aktif olarak işaretleniyor
        // Handler() with no arguments binds to the calling thread's looper, which is the main
        // thread in onResume. Each resume posts a new delayed task.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // The view may have been destroyed, or the fragment detached, during the 300 ms delay.
            // In that case nothing is registered. Each registration below replaces the one an
            // earlier onResume made on this view.
            if (getView() != null) {
                // Removal acts on the instance kept from the previous resume. Without it, every
                // resume would add one more observer and the label would be written several times
                // per change.
                if (favoriteTracksData != null) favoriteTracksData.removeObservers(getViewLifecycleOwner());
                favoriteTracksData = entriesViewModel.getAllFavoriteTracks();
                favoriteTracksData.observe(getViewLifecycleOwner(), quranEntities -> {
                    if (isActive) {
                        favoritTracksNumber.setText(quranEntities.size() + " " + getString(R.string.tracks));
                    }
                });

                if (downloadedTracksData != null) downloadedTracksData.removeObservers(getViewLifecycleOwner());
                downloadedTracksData = entriesViewModel.getAllDownloadedTracks();
                downloadedTracksData.observe(getViewLifecycleOwner(), quranEntities -> {
                    if (isActive) {
                        // The directory is rescanned on every delivery, so the count follows the
                        // files. A row whose file was deleted drops out of the count.
                        Search_downloads_files_Dir();
                        List<QuranEntity> entityList = new ArrayList<>();
                        for (QuranEntity entity : quranEntities) {
                            if (downloadIdsList.contains(entity.getId())) {
                                entityList.add(entity);
                            }
                        }
                        // The count is the number of rows whose id also has a file. With rows 1, 2
                        // and 4 and files for 2, 4 and 9, it shows 2.
                        downloadsTracksNumber.setText(entityList.size() + " " + getString(R.string.tracks));
                    }
                });

                if (favoriteRecitersData != null) favoriteRecitersData.removeObservers(getViewLifecycleOwner());
                favoriteRecitersData = entriesViewModel.getAllFavoritesReciters();
                favoriteRecitersData.observe(getViewLifecycleOwner(), favoriteReciters -> {
                    if (isActive) {
                        // Exactly one reciter uses its own string. Zero, and two or more, show the
                        // number followed by the plural string.
                        if(favoriteReciters.size() == 1){
                            favoritRecitersNumber.setText(getString(R.string.one_reciter));
                        } else {
                            favoritRecitersNumber.setText(favoriteReciters.size() + " " + getString(R.string.reciters));
                        }
                    }
                });

                entriesViewModel.getAllPlaylists().removeObservers(getViewLifecycleOwner());
                // Each delivery rebuilds the whole adapter from the full list of saved playlists.
                entriesViewModel.getAllPlaylists().observe(getViewLifecycleOwner(), playListEntities -> {
                    if (isActive) {
                        setupPlaylistsRecyclerView(playlistsRecyclerView, playListEntities);
                    }
                });
            }
        }, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false; // Fragment yok edildi, associated view da yok
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        isActive = true; // Fragment ve view'lerin yaşam döngüsüne eklendi
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isActive = false; // Fragment yaşam döngüsü sona eriyor
    }

    /**
     * Collects the ids of downloaded tracks. It lists the app's external files directory and keeps
     * only regular files whose name ends with the sound-file suffix. From each match it takes the
     * id found between the two markers and adds it to downloadIdsList. The list is cleared first,
     * so a null listing leaves it empty. Any exception ends the scan, and the list keeps only the
     * ids added before the failure.
     */
    public void Search_downloads_files_Dir() {
        try {
            downloadIdsList.clear();
            File dir = new File(requireContext().getExternalFilesDir(null), "");
            File[] directoryContent = dir.listFiles();

            if (directoryContent != null) {
                for (File mFile : directoryContent) {
                    if (mFile.isFile() && mFile.getName().endsWith("**********_SOUND_FILE")) {
                        // parseInt throws on text that is not a decimal int. The catch below then
                        // stops the loop, so files after that one are not read.
                        downloadIdsList.add(Integer.parseInt(ScrollingFragment.getBetweenStrings(mFile.getPath(), "**********", "**********_SOUND_FILE")));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The layout manager is replaced on each call. The count check makes sure the divider
     * decoration is added only once, so repeated deliveries don't draw stacked lines.
     */
    private void setupPlaylistsRecyclerView(RecyclerView recyclerView, final List<PlayListEntity> savedPlaylists) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new LineDeviderItemDecoration(getActivity()));
        setListItemsSorted(recyclerView, savedPlaylists);
    }

    private void setListItemsSorted(RecyclerView recyclerView, List<PlayListEntity> savedPlaylists) {
        // A new adapter is made on every delivery. Its callbacks read the shared flags and the
        // view model of this fragment.
        PLaylistsAdapter playlistsAdapter = new PLaylistsAdapter(getActivity(), savedPlaylists, new OnPlaylistClickListener() {
            @Override
            public void onPlaylistClick(PlayListEntity playlist) {
                Bundle bundle = new Bundle();
                // A user playlist is opened by its own name, the key the details screen receives.
                bundle.putString("playlist_name", playlist.getPlaylist_name());
                navController.navigate(R.id.playlistDetailsFragment, bundle);
            }

            @Override
            public void onPlayAllPlaylistClicked(PlayListEntity playlist) {
                playAllClicked = true;
                // This observer is tied to the view lifecycle, so it stops when the view is
                // destroyed, and it is removed at its first delivery: one run per click.
                LiveData<List<QuranEntity>> tracks = entriesViewModel.getAllTracksInAllPlaylists();
                tracks.observe(getViewLifecycleOwner(), quranEntityList -> {
                    tracks.removeObservers(getViewLifecycleOwner());
                    if (isActive) {
                        if (playAllClicked){
                            List<QuranEntity> quranEntries = new ArrayList<>();
                            for (QuranEntity entity : quranEntityList){
                                // A track belongs to a playlist when its playlist list holds that
                                // playlist's name.
                                if(entity.getPlaylistList().contains(playlist.getPlaylist_name())){
                                    quranEntries.add(entity);
                                }
                            }

                            MusicPlayerRemote.openQueue(quranEntries,0, true);
                            playAllClicked = false;
                        }
                    }
                });

            }

            @Override
            public void onAddPlaylistToPlayingQueueClicked(PlayListEntity playlist) {
                addToQueueClicked = true;
                LiveData<List<QuranEntity>> tracks = entriesViewModel.getAllTracksInAllPlaylists();
                tracks.observe(getViewLifecycleOwner(), quranEntityList -> {
                    tracks.removeObservers(getViewLifecycleOwner());
                    if (isActive) {
                        if (addToQueueClicked) {
                            List<QuranEntity> quranEntries = new ArrayList<>();
                            for (QuranEntity entity : quranEntityList) {
                                if (entity.getPlaylistList().contains(playlist.getPlaylist_name())) {
                                    quranEntries.add(entity);
                                }
                            }

                            // Appends with -1, the same as the downloads and favorites
                            // add-to-queue paths, and toasts even when no track matched.
                            MusicPlayerRemote.addToQueue(quranEntries, -1);
                            Toast.makeText(requireContext(), "Playlist added", Toast.LENGTH_SHORT).show();
                            addToQueueClicked = false;
                        }
                    }
                });
            }

            @Override
            public void onRemoveAllPlaylistClicked(PlayListEntity playlist) {
                removePlaylistClicked = true;
                LiveData<List<QuranEntity>> tracks = entriesViewModel.getAllTracksInAllPlaylists();
                tracks.observe(getViewLifecycleOwner(), quranEntityList -> {
                    tracks.removeObservers(getViewLifecycleOwner());
                    if (isActive) {
                        if (removePlaylistClicked) {
                            // The playlist row is removed first. The loop then removes the name
                            // from each member track and saves those tracks.
                            entriesViewModel.removePlaylist(playlist);
                            List<QuranEntity> quranEntries = new ArrayList<>();
                            Toast.makeText(requireContext(), "Playlist removed!", Toast.LENGTH_SHORT).show();
                            for (QuranEntity entity : quranEntityList) {
                                if (entity.getPlaylistList().contains(playlist.getPlaylist_name())) {
                                    // remove(Object) drops the first matching name and changes the
                                    // entity object itself, which the update call then stores.
                                    entity.getPlaylistList().remove(playlist.playlist_name);
                                    quranEntries.add(entity);
                                }
                                // Runs on every pass with the list built so far. By the end of the
                                // loop it has received every changed track.
                                entriesViewModel.updateAllPlaylistsEntry(quranEntries);
                            }
                            removePlaylistClicked = false;
                        }
                    }
                });
            }
        });

        // Setting a new adapter already makes the view bind from scratch. notifyDataSetChanged is
        // called on that fresh adapter right after.
        recyclerView.setAdapter(playlistsAdapter);
        playlistsAdapter.notifyDataSetChanged();
    }

}
