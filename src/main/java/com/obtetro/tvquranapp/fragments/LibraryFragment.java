/*
 * Shows a library screen of eight track sections and a row of reciters, each drawn from LiveData
 * of a shared, activity-scoped EntriesViewModel that Volley reply handlers fill. onCreateView
 * binds the views and wires each show-all link to navigation with its section id. When
 * PreferenceUtil's isFirstTimeForLibrary is true or the stored library version is not 1, it sends
 * one A–Z reciters request and eight category requests, and MainActivity's own first-time flag
 * triggers performBrowsHome's six home requests. Reply handlers that parse a status of 200 write
 * their records through the view model, never straight into the views. About 300 ms after each
 * resume, the fragment clears the activity's view model store, takes a fresh EntriesViewModel and
 * observes every section again, rebuilding a section's adapter on each emission while the isActive
 * flag is raised.
 */
package com.obtetro.tvquranapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import code.name.elshafie.appthemehelper.common.ATHToolbarActivity;
import code.name.elshafie.appthemehelper.util.ToolbarContentTintHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.activities.MainActivity;
import com.obtetro.tvquranapp.adapter.RecitersAdapter;
import com.obtetro.tvquranapp.adapter.SortedSorahAdapter;
import com.obtetro.tvquranapp.data.parsing.ParsingManager;
import com.obtetro.tvquranapp.db.EntriesViewModel;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.model.AlphabeticalHolyQuran;
import com.obtetro.tvquranapp.model.Entries;
import com.obtetro.tvquranapp.model.Home;
import com.obtetro.tvquranapp.model.WrapperData;
import com.obtetro.tvquranapp.network.helper.DataHelper;
import com.obtetro.tvquranapp.network.helper.VolleyNetworkHelper;
import com.obtetro.tvquranapp.network.listeneres.OnTrackClickListener;
import com.obtetro.tvquranapp.network.response.BaseResponse;
import com.obtetro.tvquranapp.services.MusicPlayerRemote;
import com.obtetro.tvquranapp.utils.LineDeviderItemDecoration;
import com.obtetro.tvquranapp.utils.MusicUtil;
import com.obtetro.tvquranapp.utils.PreferenceUtil;
import com.obtetro.tvquranapp.utils.ValidatorUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views are looked up once per onCreateView and held in fields. List data reaches them only
 * through the observers set up in onResume, while the request methods store replies through
 * entriesViewModel. The static lists are shared by every instance of this class.
 */
public class LibraryFragment extends Fragment {
    /**
     * Activity-scoped, so other fragments asking the same provider get the same instance. onResume
     * replaces it after clearing the store, and a reply handler reads the field when it runs, so
     * it writes through whichever instance was assigned last.
     */
    private EntriesViewModel entriesViewModel;
    private NavController navController;
    /**
     * One list per section. Each is given a new layout manager and adapter whenever its section
     * emits, and recyclerView_all_reciters scrolls horizontally while the others scroll
     * vertically.
     */
    private RecyclerView recyclerView_rare_recitaions, recyclerView_ruqayah, recyclerView_beautifull_recitations, recyclerView_all_reciters,
            recyclerView_childer_recitaions, recyclerView_daily_dhikr, recyclerView_dua, recyclerView_adhan, recyclerView_visitor_recitations;
    /**
     * Passed as the limit argument of every view model query in onResume. The adapters get the
     * smaller per-section limits below, so a section can receive 10 rows and be handed a limit of
     * 3.
     */
    private final static int LOAD_LIMIT = 10;
    /**
     * Each is 3 and is passed to SortedSorahAdapter as its limit argument in setListItemsSorted.
     */
    private static final int DailyDikrLimit = 3, RARE_RECITAIONS_LIMIT = 3, duaLimit = 3,
            beautifulRecitaionLimit = 3, ADAN_AND_TAKBIR_LIMIT = 3, recitationByChildrenLimit = 3,
            VisitorsRecitationLimit = 3, RUQYAH_LIMIT = 3;
    /**
     * Sent as the reciters_type string when the show-all reciters link opens the full reciters
     * screen.
     */
    public static final String RECITERS_AZ = "reciters_az";
    /**
     * Section containers. Each track section's observer sets its container VISIBLE on a non-empty
     * list and GONE on an empty one; all_reciters_layout is set VISIBLE in setListItems and is not
     * hidden anywhere in this class.
     */
    private ConstraintLayout rare_recitations_layout, children_recitations_layout,
            ruqyah_recitations_layout, beautiful_recitations_layout,
            daily_dhikr_layout, visitor_recitations_layout,
            dua_layout, adhan_layout, all_reciters_layout;
    /**
     * Static, so one list serves every instance. performBrowsHome clears both lists, and the sixth
     * home reply refills them from the two maps before inserting them.
     */
    private static List<QuranEntity> dataList = new ArrayList<>();
    private static List<RecitersEntity> recitersesList = new ArrayList<>();
    private Toolbar toolbar;
    private ProgressBar progressBar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The singleton the home requests are queued on; the other request methods fetch it again with
     * getInstance.
     */
    private VolleyNetworkHelper volleyNetworkHelper;
    /**
     * Initial socket timeout in milliseconds for the A–Z request's retry policy. The category and
     * home requests set no policy of their own here.
     */
    public static final int MY_SOCKET_TIMEOUT_MS = 30000;
    /**
     * Debounce for the play callback: a tap sets it and a handler clears it 200 ms later. Example:
     * taps at 0 ms and 150 ms open one queue, and a tap at 250 ms opens another.
     */
    private boolean freezClick = false;

