/*
 * Runs a search screen for reciters and recorded tracks. While the user types, each non-empty
 * query schedules an autocomplete request whose reply becomes the search view's suggestions, and
 * picking a suggestion opens that reciter. Confirming a query fires two POST requests: one fills
 * the reciters list and the other fills two track lists. The replies may arrive in either order,
 * so each records an empty result in a shared flag, and the empty message is shown by whichever
 * reply finds the other side already empty. The isSearchConfirmed flag, set on confirm and cleared
 * on each keystroke, makes late autocomplete work drop its result.
 */
package com.obtetro.tvquranapp.fragments.search;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.paulrybitskyi.persistentsearchview.PersistentSearchView;
import com.paulrybitskyi.persistentsearchview.adapters.model.SuggestionItem;
import com.paulrybitskyi.persistentsearchview.listeners.OnSearchConfirmedListener;
import com.paulrybitskyi.persistentsearchview.listeners.OnSearchQueryChangeListener;
import com.paulrybitskyi.persistentsearchview.listeners.OnSuggestionChangeListener;
import com.paulrybitskyi.persistentsearchview.model.Suggestion;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.activities.MainActivity;
import com.obtetro.tvquranapp.adapter.RecitersVerticalAdapter;
import com.obtetro.tvquranapp.adapter.SearchResultRecitersVerticalAdapter;
import com.obtetro.tvquranapp.adapter.SortedHistoryAdapter;
import com.obtetro.tvquranapp.data.parsing.ParsingManager;
import com.obtetro.tvquranapp.db.EntriesViewModel;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.model.AuthorWrapperModel;
import com.obtetro.tvquranapp.model.Entries;
import com.obtetro.tvquranapp.model.MapModel;
import com.obtetro.tvquranapp.model.SearchName;
import com.obtetro.tvquranapp.model.SearchResultModel;
import com.obtetro.tvquranapp.network.NetworkChecker;
import com.obtetro.tvquranapp.network.helper.DataHelper;
import com.obtetro.tvquranapp.network.helper.VolleyNetworkHelper;
import com.obtetro.tvquranapp.network.listeneres.OnTrackClickListener;
import com.obtetro.tvquranapp.network.response.BaseResponse;
import com.obtetro.tvquranapp.services.MusicPlayerRemote;
import com.obtetro.tvquranapp.utils.LineDeviderItemDecoration;
import com.obtetro.tvquranapp.utils.PreferenceUtil;
import com.obtetro.tvquranapp.utils.ValidatorUtils;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds three result sections (reciters, tracks, track selections), each a RecyclerView inside a
 * ConstraintLayout whose visibility is toggled as replies arrive.
 */
public class SearchFragment extends Fragment {

