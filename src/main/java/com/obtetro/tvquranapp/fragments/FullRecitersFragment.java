/*
 * Shows a list of reciters, picked by the "reciters_type" argument: either the favorite reciters
 * or every reciter in the current content language, ordered by name. Both lists come from
 * observers on the view model that are bound to the view's lifecycle and feed the RecyclerView
 * setup. When the A-Z list is empty locally, the fragment fetches the alphabetical catalogue from
 * the server with Volley, converts it to reciter rows and inserts them, and the same observer then
 * renders them. The isActive and isFirstTime flags gate every observer callback. Tapping a reciter
 * notifies the player queue and navigates to the reciter screen with that reciter as an argument.
 */
package com.obtetro.tvquranapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.adapter.RecitersVerticalAdapter;
import com.obtetro.tvquranapp.data.parsing.ParsingManager;
import com.obtetro.tvquranapp.db.EntriesViewModel;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.model.AlphabeticalHolyQuran;
import com.obtetro.tvquranapp.model.WrapperData;
import com.obtetro.tvquranapp.network.helper.VolleyNetworkHelper;
import com.obtetro.tvquranapp.services.MusicPlayerRemote;
import com.obtetro.tvquranapp.utils.LineDeviderItemDecoration;
import com.obtetro.tvquranapp.utils.PreferenceUtil;
import com.obtetro.tvquranapp.utils.ValidatorUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FullRecitersFragment extends Fragment {
    /**
     * Argument value that selects the favorites list; it is compared with equals against
     * "reciters_type".
     */
    public static final String RECITERS_YOU_LIKE = "reciters_you_like";

    private EntriesViewModel entriesViewModel;
    private RecyclerView reciters_recyclerView;
    private ProgressBar progressBar;
    /**
     * Maps each reciter row to its name so the rows can be sorted by name; it is rebuilt on each
     * A-Z emission that gets past the gate.
     */
    private HashMap<RecitersEntity, String> reciterNames = new HashMap<>();
    /**
     * Gates the A-Z observer and stays true until an emission brings at least one row.
     */
    private boolean isFirstTime = true;

    /**
     * Set true on attach, view creation and resume, and false on detach and destroy.
     */
    private boolean isActive = true;

    public FullRecitersFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_full_tracks, container, false);
        isActive = true;
        // A view made again (back from a reciter's profile) shows the list again.
        isFirstTime = true;
        progressBar = v.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        reciters_recyclerView = v.findViewById(R.id.recyclerViewSorted);

        MaterialTextView title = v.findViewById(R.id.title);

        entriesViewModel = new ViewModelProvider(this).get(EntriesViewModel.class);

        // Bundle.getString gives null for a missing key, and equals on null throws, so this
        // fragment must be opened with "reciters_type" set.
        String reciters_type = getArguments().getString("reciters_type");
        // Only "reciters_you_like" and "reciters_az" attach an observer and set a title here.
        if (reciters_type.equals(RECITERS_YOU_LIKE)) {
            prepareFullLikedRecitersObserver();
            title.setText(R.string.reciter_you_like);
        } else if (reciters_type.equals("reciters_az")) {
            title.setText(R.string.all_reciters);
            prepareAllRecitersObserver();
        } else if (reciters_type.equals("most_listned_tracks_type")) {

        } else if (reciters_type.equals("most_listned_reciters_type")) {

        } else if (reciters_type.equals("tracks_for_you_type")) {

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

    private void prepareFullLikedRecitersObserver() {

        // Bound to the view, so it goes with it and each view has one.
        entriesViewModel.getAllFavoritesReciters().observe(getViewLifecycleOwner(), recitersEntities -> {
            if (isActive) {
                // The spinner hides on the first favorites emission even when it is empty; an
                // empty list then leaves the RecyclerView without a new adapter.
                progressBar.setVisibility(View.GONE);

                setupRecitersRecyclerView(reciters_recyclerView, recitersEntities);
            }
        });
    }

    private void prepareAllRecitersObserver() {
        // Emissions are rendered until one brings rows. isFirstTime turns false then, so later
        // changes are ignored, while the rows of the server insert below still come in. The -1
        // and the content language are passed through unchanged.
        entriesViewModel.getAllRecitersAZ(-1, PreferenceUtil.INSTANCE.getContentLanguage()).observe(getViewLifecycleOwner(), recitersEntities -> {
            if (isActive && isFirstTime) {

                // Cleared first so rows from an earlier emission are not merged into this one.
                reciterNames.clear();
                // Nothing stored locally yet: load the reciters from the server
                if (recitersEntities.isEmpty()) {
                    // The progress bar stays visible here; the reply or error handler of the
                    // request hides it.
                    asyncRequestBrowseAlphabeticalHolyQuran();
                } else {
                    progressBar.setVisibility(View.GONE);
                    isFirstTime = false;
                }
                for (RecitersEntity element : recitersEntities) {
                    reciterNames.put(element, element.getName());
                }

                // Sorts by name with String.compareTo, which compares UTF-16 code units and is
                // case-sensitive: names "Zaid", "Ahmad" and "ahmad" come out as "Ahmad", "Zaid",
                // "ahmad". A null name would throw inside the sort.
                List<Map.Entry<RecitersEntity, String>> recitersByName = entriesSortedByValues(reciterNames);

                List<RecitersEntity> recitersEntityList = new ArrayList<>();
                for (int i = 0; i < recitersByName.size(); i++) {
                    Map.Entry<RecitersEntity, String> item = recitersByName.get(i);
                    recitersEntityList.add(item.getKey());
                }
                // An empty emission still reaches here, but the adapter step skips empty lists.
                setupRecitersRecyclerView(reciters_recyclerView, recitersEntityList);
            }
        });
    }

    /**
     * Copies the map's entries into a new list and sorts them ascending by value in natural order.
     * Example: {a=3, b=1, c=2} gives b, c, a. The sort is stable, so entries with equal values
     * keep the map's iteration order, which is unspecified for a HashMap.
     */
    static <K, V extends Comparable<? super V>>
    List<Map.Entry<K, V>> entriesSortedByValues(Map<K, V> map) {

        List<Map.Entry<K, V>> sortedEntries = new ArrayList<>(map.entrySet());

        Collections.sort(sortedEntries,
                new Comparator<Map.Entry<K, V>>() {
                    @Override
                    public int compare(Map.Entry<K, V> e1, Map.Entry<K, V> e2) {
                        return e1.getValue().compareTo(e2.getValue());
                    }
                }
        );
        return sortedEntries;
    }

    /**
     * addItemDecoration adds rather than replaces, so the divider is added only to a RecyclerView
     * that has none yet.
     */
    private void setupRecitersRecyclerView(RecyclerView recyclerView, List<RecitersEntity> list) {
        // A fresh LinearLayoutManager is set on every call, one per emission.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new LineDeviderItemDecoration(getActivity()));

        setRecitersListItems(recyclerView, list);
    }

    private void setRecitersListItems(RecyclerView recyclerView, List<RecitersEntity> list) {
        // When ValidatorUtils.isEmpty reports the list empty, nothing changes and any adapter set
        // earlier stays in place.
        if (!ValidatorUtils.isEmpty(list)) {

            // Each click tells the player that the queue changed, then opens the reciter screen
            // with the tapped reciter stored as a Parcelable under "passed_reciter".
            RecitersVerticalAdapter recitersAdapter = new RecitersVerticalAdapter(list, (Postion, reciter) -> {
                MusicPlayerRemote.notifyQueueChange();
                Bundle arguments = new Bundle();
                arguments.putParcelable("passed_reciter", reciter);
                Navigation.findNavController(requireActivity(), R.id.fragment_container).navigate(R.id.action_go_to_reciter, arguments);
            });

            recyclerView.setAdapter(recitersAdapter);
            // A new adapter replaces the old one on every emission.
            recitersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the alphabetical catalogue for the current content language. On an OK status the
     * whole body is mapped by Gson and handed on to be stored. The success and error paths both
     * hide the progress bar.
     */
    private void asyncRequestBrowseAlphabeticalHolyQuran() {
        String endpoint = "https://api.recitations.example/getAlphabeticalHolyQuran?locale=" + PreferenceUtil.INSTANCE.getContentLanguage();
        Log.i("SERV", endpoint);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, endpoint, null,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());

                    try {
                        // Only a status equal to HTTP_OK (200) leads to parsing and insertion; any
                        // other status just ends with the bar hidden.
                        if (ParsingManager.parseServerResponse(response.toString()).getStatus() == HttpURLConnection.HTTP_OK) {
                            Gson gson = new Gson();
                            AlphabeticalHolyQuran alphabeticalHolyQuran = gson.fromJson(response.toString(), AlphabeticalHolyQuran.class);
                            alphapiticalHoly(alphabeticalHolyQuran);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }
                    // The progress bar stops once the reply is handled, whatever it brought;
                    // stored rows come in through the observer.
                    progressBar.setVisibility(View.GONE);


                }, error -> {
            VolleyLog.e("Error: ", error.getMessage());
            System.out.println("Error: " + error.getMessage());
            // Reached on a network error or a timeout once the retries are used up; the list then
            // stays empty.
            progressBar.setVisibility(View.GONE);
        });


        // The initial timeout is 30000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsObjRequest);
    }

    /**
     * Flattens the grouped catalogue, a map from a key to a list of wrapped entries, into one list
     * of reciter rows. Each row carries id, name and photo plus the current content language.
     * Everything goes to the view model in a single insert after the loop. Display order does not
     * depend on the insert order, because the observer sorts by name.
     */
    void alphapiticalHoly(AlphabeticalHolyQuran alphabeticalHolyQuran) {
        Iterator<Map.Entry<String, ArrayList<WrapperData>>> i = alphabeticalHolyQuran.getAlphabeticalHolyQuran().entrySet().iterator();

        List<RecitersEntity> recityersEntityList = new ArrayList<>();
        while (i.hasNext()) {
            Map.Entry<String, ArrayList<WrapperData>> entry = i.next();
            Log.i("LOLO", entry.getKey() + " = " + entry.getValue());
            List<WrapperData> dataAlphabeticalList = entry.getValue();
            List dataList = new ArrayList<>();
            for (int j = 0; j < dataAlphabeticalList.size(); j++) {
                dataList.add(dataAlphabeticalList.get(j).getDataAlphabtical());
                recityersEntityList.add(new RecitersEntity().setId(dataAlphabeticalList.get(j).getDataAlphabtical().getId())
                        .setName(dataAlphabeticalList.get(j).getDataAlphabtical().getName())
                        .setReciterImage(dataAlphabeticalList.get(j).getDataAlphabtical().getPhoto())
                        .setLanguage(PreferenceUtil.INSTANCE.getContentLanguage())
                );
            }
            // Each group is removed from the parsed map through the iterator, so the map is empty
            // once the loop ends.
            i.remove();
        }
        entriesViewModel.insertAZReciters(recityersEntityList);

    }
}