    private Map<QuranEntity, Integer> mostListendTracks = new HashMap<>();

    /**
     * Merge maps for performBrowsHome, keyed by id. A value is put only when the id has no entry
     * yet, so if two replies both carry id 42, the object from the reply handled first is kept and
     * the later one is dropped.
     */
    private HashMap<Integer, QuranEntity> entriesHashMap = new HashMap<>();
    private HashMap<Integer, RecitersEntity> recitersesHashMap = new HashMap<>();

    /**
     * Gate for the LiveData observers registered in onResume.
     */
    private boolean isActive = true;

    /**
     * The live data the delayed block of onResume observed last. Their observers are removed
     * before it observes again, so a resume replaces the last one's observers.
     */
    private final List<LiveData<?>> observedOnResume = new ArrayList<>();

    public LibraryFragment() {
        // Required empty public constructor
    }

    public static LibraryFragment newInstance(String param1, String param2) {
        LibraryFragment fragment = new LibraryFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds every view, wires navigation and refresh, then may start the fetches. The show-all
     * listeners read navController, which is assigned further down; that works because a listener
     * reads the field only when tapped, after this method has returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_library, container, false);
        // Raised here as well as in onAttach and onResume, so the observers act for a newly built
        // view.
        isActive = true;
        recyclerView_rare_recitaions = layout.findViewById(R.id.recyclerView_rare_recitaions);
        recyclerView_childer_recitaions = layout.findViewById(R.id.recyclerView_childer_recitaions);
        recyclerView_ruqayah = layout.findViewById(R.id.recyclerView_ruqayah);
        recyclerView_beautifull_recitations = layout.findViewById(R.id.recyclerView_beautifull_recitations);
        recyclerView_visitor_recitations = layout.findViewById(R.id.recyclerView_visitor_recitations);
        recyclerView_adhan = layout.findViewById(R.id.recyclerView_adhan);
        recyclerView_daily_dhikr = layout.findViewById(R.id.recyclerView_daily_dhikr);
        recyclerView_dua = layout.findViewById(R.id.recyclerView_dua);
        recyclerView_all_reciters = layout.findViewById(R.id.recyclerView_all_reciters);

        MaterialTextView show_all_rare_recitations = layout.findViewById(R.id.show_all_rare_recitations);
        MaterialTextView show_all_childern_recitations = layout.findViewById(R.id.show_all_childern_recitations);
        MaterialTextView show_all_ruqyah_recitations = layout.findViewById(R.id.show_all_ruqyah_recitations);
        MaterialTextView show_all_beautifull_recitations = layout.findViewById(R.id.show_all_beautifull_recitations);
        MaterialTextView show_all_dhikr = layout.findViewById(R.id.show_all_dhikr);
        MaterialTextView show_all_dua = layout.findViewById(R.id.show_all_dua);
        MaterialTextView show_all_visitor_recitations = layout.findViewById(R.id.show_all_visitor_recitations);
        MaterialTextView show_all_adhan = layout.findViewById(R.id.show_all_adhan);
        MaterialTextView show_all_reciters = layout.findViewById(R.id.show_all_reciters);

        rare_recitations_layout = layout.findViewById(R.id.rare_recitations_layout);


        children_recitations_layout = layout.findViewById(R.id.children_recitations_layout);
        ruqyah_recitations_layout = layout.findViewById(R.id.ruqyah_recitations_layout);
        beautiful_recitations_layout = layout.findViewById(R.id.beautiful_recitations_layout);
        daily_dhikr_layout = layout.findViewById(R.id.daily_dhikr_layout);
        dua_layout = layout.findViewById(R.id.dua_layout);
        visitor_recitations_layout = layout.findViewById(R.id.visitor_recitations_layout);
        adhan_layout = layout.findViewById(R.id.adhan_layout);
        all_reciters_layout = layout.findViewById(R.id.all_reciters_layout);

        volleyNetworkHelper = VolleyNetworkHelper.getInstance(getActivity());
        // The requests started below store their replies through it, and a reply can come before
        // onResume's delayed block assigns it again.
        entriesViewModel = ViewModelProviders.of(getActivity()).get(EntriesViewModel.class);

