/*
 * Shows one full-screen track list picked by the string argument "tracks_type": the full history,
 * the Quran selections, the tracks with the most listens, or the tracks for you. Each choice
 * attaches one observer, bound to the view, that passes its emission to the RecyclerView setup,
 * which builds a new SortedSorahAdapter each time and keeps it in the adapter field. The
 * most-listened list re-ranks the history by listen count, and the for-you list is shuffled on
 * every emission. In every list, a play tap opens the list as the play queue at the tapped
 * position, with a 200 ms guard against repeated taps, and a love tap toggles the favorite flag.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FullTracksFragment extends Fragment {

    private EntriesViewModel entriesViewModel;
    private MaterialTextView title;
    private RecyclerView tracks_recyclerView;
    /**
     * Holds the adapter from the latest emission; each emission replaces it.
     */
    private SortedSorahAdapter adapter;

    /**
     * Set on a play tap and cleared 200 ms later, so repeated play taps in that window do nothing.
     */
    private boolean freezClick = false;
    /**
     * Maps each track to its listen count, filled by the most-listened observer from each
     * emission anew.
     */
    private Map<QuranEntity, Integer> mostListendTracks = new HashMap<QuranEntity, Integer>();
    private HashMap<Integer, QuranEntity> mostListnedTracksHashMap = new HashMap<Integer, QuranEntity>();

    /**
     * Observer callbacks run only while this is true; it is set in the lifecycle callbacks.
     */
    private boolean isActive = true;

    public FullTracksFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_full_tracks, container, false);
        isActive = true;
        tracks_recyclerView = v.findViewById(R.id.recyclerViewSorted);

        title = v.findViewById(R.id.title);

        entriesViewModel = new ViewModelProvider(this).get(EntriesViewModel.class);

        // getString gives null for a missing key, and equals on null throws, so the argument is
        // required.
        String type = getArguments().getString("tracks_type");

        if (type.equals("full_history_type")) {
            prepareFullHistoryObserver();
            title.setText(R.string.history);
        } else if (type.equals("quran_selection_type")) {
            prepareFullQuranSelectionsObserver();
            title.setText(R.string.quran_selections);
        } else if (type.equals("most_listned_tracks_type")) {
            prepareMostListenedTracksObserver();
            title.setText(R.string.most_listned_tracks);
        } else if (type.equals("most_listned_reciters_type")) {
            title.setText(R.string.most_listned_reciters);

        } else if (type.equals("tracks_for_you_type")) {
            prepareTracksForYouObserver();
            title.setText(R.string.tracks_for_you);

        }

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

    private void prepareTracksForYouObserver() {
        entriesViewModel.getAllForYouTracks().observe(getViewLifecycleOwner(), entries -> {
            if (isActive) {
                if (!entries.isEmpty()) {
                    // Collections.shuffle reorders the emitted list in place, so each emission
                    // gets a new random order. For example, [A, B, C] may be shown as [C, A, B].
                    Collections.shuffle(entries);

                    setupTracksRecyclerView(tracks_recyclerView, entries);
                }
            }
        });
    }

    private void prepareMostListenedTracksObserver() {
        // Observers live as long as this fragment's view.
        entriesViewModel.getAllHistory().observe(getViewLifecycleOwner(), entries -> {
            // Empty history emissions are skipped and the previous ranking stays on screen.
            if (isActive && entries.size() > 0) {

                // Tracks and counts of an earlier emission go, so the ranking is this one's.
                mostListendTracks.clear();
                for (QuranEntity element : entries) {
                    // The map is keyed by the track row, so tracks that count as equal keys
                    // collapse into one entry holding the last count seen.
                    mostListendTracks.put(element, element.getListenCount());
                }
                // The order of the list comes from ScrollingFragment.entriesSortedByValues; the
                // keys are taken exactly in the order it returns them.
                List<Map.Entry<QuranEntity, Integer>> mostListnedTracks = ScrollingFragment.entriesSortedByValues(mostListendTracks);

                List<QuranEntity> quranEntityList = new ArrayList<>();
                for (int i = 0; i < mostListnedTracks.size(); i++) {
                    Map.Entry<QuranEntity, Integer> item = mostListnedTracks.get(i);
                    quranEntityList.add(item.getKey());
                }

                setupTracksRecyclerView(tracks_recyclerView, quranEntityList);
            }
        });
    }

    private void prepareFullHistoryObserver() {
        entriesViewModel.getAllHistory().observe(getViewLifecycleOwner(), entries -> {
            if (isActive) {
                // Unlike the other observers, the history observer passes empty emissions on to
                // the adapter as well.
                setupTracksRecyclerView(tracks_recyclerView, entries);
            }
        });
    }

    private void prepareFullQuranSelectionsObserver() {
        entriesViewModel.getAllEntries().observe(getViewLifecycleOwner(), entries -> {
            if (isActive) {
                // Empty selections leave the earlier list on screen.
                if (entries.size() > 0) {
                    setupTracksRecyclerView(tracks_recyclerView, entries);
                }
            }
        });
    }

    /**
     * addItemDecoration stacks, so the divider is added only to a list that has none yet.
     */
    private void setupTracksRecyclerView(RecyclerView recyclerView, List<QuranEntity> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new LineDeviderItemDecoration(getActivity()));

        setListItemsSorted(recyclerView, list);
    }

    private void setListItemsSorted(RecyclerView recyclerView, List<QuranEntity> list) {

        // The play callback queues the whole list passed to this adapter, so a shuffled or ranked
        // list plays in the order it is shown.
        adapter = new SortedSorahAdapter(getActivity(), list, new OnTrackClickListener() {
            @Override
            public void OnPlayTrack(int Postion, List<QuranEntity> entries) {
                if (!freezClick) {
                    MusicPlayerRemote.openQueue(entries, Postion, true);
                    freezClick = true;
                    // Handler() without a Looper binds to the calling thread, which here is the
                    // one that delivered the tap.
                    new Handler().postDelayed(() -> freezClick = false, 200);

                }
            }

            @Override
            public void OnLoveTrack(int Postion, List<QuranEntity> entries) {
                // The entity's favorite field is flipped first, then the row is updated and
                // MusicUtil is told about the same, already flipped, entity.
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

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