    private View view;
    /**
     * Charset used only to turn the request's string form into bytes for a verbose log line.
     */
    protected static final String PROTOCOL_CHARSET = "utf-8";
    private RecyclerView recitersRecyclerView, quranRecyclerview, quranSelectionRecyclerView;
    private ConstraintLayout recitersLayout, quranLayout, quranSelectionsLayout;
    private boolean fisrtSuggstion = true;
    /**
     * True from a confirmed search until the next query change; read when a delayed autocomplete
     * run fires and again when its reply arrives.
     */
    private boolean isSearchConfirmed = false;
    /**
     * Set true only by a 200 reciter reply with no names; reset to false at the start of every
     * confirmed search.
     */
    private boolean recitersSearchFinished = false;
    private boolean quranSearchFinished = false;
    /**
     * Reused list that each autocomplete reply clears and refills before handing it to the search
     * view.
     */
    private List<SuggestionItem> suggestionItems = new ArrayList<>();
    private NavController navController;
    /**
     * While true, taps on track rows are ignored; it is set by a tap and cleared 200 ms later.
     */
    private boolean freezClick = false;
    /**
     * Maps a suggestion's display text to its reciter id. Entries are only added, so a name keeps
     * the id from the latest reply that contained it.
     */
    private HashMap<String, Integer> allSggestionsHashMap = new HashMap<>();
    private PersistentSearchView searchView;
    private Toolbar toolbar;
    private OnSearchConfirmedListener mOnSearchConfirmedListener = (persistentSearchView, s) -> {
    };
    /**
     * Each change posts its own delayed run and earlier ones are never cancelled, so every
     * non-empty query still sends an autocomplete request 300 ms after it was typed, unless a
     * search is confirmed or the screen is closed in the meantime.
     */
    private OnSearchQueryChangeListener mOnSearchQueryChangeListener = (searchView, oldQuery, newQuery) -> {
        isSearchConfirmed = false;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // newQuery is the value captured when this run was posted, not the current text,
                // and isSearchConfirmed is read when the run fires, so a submit within the 300 ms
                // suppresses the request, as does leaving the screen, whose context the request
                // needs.
                if (!newQuery.isEmpty() && !isSearchConfirmed && isAdded())
                    asyncRequestBrowseSearchAutoComplete(newQuery);
            }
        }, 300);
    };

    /**
     * Resolves a picked suggestion back to a reciter id through allSggestionsHashMap and navigates
     * to that reciter's screen.
     */
    private OnSuggestionChangeListener mOnSuggestionChangeListener = new OnSuggestionChangeListener() {
        @Override
        public void onSuggestionPicked(SuggestionItem suggestionItem) {
            int reciterId = 0;
            // Both branches below run the same lookup. A name missing from the map makes get
            // return null, and unboxing it throws, so the catch leaves reciterId at 0 and nothing
            // happens.
            String suggst = suggestionItem.getItemModel().getText();
            if (isArabic(suggst))
                try {
                    reciterId = allSggestionsHashMap.get(suggst);
                } catch (Exception ex) {
                }
            else {
                try {
                    reciterId = allSggestionsHashMap.get(suggst);
                } catch (Exception ex) {
                }
            }
            if (reciterId != 0) {
                MusicPlayerRemote.notifyQueueChange();
                Bundle bundle = new Bundle();
                // Only the id is set on the passed entity, so the reciter screen receives an
                // entity that holds just the id.
                RecitersEntity recitersEntity = new RecitersEntity().setId(reciterId);
                bundle.putParcelable("passed_reciter", recitersEntity);
                Navigation.findNavController(requireActivity(), R.id.fragment_container).navigate(R.id.action_go_to_reciter, bundle);
            }
        }

        @Override
        public void onSuggestionRemoved(SuggestionItem suggestionItem) {

        }
    };

    /**
     * Returns true when every character left after trimming and removing plain spaces is in the
     * Arabic block U+0600–U+06FF or the presentation forms U+FE70–U+FEFF. For example, "عبد
     * الباسط" gives true, while "Abdul" gives false at 'A'. A blank string gives true because the
     * loop never runs.
     */
    private boolean isArabic(String s) {
        String trimed = s.trim();
        String withoutSpaces = trimed.replaceAll(" ", "");
        for (int i = 0; i < withoutSpaces.length(); ) {
            int c = withoutSpaces.codePointAt(i);
            if ((c >= 0x0600 && c <= 0x06FF) || (c >= 0xFE70 && c <= 0xFEFF)) { // You can add more ranges here
                // Steps by code point width so characters outside the Basic Multilingual Plane are
                // read whole, not as two surrogates.
                i += Character.charCount(c);
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_search, container, false);
        // The ViewModel is scoped to this fragment; the history observer below registers but its
        // body does nothing with the data.
        EntriesViewModel entriesViewModel = ViewModelProviders.of(this).get(EntriesViewModel.class);
        // Looked up from the activity's fragment_container host and used by the search view's left
        // button to go back.
        navController = Navigation.findNavController(getActivity(), R.id.fragment_container);
        recitersRecyclerView = view.findViewById(R.id.reciters_recyclerView);
        quranRecyclerview = view.findViewById(R.id.quran_recyclerview);
        quranSelectionRecyclerView = view.findViewById(R.id.quran_selection_recyclerView);
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe_to_refresh);
        swipeRefreshLayout.setEnabled(false);
        recitersLayout = view.findViewById(R.id.reciters_layout);
        quranLayout = view.findViewById(R.id.quran_layout);
        quranSelectionsLayout = view.findViewById(R.id.quran_selection_layout);
        searchView = view.findViewById(R.id.persistentSearchView);
        initSearchView();
        ((MainActivity) getActivity()).setBottomBarVisibility(View.GONE);
        entriesViewModel.getAllSearchHistory().observe(getViewLifecycleOwner(), newData -> {
        });
        searchView.setOnSearchConfirmedListener(new OnSearchConfirmedListener() {
            @Override
            public void onSearchConfirmed(PersistentSearchView persistentSearchView, String s) {
                isArabic(s);
                isSearchConfirmed = true;
                getSearchResult(s, PreferenceUtil.INSTANCE.getContentLanguage());
                searchView.collapse();
            }
        });
        return view;
    }


    /**
     * Wires the search view: the left button navigates up, query changes schedule autocomplete,
     * and suggestion picks open a reciter. Voice input and the progress bar are off, the clear
     * button is on, and touching outside dismisses the view.
     */
    private void initSearchView() {
        searchView.setOnLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navController.navigateUp();
            }
        });
        searchView.showRightButton();
        searchView.setOnSearchQueryChangeListener(mOnSearchQueryChangeListener);
        searchView.setOnSuggestionChangeListener(mOnSuggestionChangeListener);
        searchView.setDismissOnTouchOutside(true);
        searchView.setDimBackground(true);
        searchView.setProgressBarEnabled(false);
        searchView.setVoiceInputButtonEnabled(false);
        searchView.setClearInputButtonEnabled(true);
        searchView.setQueryInputGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    /**
     * Starts a confirmed search. All sections and the empty message are hidden first so results
     * from an earlier query never stay on screen. Both finished flags are reset before either
     * request is queued, so a reply can only read flags set during this search.
     */
    public void getSearchResult(String q, String locale) {
        quranLayout.setVisibility(View.GONE);
        quranSelectionsLayout.setVisibility(View.GONE);
        recitersLayout.setVisibility(View.GONE);
        view.findViewById(R.id.empty_message).setVisibility(View.GONE);


        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("text", q);
            jsonBody.put("locale", locale);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recitersSearchFinished = false;
        quranSearchFinished = false;
        String url = "https://api.recitations.example/searchResult";
        // The reciter request is queued before the network check below, so it is sent even when
        // the track request is skipped.
        asyncRequestBrowseSearchByReciterOnly(q);

        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST,
                url, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        VolleyLog.v("Response:%n %s", response.toString());
                        System.out.println("Response: " + response.toString());
                        try {
                            BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());
                            // Only a body whose parsed status is 200 changes the screen; any other
                            // status leaves every section hidden.
                            if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                                SearchResultModel searchResultModel = DataHelper.deserialize(baseResponse.getData(), SearchResultModel.class);
                                // Each track list gets its own adapter and is shown only when
                                // non-empty, so one section can appear while the other stays
                                // hidden.
                                if (!searchResultModel.getQuraanList().isEmpty()) {
                                    setupListedSurahRecyclerView(quranRecyclerview, searchResultModel.getQuraanList());
                                    quranLayout.setVisibility(View.VISIBLE);
                                } else
                                    quranLayout.setVisibility(View.GONE);
                                if (!searchResultModel.getQuraanSelectionList().isEmpty()) {
                                    setupListedSurahRecyclerView(quranSelectionRecyclerView, searchResultModel.getQuraanSelectionList());
                                    quranSelectionsLayout.setVisibility(View.VISIBLE);
                                } else
                                    quranSelectionsLayout.setVisibility(View.GONE);
                                // quranSearchFinished is set only by a 200 reply with no tracks. A
                                // different status, a parse exception or a network error leaves it
                                // false, so the reciter handler then never shows the empty message.
                                quranSearchFinished = searchResultModel.getQuraanList().isEmpty() && searchResultModel.getQuraanSelectionList().isEmpty();
                                // Shows the empty message only when both track lists are empty and
                                // the reciter reply has already reported no names. For example, if
                                // an empty reciter reply arrives first and sets
                                // recitersSearchFinished, an empty track reply then shows the
                                // message; if the track reply arrives first, setupSearchByReciters
                                // shows it instead.
                                if (searchResultModel.getQuraanList().isEmpty() && searchResultModel.getQuraanSelectionList().isEmpty() && recitersSearchFinished) {
                                    view.findViewById(R.id.empty_message).setVisibility(View.VISIBLE);
                                } else
                                    view.findViewById(R.id.empty_message).setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println("Exception: " + e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error: ", error);
                System.out.println("Error: " + error.getMessage());
            }
        });
        Log.v("TAGG", jsonObjRequest.getUrl());
        try {
            Log.v("TAGG", "to stringgg " + jsonObjRequest.toString().getBytes(PROTOCOL_CHARSET));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // When no network is reported, the track request is never queued and its sections stay
        // hidden.
        if (NetworkChecker.isNetworkAvailable(requireContext())) {
            // A 7000 ms initial timeout with one retry; with a multiplier of 1, Volley doubles the
            // timeout for that retry to 14000 ms.
            jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(7000, 1, 1f));
            VolleyNetworkHelper.getInstance(requireContext()).addToRequestQueue(jsonObjRequest);
        }
    }


    /**
     * Asks the autocomplete endpoint for reciter names matching q. The locale is "ar" when
     * isArabic accepts the query and "en" otherwise. The reply's map, with reciter id strings as
     * keys and display names as values, is copied into MapModel pairs for the suggestion list.
     */
    private void asyncRequestBrowseSearchAutoComplete(String q) {
        String locale = "en";
        if (isArabic(q)) {
            locale = "ar";
        } else
            locale = "en";

        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("name", q);
            jsonBody.put("locale", locale);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.recitations.example/autoCompleteReciterName";

        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST,
                url, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        VolleyLog.v("Response:%n %s", response.toString());
                        System.out.println("Response: " + response.toString());
                        try {
                            BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());
                            if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                                SearchName searchName = DataHelper.deserialize(baseResponse.getData(), SearchName.class);
                                Map<String, String> map = searchName.getRecitersResult();

                                // Using iterator to iterate through the entries
                                // of the map
                                Iterator iterator = map.entrySet().iterator();

                                ArrayList<MapModel> modelsList = new ArrayList<>();
                                // Iterate through the map
                                while (iterator.hasNext()) {

                                    // Get the entry at this iteration
                                    Map.Entry entry = (Map.Entry) iterator.next();

                                    // Print the key-value pair for the current entry
                                    System.out.println(entry.getKey()
                                            + " = " + entry.getValue());
                                    modelsList.add(new MapModel(entry.getKey().toString(), entry.getValue().toString()));
                                    iterator.remove(); // Drop the entry once it has been copied
                                }
                                // Checked again when the reply arrives, because a search may be
                                // confirmed after the request was sent but before it returned.
                                if (!isSearchConfirmed)
                                    setupSearchSuggstions(modelsList);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println("Exception: " + e.getMessage());
                        }
                    }
                }, error -> VolleyLog.e("Error: ", error.getMessage()));
        VolleyNetworkHelper.getInstance(requireContext()).addToRequestQueue(jsonObjRequest);
    }



    /**
     * Sends the same request as the autocomplete call, to the same endpoint, but its reply fills
     * the reciters section of a confirmed search instead of the suggestion list.
     */
    private void asyncRequestBrowseSearchByReciterOnly(String q) {
        String locale = "en";
        if (isArabic(q)) {
            locale = "ar";
        } else
            locale = "en";

        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("name", q);
            jsonBody.put("locale", locale);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.recitations.example/autoCompleteReciterName";

        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST,
                url, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        VolleyLog.v("Response:%n %s", response.toString());
                        System.out.println("Response: " + response.toString());
                        try {
                            BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());
                            if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                                SearchName searchName = DataHelper.deserialize(baseResponse.getData(), SearchName.class);
                                Map<String, String> map = searchName.getRecitersResult();

                                // Using iterator to iterate through the entries
                                // of the map
                                Iterator iterator = map.entrySet().iterator();

                                ArrayList<MapModel> modelsList = new ArrayList<>();
                                // Iterate through the map
                                while (iterator.hasNext()) {

                                    // Get the entry at this iteration
                                    Map.Entry entry = (Map.Entry) iterator.next();

                                    // Print the key-value pair for the current entry
                                    System.out.println(entry.getKey()
                                            + " = " + entry.getValue());
                                    modelsList.add(new MapModel(entry.getKey().toString(), entry.getValue().toString()));
                                    iterator.remove(); // Drop the entry once it has been copied
                                }
                                // Marks the reciter side finished only when it found nothing. A
                                // non-200 reply, a parse exception or a network error leaves the
                                // flag false, so the track handler will not show the empty message
                                // on its account.
                                if (modelsList.isEmpty())
                                    recitersSearchFinished = true;
                                else
                                    recitersSearchFinished = false;
                                setupSearchByReciters(modelsList);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println("Exception: " + e.getMessage());
                        }
                    }
                }, error -> VolleyLog.e("Error: ", error.getMessage()));
        VolleyNetworkHelper.getInstance(requireContext()).addToRequestQueue(jsonObjRequest);
    }

    /**
     * Shows or hides the reciters section for a confirmed search. A fresh layout manager is set on
     * each call, but the divider is added only when none exists, so repeated searches do not stack
     * dividers.
     */
    private void setupSearchByReciters(ArrayList<MapModel> modelsList) {
        recitersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (recitersRecyclerView.getItemDecorationCount() == 0) recitersRecyclerView.addItemDecoration(new LineDeviderItemDecoration(getActivity()));
        if (modelsList.isEmpty()) {
            recitersLayout.setVisibility(View.GONE);
            // An empty reciter result shows the empty message only if the track reply already
            // found nothing; otherwise the track handler decides when it arrives.
            if (quranSearchFinished)
                view.findViewById(R.id.empty_message).setVisibility(View.VISIBLE);
        } else {
            recitersLayout.setVisibility(View.VISIBLE);
            view.findViewById(R.id.empty_message).setVisibility(View.GONE);
            setRecitersListSecondType(recitersRecyclerView, modelsList);
        }
    }


    /**
     * Rebuilds the suggestion list from an autocomplete reply and records each display name's id
     * for onSuggestionPicked. A non-numeric key makes parseInt throw NumberFormatException, which
     * the calling reply handler catches, so setSuggestions is skipped for that reply.
     */
    private void setupSearchSuggstions(ArrayList<MapModel> modelsList) {

        suggestionItems.clear();
        for (MapModel mapModel : modelsList) {
            // The value is the visible name and the key is parsed as the reciter id, so two ids
            // with the same name leave the later one in the map.
            allSggestionsHashMap.put(mapModel.getValue(), Integer.parseInt(mapModel.getKey()));
            suggestionItems.add(new SuggestionItem(new Suggestion()
                    .setText(mapModel.getValue())
                    .setType("regular_search_suggestion"))
            );
        }
        searchView.setSuggestions(suggestionItems);
    }

    /**
     * Prepares one track section: a fresh vertical layout manager, one divider at most, then a new
     * adapter for the given tracks.
     */
    private void setupListedSurahRecyclerView(RecyclerView recyclerView, List<QuranEntity> listItems) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new LineDeviderItemDecoration(getActivity()));
        setListItemsSorted(recyclerView, listItems);
    }

    private void setListItemsSorted(RecyclerView recyclerView, List<QuranEntity> listItems) {
        // A new adapter is built for every result, so the list shown always holds the latest
        // reply's tracks.
        SortedHistoryAdapter sortedHistoryAdapter = new SortedHistoryAdapter(getActivity(), listItems, new OnTrackClickListener() {
            @Override
            public void OnPlayTrack(int position, List<QuranEntity> entities) {
                if (freezClick)
                    return;
                MusicPlayerRemote.openQueue(entities, position, true);
                freezClick = true;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        freezClick = false;
                    }
                }, 200);
            }

            @Override
            public void OnPlayTrack2(int position, List<Entries> listEntriesItems) {

            }

            @Override
            public void OnLoveTrack(int position, List<QuranEntity> entities) {

            }

            @Override
            public void OnMenuClickListener(int position, List<QuranEntity> entries, int id) {

            }
        });
        recyclerView.setAdapter(sortedHistoryAdapter);
        sortedHistoryAdapter.notifyDataSetChanged();
    }


    /**
     * Fills the reciters list from id and name pairs. Tapping a row sends an entity holding only
     * the tapped id under "passed_reciter" and goes to the reciter screen, the same way a picked
     * suggestion does.
     */
    private void setRecitersListSecondType(RecyclerView recyclerView, List<MapModel> authors) {
        // The section is made visible even when authors is empty, in which case no adapter is set.
        recitersLayout.setVisibility(View.VISIBLE);
        if (!ValidatorUtils.isEmpty(authors)) {
            SearchResultRecitersVerticalAdapter adapter = new SearchResultRecitersVerticalAdapter(authors, (position, id) -> {
                MusicPlayerRemote.notifyQueueChange();
                Bundle bundle = new Bundle();
                RecitersEntity recitersEntity = new RecitersEntity().setId(id);
                bundle.putParcelable("passed_reciter", recitersEntity);
                Navigation.findNavController(requireActivity(), R.id.fragment_container).navigate(R.id.action_go_to_reciter, bundle);
            });
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills a reciter list from AuthorWrapperModel items. Unlike the id-only path, a tap passes
     * the full RecitersEntity supplied by the adapter to the reciter screen.
     */
    private void setRecitersListItems(RecyclerView recyclerView, List<AuthorWrapperModel> listItems) {
        // An empty or missing list leaves the RecyclerView's current adapter in place.
        if (!ValidatorUtils.isEmpty(listItems)) {

            RecitersVerticalAdapter adapter = new RecitersVerticalAdapter((position, recitersEntity) -> {
                MusicPlayerRemote.notifyQueueChange();
                Bundle bundle = new Bundle();
                bundle.putParcelable("passed_reciter", recitersEntity);
                Navigation.findNavController(requireActivity(), R.id.fragment_container).navigate(R.id.action_go_to_reciter, bundle);

            }, listItems);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }


    }

}