        progressBar = layout.findViewById(R.id.progressBar);
        // Shown until the first emission of section 22. That observer is the only place in this
        // class that hides it, so the bar stays visible if that section never emits.
        progressBar.setVisibility(View.VISIBLE);
        // Each track link passes a tracks_type equal to the section id that onResume observes and
        // that asyncRequestBrowseCategoryDetails stores, here 22. Changing one of these ids means
        // changing all three places.
        show_all_rare_recitations.setOnClickListener(v -> {
            Bundle passedBundle = new Bundle();
            passedBundle.putInt("tracks_type", 22);
            navController.navigate(R.id.action_full_section_tracks_fragment, passedBundle);
        });
        show_all_childern_recitations.setOnClickListener(v -> {
            Bundle passedBundle = new Bundle();
            passedBundle.putInt("tracks_type", 7);
            navController.navigate(R.id.action_full_section_tracks_fragment, passedBundle);
        });
        show_all_ruqyah_recitations.setOnClickListener(v -> {
            Bundle passedBundle = new Bundle();
            passedBundle.putInt("tracks_type", 6);
            navController.navigate(R.id.action_full_section_tracks_fragment, passedBundle);
        });
        show_all_beautifull_recitations.setOnClickListener(v -> {
            Bundle passedBundle = new Bundle();
            passedBundle.putInt("tracks_type", 5);
            navController.navigate(R.id.action_full_section_tracks_fragment, passedBundle);
        });
        show_all_dhikr.setOnClickListener(v -> {
            Bundle passedBundle = new Bundle();
            passedBundle.putInt("tracks_type", 8);
            navController.navigate(R.id.action_full_section_tracks_fragment, passedBundle);
        });
        show_all_visitor_recitations.setOnClickListener(v -> {
            Bundle passedBundle = new Bundle();
            passedBundle.putInt("tracks_type", 13);
            navController.navigate(R.id.action_full_section_tracks_fragment, passedBundle);
        });
        // The reciters link passes a string under reciters_type instead of a tracks_type id.
        show_all_reciters.setOnClickListener(v -> {
            Bundle passedBundle = new Bundle();
            passedBundle.putString("reciters_type", RECITERS_AZ);
            // Resolves the controller from the activity at tap time instead of using
            // navController; both come from the same fragment_container id.
            Navigation.findNavController(requireActivity(), R.id.fragment_container).navigate(R.id.action_go_to_full_reciters, passedBundle);
        });
        show_all_adhan.setOnClickListener(v -> {
            Bundle passedBundle = new Bundle();
            passedBundle.putInt("tracks_type", 9);
            navController.navigate(R.id.action_full_section_tracks_fragment, passedBundle);
        });
        show_all_dua.setOnClickListener(v -> {
            Bundle passedBundle = new Bundle();
            passedBundle.putInt("tracks_type", 4);
            navController.navigate(R.id.action_full_section_tracks_fragment, passedBundle);
        });

