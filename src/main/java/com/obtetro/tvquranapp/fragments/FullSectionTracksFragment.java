/*
 * Shows the tracks of one numbered section, whose id comes as the int argument "tracks_type". It
 * observes the section's tracks through the view model for as long as the view lives and sets the
 * title from a fixed id-to-string table. Each non-empty emission builds a new adapter whose
 * callbacks start playback of the list from the tapped position, with a 200 ms guard against
 * repeated taps, or toggle a track's favorite flag.
 */
package com.obtetro.tvquranapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.adapter.SortedSorahAdapter;
import com.obtetro.tvquranapp.db.EntriesViewModel;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.model.Entries;
import com.obtetro.tvquranapp.network.listeneres.OnTrackClickListener;
import com.obtetro.tvquranapp.services.MusicPlayerRemote;
import com.obtetro.tvquranapp.utils.LineDeviderItemDecoration;
import com.obtetro.tvquranapp.utils.MusicUtil;

import java.util.List;

public class FullSectionTracksFragment extends Fragment {

    private EntriesViewModel entriesViewModel;
    private RecyclerView tracks_recyclerView;
    private MaterialTextView title;

    /**
     * Set on a play tap and cleared 200 ms later, so further play taps within that window are
     * ignored.
     */
    private boolean freezClick = false;

    /**
     * Set true on attach and resume and false on detach and destroy; observer callbacks run only
     * while it is true.
     */
    private boolean isActive = true;

    public FullSectionTracksFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_full_tracks, container, false);
        tracks_recyclerView = v.findViewById(R.id.recyclerViewSorted);

        title = v.findViewById(R.id.title);

        entriesViewModel = new ViewModelProvider(this).get(EntriesViewModel.class);

        // Bundle.getInt returns 0 for a missing key, and 0 matches no title in setTitle.
        int sectionId = getArguments().getInt("tracks_type");
        entriesViewModel.getAllSingeSectionTracks(sectionId, -1).observe(getViewLifecycleOwner(), entries -> {
            if (isActive) {
                // An empty emission leaves the previous list on screen.
                if (!entries.isEmpty()) {
                    setupTracksRecyclerView(tracks_recyclerView, entries);
                }
            }
        });

        // Must run after title has been looked up from the inflated view.
        setTitle(sectionId);


        return v;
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

    /**
     * Picks the title string for a section id; for example, 22 gives RareRecitations. An id
     * outside the eight listed cases leaves the layout's own title text.
     */
    private void setTitle(int section_id){
        switch (section_id) {
            case 7:
                title.setText(R.string.RecitationByChildren);
                break;
            case 13:
                title.setText(R.string.VisitorsRecitations);
                break;
            case 22:
                title.setText(R.string.RareRecitations);
                break;
            case 6:
                title.setText(R.string.Ruqyah);
                break;
            case 9:
                title.setText(R.string.AdanAndTakbier);
                break;
            case 5:
                title.setText(R.string.BeautifulQuranRecitation);
                break;
            case 8:
                title.setText(R.string.DailyDhikr);
                break;
            case 4:
                title.setText(R.string.DUA);
                break;

        }
    }

    /**
     * The divider decoration is added only to a RecyclerView that has none yet, as each emission
     * comes here.
     */
    private void setupTracksRecyclerView(RecyclerView recyclerView, List<QuranEntity> list){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new LineDeviderItemDecoration(getActivity()));

        setListItemsSorted(recyclerView, list);
    }

    /**
     * Builds a new adapter for each emission. Playback gets the whole emitted list as the queue,
     * starting at the tapped position.
     */
    private void setListItemsSorted(RecyclerView recyclerView, List<QuranEntity> list){
        SortedSorahAdapter listMySoraItemAdapter = new SortedSorahAdapter(getActivity(), list, new OnTrackClickListener() {
            @Override
            public void OnPlayTrack(int Postion, List<QuranEntity> entries) {
                if (!freezClick) {
                    MusicPlayerRemote.openQueue(entries, Postion, true);
                    freezClick = true;
                    // Handler() with no arguments uses the calling thread's Looper, so the flag is
                    // reset on the thread that handled the tap.
                    new Handler().postDelayed(() -> freezClick = false, 200);

                }
            }

            @Override
            public void OnLoveTrack(int Postion, List<QuranEntity> entries) {
                // setFavorite flips the field before both calls, so the update and toggleFavorite
                // both see the new state.
                entriesViewModel.updateEntry(entries.get(Postion).setFavorite(!entries.get(Postion).isFavorite));
                MusicUtil.INSTANCE.toggleFavorite(requireContext(), entries.get(Postion));
            }

            @Override
            public void OnPlayTrack2(int Postion, List<Entries> entries) {

            }

            @Override
            public void OnMenuClickListener(int Postion, List<QuranEntity> entries, int item_id) {


            }
        });
        recyclerView.setAdapter(listMySoraItemAdapter);
        listMySoraItemAdapter.notifyDataSetChanged();
    }
}