        mSwipeRefreshLayout = layout.findViewById(R.id.swipe_to_refresh);
        // Found through the activity's fragment_container, so the host layout must already hold a
        // navigation host with that id, or this call throws.
        navController = Navigation.findNavController(getActivity(), R.id.fragment_container);
        toolbar = layout.findViewById(R.id.toolbar);
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        // The default title is cleared so that only the toolbar's own app_name_text view, set just
        // below, shows a title.
        Objects.requireNonNull(((MainActivity) getActivity()).getSupportActionBar()).setTitle(null);
        ((MainActivity) getActivity()).setBottomBarVisibility(View.VISIBLE);
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.app_name_text);
        titleTextView.setText(R.string.library);

        // The toolbar's navigation icon opens the search screen.
        toolbar.setNavigationOnClickListener(v -> {
            navController.navigate(R.id.searchFragment);
        });

        // A pull-to-refresh re-sends the A–Z request and the eight category requests, but not the
        // home requests. The spinner is stopped by the A–Z reply or error, or by a non-empty
        // reciter emission; category replies never stop it.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwipeRefreshLayout.setRefreshing(true);
            asyncRequestBrowseAlphabeticalHolyQuran();
            asyncRequestBrowseCategoryDetails();

        });

        // Fetches when isFirstTimeForLibrary is still true or the stored library version differs
        // from 1. Example: with a stored version of 0 and the flag false, it still fetches and
        // stores 1; on the next view, with version 1 and the flag false, nothing is fetched and
        // the sections show stored data only.
        if (PreferenceUtil.INSTANCE.isFirstTimeForLibrary()
                || PreferenceUtil.INSTANCE.getLastDatabasVersionForLibrary() != 1) {
            // Posted so that the version write, the fetches and the spinner run in a later
            // main-thread message, after this method has returned the layout. The version and the
            // flag are written whatever the requests later return, so after a failed fetch, only a
            // pull-to-refresh sends them again.
            mSwipeRefreshLayout.post(() -> {
                PreferenceUtil.INSTANCE.setLastDatabasVersionForLibrary(1);
                asyncRequestBrowseAlphabeticalHolyQuran();
                asyncRequestBrowseCategoryDetails();

                mSwipeRefreshLayout.setRefreshing(true);
                PreferenceUtil.INSTANCE.setFirstTimeForLibrary(false);
            });
        }

        // An activity-level flag, cleared right after the call, so the six home requests go out
        // only while MainActivity reports it set, not on every view of this fragment. The handlers
        // write through the entriesViewModel assigned above.
        if (((MainActivity) getActivity()).getIsFirstTimeForLibrary()) {

            performBrowsHome();
            ((MainActivity) getActivity()).setIsFirstTimeForLibrary(false);
        }
        return layout;
    }

    /**
     * Registers the observers after a delay. Each resume replaces the previous pass's observers,
     * so the sections are rebuilt from fresh LiveData every time the fragment returns to the
     * foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        // Runs 300 ms after resume on the main thread.
        new Handler().postDelayed(() -> {
            // Skipped when the fragment has lost its activity or view within those 300 ms, since
            // getViewLifecycleOwner throws when there is no view.
            if (getActivity() != null && getView() != null) {
                for (LiveData<?> data : observedOnResume) data.removeObservers(getViewLifecycleOwner());
                observedOnResume.clear();
                // Clearing the store calls onCleared on every view model the activity holds, not
                // only EntriesViewModel, and drops them all. The get below then builds a new
                // EntriesViewModel, so every query that follows comes from that new instance.
                getActivity().getViewModelStore().clear();
                entriesViewModel = ViewModelProviders.of(getActivity()).get(EntriesViewModel.class);
                // These observers live as long as this fragment's view. Section id 22 here must
                // match the tracks_type sent by its show-all link and the category_id fetched and
                // stored under 22.
                observeOnResume(entriesViewModel.getAllSingeSectionTracks(22, LOAD_LIMIT), quranEntities -> {
                            // Every observer checks isActive first, so an emission that arrives
                            // while the flag is down changes no view.
                            if (isActive) {
                                progressBar.setVisibility(View.GONE);
                                if (!quranEntities.isEmpty()) {
                                    rare_recitations_layout.setVisibility(View.VISIBLE);

                                    // The emitted list itself is passed on and shuffled in place
                                    // by setupRecyclerViewSorted, so the order of rows differs
                                    // between emissions.
                                    setupRecyclerViewSorted(recyclerView_rare_recitaions, quranEntities, RARE_RECITAIONS_LIMIT);


                                } else {
                                    rare_recitations_layout.setVisibility(View.GONE);
                                }
                            }
                        }
                );

                // Unlike the track sections, an empty reciter list changes nothing:
                // all_reciters_layout keeps its current visibility. The spinner started by a
                // pull-to-refresh or the first-run fetch is stopped here, and once the A–Z reply
                // has been handled.
                observeOnResume(entriesViewModel.getAllRecitersAZ(LOAD_LIMIT), recitersList -> {
                    if (isActive) {
                        if (!recitersList.isEmpty()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            // Shuffles the emitted list in place, so the reciter row comes in a
                            // new order on each emission. The tap handler in setListItems reads
                            // positions from this shuffled list.
                            Collections.shuffle(recitersList);
                            setupRecitersRecyclerView(recyclerView_all_reciters, recitersList);

                        }
                    }
                });

                // The remaining seven track observers follow the same pattern as section 22, each
                // with its own id, container and list, but none of them touches the progress bar.
                observeOnResume(entriesViewModel.getAllSingeSectionTracks(7, LOAD_LIMIT), quranEntities -> {
                    if (isActive) {

                        if (!quranEntities.isEmpty()) {
                            children_recitations_layout.setVisibility(View.VISIBLE);

                            setupRecyclerViewSorted(recyclerView_childer_recitaions, quranEntities, beautifulRecitaionLimit);
                        } else {
                            children_recitations_layout.setVisibility(View.GONE);

                        }

                    }
                });

                observeOnResume(entriesViewModel.getAllSingeSectionTracks(5, LOAD_LIMIT), quranEntities -> {
                    if (isActive) {
                        if (!quranEntities.isEmpty()) {
                            beautiful_recitations_layout.setVisibility(View.VISIBLE);
                            setupRecyclerViewSorted(recyclerView_beautifull_recitations, quranEntities, beautifulRecitaionLimit);
                        } else {
                            beautiful_recitations_layout.setVisibility(View.GONE);
                        }
                    }
                });

                observeOnResume(entriesViewModel.getAllSingeSectionTracks(6, LOAD_LIMIT), quranEntities -> {
                    if (isActive) {
                        if (!quranEntities.isEmpty()) {
                            ruqyah_recitations_layout.setVisibility(View.VISIBLE);

                            setupRecyclerViewSorted(recyclerView_ruqayah, quranEntities, RUQYAH_LIMIT);
                        } else {
                            ruqyah_recitations_layout.setVisibility(View.GONE);
                        }
                    }
                });

                observeOnResume(entriesViewModel.getAllSingeSectionTracks(8, LOAD_LIMIT), quranEntities -> {
                    if (isActive) {
                        if (!quranEntities.isEmpty()) {
                            daily_dhikr_layout.setVisibility(View.VISIBLE);
                            setupRecyclerViewSorted(recyclerView_daily_dhikr, quranEntities, DailyDikrLimit);
                        } else {
                            daily_dhikr_layout.setVisibility(View.GONE);
                        }
                    }
                });
                observeOnResume(entriesViewModel.getAllSingeSectionTracks(4, LOAD_LIMIT), quranEntities -> {
                    if (isActive) {
                        if (!quranEntities.isEmpty()) {
                            dua_layout.setVisibility(View.VISIBLE);

                            setupRecyclerViewSorted(recyclerView_dua, quranEntities, duaLimit);
                        } else {
                            dua_layout.setVisibility(View.GONE);
                        }
                    }
                });

                observeOnResume(entriesViewModel.getAllSingeSectionTracks(13, LOAD_LIMIT), quranEntities -> {
                    if (isActive) {
                        if (!quranEntities.isEmpty()) {
                            visitor_recitations_layout.setVisibility(View.VISIBLE);
                            setupRecyclerViewSorted(recyclerView_visitor_recitations, quranEntities, VisitorsRecitationLimit);
                        } else {
                            visitor_recitations_layout.setVisibility(View.GONE);
                        }
                    }
                });

                // Last of the track sections. Adding a section needs an observer here, a show-all
                // link in onCreateView and a category request whose insert key matches its id.
                observeOnResume(entriesViewModel.getAllSingeSectionTracks(9, LOAD_LIMIT), quranEntities -> {
                    if (isActive) {
                        if (!quranEntities.isEmpty()) {
                            adhan_layout.setVisibility(View.VISIBLE);
                            setupRecyclerViewSorted(recyclerView_adhan, quranEntities, ADAN_AND_TAKBIR_LIMIT);
                        } else {
                            adhan_layout.setVisibility(View.GONE);
                        }
                    }
                });

            }
        }, 300);
    }

    /**
     * Observes for this fragment's view, and keeps the data so that the next resume removes it.
     */
    private <T> void observeOnResume(LiveData<T> data, Observer<T> observer) {
        observedOnResume.add(data);
        data.observe(getViewLifecycleOwner(), observer);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Raises the gate as soon as the fragment is attached, before any view exists.
        isActive = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Lowered so that an observer or posted task that still runs after detach leaves the views
        // alone.
        isActive = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.isActive = false;
    }


    /**
     * Fetches reciters grouped alphabetically for the current content language and stores them
     * through alphapiticalHoly. The body is parsed twice: ParsingManager reads the status, then
     * Gson maps the whole reply onto AlphabeticalHolyQuran.
     */
    private void asyncRequestBrowseAlphabeticalHolyQuran() {
        String serverUrl = "https://api.audio-library.example/getAlphabeticalHolyQuran?locale=" + PreferenceUtil.INSTANCE.getContentLanguage();
        Log.i("SERV", serverUrl);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                serverUrl, null,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());
                    try {
                        BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());
                        // The status compared here is the one ParsingManager reads from the body,
                        // tested against 200. A reply with another status stores nothing but still
                        // ends the refresh below.
                        if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                            AlphabeticalHolyQuran alphabeticalHolyQuran = new Gson().fromJson(response.toString(), AlphabeticalHolyQuran.class);
                            alphapiticalHoly(alphabeticalHolyQuran);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }
                    // Whatever the reply brought, the refresh it was asked by has ended.
                    mSwipeRefreshLayout.setRefreshing(false);

                },
                error -> {
                    VolleyLog.e("Error: ", error.getMessage());
                    System.out.println("Error: " + error.getMessage());
                    // A network or timeout error ends the refresh too.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
        );
        // Uses a 30 s initial timeout with Volley's default retry count and backoff multiplier;
        // the other requests in this class set no policy here.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonObjReq);
    }

    /**
     * Sends eight POSTs to the category endpoint, one per section id, each with sort 1 and the
     * content language. A reply with status 200 and a non-empty entry list is inserted under the
     * same id it asked for; an empty list inserts nothing.
     */
    private void asyncRequestBrowseCategoryDetails() {
        JSONObject category_params = new JSONObject();
        try {
            // The variable suffixes are offset from the ids and from the request names:
            // category_params carries id 4 and is sent by jsonObjReq, category_params2 carries 5
            // for jsonObjReq1, and so on up to category_params8, which carries 22 for jsonObjReq7.
            category_params.put("category_id", 4);
            category_params.put("sort", 1);
            category_params.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject category_params2 = new JSONObject();
        try {
            category_params2.put("category_id", 5);
            category_params2.put("sort", 1);
            category_params2.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject category_params3 = new JSONObject();
        try {
            category_params3.put("category_id", 6);
            category_params3.put("sort", 1);
            category_params3.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject category_params4 = new JSONObject();
        try {
            category_params4.put("category_id", 7);
            category_params4.put("sort", 1);
            category_params4.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject category_params5 = new JSONObject();
        try {
            category_params5.put("category_id", 8);
            category_params5.put("sort", 1);
            category_params5.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject category_params6 = new JSONObject();
        try {
            category_params6.put("category_id", 9);
            category_params6.put("sort", 1);
            category_params6.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject category_params7 = new JSONObject();
        try {
            category_params7.put("category_id", 13);
            category_params7.put("sort", 1);
            category_params7.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject category_params8 = new JSONObject();
        try {
            category_params8.put("category_id", 22);
            category_params8.put("sort", 1);
            category_params8.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reply handler for id 4. The key passed to insertSectionList must equal the category_id
        // in the body, because the section observer in onResume queries by that id.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                "https://api.audio-library.example/getCategoryDetails", category_params,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());
                    try {
                        BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());
                        if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(baseResponse.getData(), Home.class);
                            // If getEntries returns null, this throws, and the catch below prints
                            // the exception and inserts nothing.
                            if (!home.getEntries().isEmpty()) {
                                entriesViewModel.insertSectionList(home.getEntries(), 4);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }

                },
                error -> VolleyLog.e("Error: ", error.getMessage())
        );

        // Handles id 5 the same way. The following requests repeat the pattern for 6, 7, 8, 9, 13
        // and 22, and only the insert key changes.
        JsonObjectRequest jsonObjReq1 = new JsonObjectRequest(Request.Method.POST,
                "https://api.audio-library.example/getCategoryDetails", category_params2,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());
                    try {
                        BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());
                        if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(baseResponse.getData(), Home.class);
                            if (!home.getEntries().isEmpty()) {
                                entriesViewModel.insertSectionList(home.getEntries(), 5);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }

                },
                error -> VolleyLog.e("Error: ", error.getMessage())
        );
        JsonObjectRequest jsonObjReq2 = new JsonObjectRequest(Request.Method.POST,
                "https://api.audio-library.example/getCategoryDetails", category_params3,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());
                    try {
                        BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());
                        if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(baseResponse.getData(), Home.class);
                            if (!home.getEntries().isEmpty()) {
                                entriesViewModel.insertSectionList(home.getEntries(), 6);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }

                },
                error -> VolleyLog.e("Error: ", error.getMessage())
        );
        JsonObjectRequest jsonObjReq3 = new JsonObjectRequest(Request.Method.POST,
                "https://api.audio-library.example/getCategoryDetails", category_params4,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());
                    try {
                        BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());
                        if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(baseResponse.getData(), Home.class);
                            if (!home.getEntries().isEmpty()) {
                                entriesViewModel.insertSectionList(home.getEntries(), 7);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }

                },
                error -> VolleyLog.e("Error: ", error.getMessage())
        );
        JsonObjectRequest jsonObjReq4 = new JsonObjectRequest(Request.Method.POST,
                "https://api.audio-library.example/getCategoryDetails", category_params5,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());
                    try {
                        BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());
                        if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(baseResponse.getData(), Home.class);
                            if (!home.getEntries().isEmpty()) {
                                entriesViewModel.insertSectionList(home.getEntries(), 8);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }

                },
                error -> VolleyLog.e("Error: ", error.getMessage())
        );
        JsonObjectRequest jsonObjReq5 = new JsonObjectRequest(Request.Method.POST,
                "https://api.audio-library.example/getCategoryDetails", category_params6,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());
                    try {
                        BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());
                        if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(baseResponse.getData(), Home.class);
                            if (!home.getEntries().isEmpty()) {
                                entriesViewModel.insertSectionList(home.getEntries(), 9);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }

                },
                error -> VolleyLog.e("Error: ", error.getMessage())
        );
        JsonObjectRequest jsonObjReq6 = new JsonObjectRequest(Request.Method.POST,
                "https://api.audio-library.example/getCategoryDetails", category_params7,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());
                    try {
                        BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());
                        if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(baseResponse.getData(), Home.class);
                            if (!home.getEntries().isEmpty()) {
                                entriesViewModel.insertSectionList(home.getEntries(), 13);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }

                },
                error -> VolleyLog.e("Error: ", error.getMessage())
        );
        // Fetches section 22, the section whose observer also hides the progress bar.
        JsonObjectRequest jsonObjReq7 = new JsonObjectRequest(Request.Method.POST,
                "https://api.audio-library.example/getCategoryDetails", category_params8,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());
                    try {
                        BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());
                        if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(baseResponse.getData(), Home.class);
                            if (!home.getEntries().isEmpty()) {
                                entriesViewModel.insertSectionList(home.getEntries(), 22);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }

                },
                error -> VolleyLog.e("Error: ", error.getMessage())
        );
        // Enqueued in the order 22, 7, 5, 4, 6, 8, 9, 13. Volley may finish them in any order, and
        // each reply is handled independently of the others.
        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonObjReq7);
        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonObjReq3);
        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonObjReq1);
        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonObjReq);
        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonObjReq2);
        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonObjReq4);
        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonObjReq5);
        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonObjReq6);
    }


    /**
     * Flattens the A–Z groups into one list of RecitersEntity, tagging each with the current
     * content language, and hands it to insertAZReciters in a single call. Example: groups A with
     * two reciters and B with one give three entities, in the map's iteration order; an empty map
     * inserts an empty list.
     */
    void alphapiticalHoly(AlphabeticalHolyQuran holyQuran) {
        Iterator<Map.Entry<String, ArrayList<WrapperData>>> iter = holyQuran.getAlphabeticalHolyQuran().entrySet().iterator();
        List<RecitersEntity> recitersEntityList = new ArrayList<>();
        while (iter.hasNext()) {
            Map.Entry<String, ArrayList<WrapperData>> entry = iter.next();
            Log.i("LOLO", entry.getKey() + " = " + entry.getValue());
            List<WrapperData> wrapperData = entry.getValue();
            List dataAlphabticalList = new ArrayList();

            for (int i = 0; i < wrapperData.size(); i++) {

                dataAlphabticalList.add(wrapperData.get(i).getDataAlphabtical());
                // Id, name and photo come from the item's getDataAlphabtical. A null there throws,
                // and the caller's handler catches it.
                recitersEntityList.add(new RecitersEntity().setId(wrapperData.get(i).getDataAlphabtical().getId())
                        .setName(wrapperData.get(i).getDataAlphabtical().getName())
                        .setReciterImage(wrapperData.get(i).getDataAlphabtical().getPhoto())
                        .setLanguage(PreferenceUtil.INSTANCE.getContentLanguage()));
            }
            // Each group is removed from holyQuran's map once copied, so holyQuran holds no groups
            // after this returns.
            iter.remove();
        }
        // Inserted once, after every group has been read, so a failure partway through stores none
        // of the groups.
        entriesViewModel.insertAZReciters(recitersEntityList);
    }


    /**
     * Gives the list a new vertical layout manager each time and adds the divider only when no
     * decoration exists, so repeated emissions do not stack dividers. Example: on the third
     * emission the count is already 1 and the new decorator is dropped.
     */
    private void setupRecyclerViewSorted(RecyclerView recyclerView, List<QuranEntity> quranEntities, int limit) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LineDeviderItemDecoration itemDecorator = new LineDeviderItemDecoration(getActivity());
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(itemDecorator);
        // Shuffles the caller's list in place; the adapter receives the same list object in its
        // new order.
        Collections.shuffle(quranEntities);
        setListItemsSorted(recyclerView, quranEntities, limit);
    }


    /**
     * A new adapter is built on every emission; OnPlayTrack and OnLoveTrack act, and the other
     * callbacks are empty.
     */
    private void setListItemsSorted(RecyclerView recyclerView, List<QuranEntity> dataSet, int limit) {
        SortedSorahAdapter adapter = new SortedSorahAdapter(getActivity(), dataSet, new OnTrackClickListener() {
            @Override
            public void OnPlayTrack(int Postion, List<QuranEntity> data) {
                // Ignores a play tap while the 200 ms window from the previous tap is still open.
                if (!freezClick) {
                    MusicPlayerRemote.openQueue(data, Postion, true);
                    freezClick = true;
                    // The reset is posted to the looper of the thread the click callback runs on,
                    // and it runs 200 ms later.
                    new Handler().postDelayed(() -> freezClick = false, 200);
                }

            }


            @Override
            public void OnPlayTrack2(int Postion, List<Entries> entriesList) {

            }

            @Override
            public void OnLoveTrack(int currentPoistion, List<QuranEntity> data) {
                // Flips the favorite flag on the tapped entity and writes it through the view
                // model, then passes the same entity, already flipped, to toggleFavorite.
                entriesViewModel.updateEntry(data.get(currentPoistion).setFavorite(!data.get(currentPoistion).isFavorite));
                MusicUtil.INSTANCE.toggleFavorite(requireContext(), data.get(currentPoistion));
            }

            @Override
            public void OnMenuClickListener(int currentPoistion, List<QuranEntity> data, int menu_item_id) {

            }
        }, limit);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Inflates the menu and tints its items against the toolbar's current background colour.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_for_you, menu);
        ToolbarContentTintHelper.handleOnCreateOptionsMenu(requireContext(), toolbar, menu, ATHToolbarActivity.getToolbarBackgroundColor(toolbar));
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Re-applies the toolbar tint each time the menu is prepared.
        ToolbarContentTintHelper.handleOnPrepareOptionsMenu(getActivity(), toolbar);
    }

    /**
     * Horizontal row; unlike the track lists, it gets no divider.
     */
    private void setupRecitersRecyclerView(RecyclerView recyclerView, List<RecitersEntity> reciterses) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        setListItems(recyclerView, reciterses);
    }

    private void setListItems(RecyclerView recyclerView, List<RecitersEntity> reciterses) {
        // When ValidatorUtils reports the list empty, nothing changes here, not even the
        // container's visibility.
        if (!ValidatorUtils.isEmpty(reciterses)) {
            all_reciters_layout.setVisibility(View.VISIBLE);

            // The tap handler reads reciterses at the tapped position rather than its reciter
            // argument. It calls MusicPlayerRemote.notifyQueueChange before opening the reciter
            // screen with that entity.
            RecitersAdapter adapter = new RecitersAdapter(reciterses, (currentPoistion, reciter) -> {
                MusicPlayerRemote.notifyQueueChange();
                Bundle passedBundle = new Bundle();
                passedBundle.putParcelable("passed_reciter", reciterses.get(currentPoistion));
                Navigation.findNavController(getActivity(), R.id.fragment_container).navigate(R.id.action_go_to_reciter, passedBundle);
            });
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches the home feed six times with sort values 1, 2, 3, 3, 1 and 2, and merges the entries
     * and reciters from every reply into the id-keyed maps. Only the sixth reply's handler copies
     * the maps into the static lists and inserts them, using whatever the maps hold when it runs.
     * The lists and maps are cleared first, so a second call starts empty.
     */
    public void performBrowsHome() {
        dataList.clear();
        recitersesList.clear();
        entriesHashMap.clear();
        recitersesHashMap.clear();
        JSONObject home_params = new JSONObject();
        try {
            home_params.put("sort", 1);
            home_params.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
            Log.i("LANG", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject home_params2 = new JSONObject();
        try {
            home_params2.put("sort", 2);
            home_params2.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
            Log.i("LANG", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject home_params3 = new JSONObject();
        try {
            home_params3.put("sort", 3);
            home_params3.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
            Log.i("LANG", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject home_params4 = new JSONObject();
        try {
            home_params4.put("sort", 3);
            home_params4.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
            Log.i("LANG", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject home_params5 = new JSONObject();
        try {
            home_params5.put("sort", 1);
            home_params5.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
            Log.i("LANG", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject home_params6 = new JSONObject();
        try {
            home_params6.put("sort", 2);
            home_params6.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
            Log.i("LANG", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /// first request

        JsonObjectRequest request1 = new JsonObjectRequest(Request.Method.POST,
                "https://api.audio-library.example/home", home_params,
                response -> {

                    try {
                        // ParsingManager reads the status from the body; the data is then
                        // deserialized into Home, whose entries and reciters are merged below.
                        BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());
                        if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(baseResponse.getData(), Home.class);
                            for (int i = 0; i < home.getEntries().size(); i++) {

                                // Keeps the first object seen for an id; later copies from this
                                // reply or from other replies are skipped.
                                if (entriesHashMap.get(home.getEntries().get(i).getId()) == null) {

                                    entriesHashMap.put(home.getEntries().get(i).getId(), home.getEntries().get(i));
                                }
                            }
                            // Reciters are merged the same way into recitersesHashMap.
                            for (int i = 0; i < home.getReciterses().size(); i++) {
                                if (recitersesHashMap.get(home.getReciterses().get(i).getId()) == null) {
                                    recitersesHashMap.put(home.getReciterses().get(i).getId(), home.getReciterses().get(i));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            error.printStackTrace();
        });

        /// second request

        JsonObjectRequest request2 = new JsonObjectRequest(Request.Method.POST,
                "https://api.audio-library.example/home", home_params2,
                response -> {

                    try {
                        BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());
                        if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(baseResponse.getData(), Home.class);
                            for (int i = 0; i < home.getEntries().size(); i++) {

                                if (entriesHashMap.get(home.getEntries().get(i).getId()) == null) {

                                    entriesHashMap.put(home.getEntries().get(i).getId(), home.getEntries().get(i));

                                }
                            }
                            for (int i = 0; i < home.getReciterses().size(); i++) {
                                if (recitersesHashMap.get(home.getReciterses().get(i).getId()) == null) {
                                    recitersesHashMap.put(home.getReciterses().get(i).getId(), home.getReciterses().get(i));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            error.printStackTrace();
        });

        /// thired request

        JsonObjectRequest request3 = new JsonObjectRequest(Request.Method.POST,
                "https://api.audio-library.example/home", home_params3,
                response -> {

                    try {
                        BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());
                        if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(baseResponse.getData(), Home.class);
                            for (int i = 0; i < home.getEntries().size(); i++) {

                                if (entriesHashMap.get(home.getEntries().get(i).getId()) == null) {

                                    entriesHashMap.put(home.getEntries().get(i).getId(), home.getEntries().get(i));

                                }
                            }
                            for (int i = 0; i < home.getReciterses().size(); i++) {
                                if (recitersesHashMap.get(home.getReciterses().get(i).getId()) == null) {
                                    recitersesHashMap.put(home.getReciterses().get(i).getId(), home.getReciterses().get(i));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            error.printStackTrace();
        });

        /// forth request

        JsonObjectRequest request4 = new JsonObjectRequest(Request.Method.POST,
                "https://api.audio-library.example/home", home_params4,
                response -> {

                    try {
                        BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());
                        if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(baseResponse.getData(), Home.class);
                            for (int i = 0; i < home.getEntries().size(); i++) {

                                if (entriesHashMap.get(home.getEntries().get(i).getId()) == null) {

                                    entriesHashMap.put(home.getEntries().get(i).getId(), home.getEntries().get(i));

                                }
                            }
                            for (int i = 0; i < home.getReciterses().size(); i++) {

                                if (recitersesHashMap.get(home.getReciterses().get(i).getId()) == null) {
                                    recitersesHashMap.put(home.getReciterses().get(i).getId(), home.getReciterses().get(i));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            error.printStackTrace();
        });

        /// fifth request

        JsonObjectRequest request5 = new JsonObjectRequest(Request.Method.POST,
                "https://api.audio-library.example/home", home_params5,
                response -> {

                    try {
                        BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());
                        if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(baseResponse.getData(), Home.class);
                            for (int i = 0; i < home.getEntries().size(); i++) {

                                if (entriesHashMap.get(home.getEntries().get(i).getId()) == null) {

                                    entriesHashMap.put(home.getEntries().get(i).getId(), home.getEntries().get(i));

                                }
                            }
                            for (int i = 0; i < home.getReciterses().size(); i++) {

                                if (recitersesHashMap.get(home.getReciterses().get(i).getId()) == null) {
                                    recitersesHashMap.put(home.getReciterses().get(i).getId(), home.getReciterses().get(i));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            error.printStackTrace();
        });

        /// sixth request

        JsonObjectRequest request6 = new JsonObjectRequest(Request.Method.POST,
                "https://api.audio-library.example/home", home_params6,
                response -> {

                    try {
                        BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());
                        if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(baseResponse.getData(), Home.class);
                            for (int i = 0; i < home.getEntries().size(); i++) {

                                if (entriesHashMap.get(home.getEntries().get(i).getId()) == null) {

                                    entriesHashMap.put(home.getEntries().get(i).getId(), home.getEntries().get(i));
                                }
                            }

                            for (int i = 0; i < home.getReciterses().size(); i++) {

                                if (recitersesHashMap.get(home.getReciterses().get(i).getId()) == null) {
                                    recitersesHashMap.put(home.getReciterses().get(i).getId(), home.getReciterses().get(i));
                                }
                            }

                            // Copies the merged maps into the static lists that performBrowsHome
                            // cleared at its start. Replies handled after this one still merge
                            // into the maps, but they are not copied or inserted.
                            dataList.addAll(entriesHashMap.values());
                            recitersesList.addAll(recitersesHashMap.values());


                            // Inserts only when at least one entry was merged. Example: if the
                            // maps hold 0 entries and 5 reciters, neither list is inserted.
                            if (dataList.size() > 0) {
                                entriesViewModel.insertEntriesList(dataList);
                                entriesViewModel.insertRecitersList(recitersesList);

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            error.printStackTrace();
        });

        // The six requests go out through the field helper in order 1 to 6. The handlers do not
        // wait for one another, so which replies have been merged when the sixth runs depends on
        // when they finish.
        volleyNetworkHelper.addToRequestQueue(request1);
        volleyNetworkHelper.addToRequestQueue(request2);
        volleyNetworkHelper.addToRequestQueue(request3);
        volleyNetworkHelper.addToRequestQueue(request4);
        volleyNetworkHelper.addToRequestQueue(request5);
        volleyNetworkHelper.addToRequestQueue(request6);

    }
}
