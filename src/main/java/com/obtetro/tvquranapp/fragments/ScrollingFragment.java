/*
 * Runs the home screen: network replies are written into a local database through
 * EntriesViewModel, and database LiveData observed from onResume fills the on-screen sections.
 * onCreateView binds the views and acts once on a shared link passed as "starting_url". It also
 * starts the home fetch on first run or a stored version change, and the A-Z reciters and category
 * fetches once per activity. Listening history feeds the most-listened sections and a profile
 * request per top track, whose random picks become the for-you tracks. A flag makes the favorite
 * receiver skip the broadcast that follows a heart tap here.
 */
package com.obtetro.tvquranapp.fragments;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import code.name.elshafie.appthemehelper.util.ToolbarContentTintHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.sanojpunchihewa.updatemanager.UpdateManager;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.activities.MainActivity;
import com.obtetro.tvquranapp.activities.SettingsActivity;
import com.obtetro.tvquranapp.adapter.RecitersAdapter;
import com.obtetro.tvquranapp.adapter.SortedSorahAdapter;
import com.obtetro.tvquranapp.data.parsing.ParsingManager;
import com.obtetro.tvquranapp.db.EntriesViewModel;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.fragments.base.MainActivityFragment;
import com.obtetro.tvquranapp.helper.InAppReviewHelper;
import com.obtetro.tvquranapp.interfaces.IMusicServiceEventListener;
import com.obtetro.tvquranapp.model.AlphabeticalHolyQuran;
import com.obtetro.tvquranapp.model.Entries;
import com.obtetro.tvquranapp.model.Home;
import com.obtetro.tvquranapp.model.Reciters;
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

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ScrollingFragment extends MainActivityFragment implements IMusicServiceEventListener {
    public static final String APPLICATION_LANGUAGE = "application_language";
    public static final String CONTENT_LANGUAGE = "content_language";
    public static final String DATABASE_LAST_VERSION_FOR_LIBRARY = "databas_last_version_for_library";
    public static final String DATABASE_LAST_VERSION_FOR_MAIN_FRAGMENT = "databas_last_version_for_main_fragment";
    public static final String IS_FIRST_TIME = "is_first_time";
    public static final String IS_FIRST_TIME_FOR_LANGUAGE = "is_first_time_for_language";
    public static final String IS_FIRST_TIME_FOR_LIBRARY = "is_first_time_library";
    public static final String IS_QURAN_BOOK_DOWNLOADED = "is_first_time";
    public static final String IS_UserReviewd = "is_first_time";
    public static final String OPEN_COUNT = "open_count";
    private ConstraintLayout quranSelectionLayout;
    private ConstraintLayout mostListenedTracksLayout;
    private ConstraintLayout mostListenedRecitersLayout;
    private ConstraintLayout tracks_for_you_layout;
    private ConstraintLayout history_layout;
    private RecyclerView recyclerViewQuranSelection;
    private RecyclerView mostListnedTracksRecyclerView;
    private RecyclerView mostListenedRecitersRecyclerView;
    private RecyclerView recyclerView_tracks_for_you;
    private MaterialTextView showAllQuranSelecttion;
    private MaterialTextView showAllMostListedTracks;
    private MaterialTextView showAllMostListedReciters;
    private MaterialTextView show_all_tracks_fore_you;
    private MaterialTextView showAllHistory;
    private NavController navController;
    private EntriesViewModel entriesViewModel;
    /**
     * Static, so every instance shares one value; each database observer draws only while it is
     * true, and both onCreateView and onResume set it to true.
     */
    private static boolean isActive = true;
    /**
     * Raised for 200 ms after a track tap, so a second tap inside that window does not open the
     * queue again.
     */
    private boolean freezClick = false;
    /**
     * Request code handed to the immediate update flow started in chechForUpdate.
     */
    private static final int MY_REQUEST_CODE = 2012;
    private ReviewManager reviewManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Static, so the list outlives any one fragment instance; performBrowsHome clears it before
     * each fetch, and the sixth home reply refills it from entriesHashMap.
     */
    private static List<QuranEntity> dataList = new ArrayList<>();
    /**
     * Static like dataList; cleared by performBrowsHome and refilled from recitersesHashMap by the
     * sixth home reply.
     */
    private static List<RecitersEntity> recitersesList = new ArrayList<>();
    private VolleyNetworkHelper volleyNetworkHelper;
    private Toolbar toolbar;
    private ProgressBar progressBar;
    /**
     * Reset to true on each view creation; the history observer builds the most-listened sections
     * and sends for-you requests only on the first non-empty history it gets, then lowers it.
     */
    private boolean firstTime = true;
    private UpdateManager mUpdateManager;
    /**
     * Listen count per track, keyed by the track entity; entriesSortedByValues turns it into a
     * list ordered from most to least listened.
     */
    private HashMap<QuranEntity, Integer> mostListendTracks = new HashMap<>();
    /**
     * Every call on these adapters sits behind a null check, in the entries observer, OnLoveTrack
     * and the favorite receiver.
     */
    private SortedSorahAdapter quranSelectionAdapter, mostListnedTracksAdapter, tracksForYouAdapter, historyAdapter;
    /**
     * Keyed by track id; the first entity stored for an id is kept and later copies are skipped.
     * performBrowsHome clears it before sending its requests.
     */
    private HashMap<Integer, QuranEntity> entriesHashMap = new HashMap<>();
    private HashMap<Integer, QuranEntity> mostListnedTracksHashMap = new HashMap<>();
    /**
     * Keyed by reciter id. recitersesHashMap is filled by the home replies and by
     * setupRecitersRecyclerView, both keeping the first item per id.
     */
    private HashMap<Integer, RecitersEntity> mostListnedRecitersHashMap = new HashMap<>();
    private HashMap<Integer, RecitersEntity> recitersesHashMap = new HashMap<>();
    private RecyclerView listnedHistoryRecyclerView;
    /**
     * Set from playOutSource's return value, so a shared link that did not start playing is tried
     * again on the next service connection or view creation.
     */
    private boolean isSharedFilePlayed = false;
    /**
     * The for-you tracks the delayed block of onResume observed last; a new one is asked for on
     * each resume.
     */
    private LiveData<List<QuranEntity>> forYouTracksData;
    /**
     * FULL_HISTORY_TYPE, MOST_LISTENED_TRACKS_TYPE, QURAN_SELECTION_TYPE and TRACKS_FOR_YOU_TYPE
     * are what the show-all links send as the "tracks_type" argument of the full tracks screen.
     */
    public final static String FULL_HISTORY_TYPE = "full_history_type";
    public final static String MOST_LISTENED_TRACKS_TYPE = "most_listned_tracks_type";
    public final static String QURAN_SELECTION_TYPE = "quran_selection_type";
    public final static String TRACKS_FOR_YOU_TYPE = "tracks_for_you_type";
    public final static String MOST_LISTENED_RECITERS_TYPE = "most_listned_reciters_type";
    public final static String LIKED_RECITERS_TYPE = "liked_reciters_type";
    private List<Integer> downloadIdsList = new ArrayList<>();
    /**
     * Row caps passed to SortedSorahAdapter; a section shows its show-all link only when its list
     * is longer than its cap. For example, 6 history items against HISTORY_LIMIT 4 shows the link,
     * and exactly 4 hides it.
     */
    private static final int HISTORY_LIMIT = 4;
    private static final int QURAN_SELECTION_LIMIT = 5;
    private static final int MOST_LISTENED_LIMIT = 4;

    /**
     * The layout id goes to the base class, but onCreateView inflates the same layout itself and
     * returns that view.
     */
    public ScrollingFragment() {
        super(R.layout.fragment_scrolling);
    }

    /**
     * A shared recitation link that came before the service was bound (a cold start) plays now,
     * once.
     */
    @Override
    public void onServiceConnected() {
        if (isSharedRecitationLink()) {
            // If playOutSource returns false, isSharedFilePlayed stays false and the same link is
            // tried again the next time the service connects or the view is built.
            isSharedFilePlayed = MusicPlayerRemote.INSTANCE.playOutSource(getArguments().getString("starting_url"));
        }
    }

    /** A reciter's page link: its third path segment is the numeric id, its fifth the name. */
    private static boolean isReciterLink(String url) {
        // Five segments are needed so that index 4 exists; for example /en/scholar/57/x/abc-def
        // has five, and /en/scholar/57 has three and is refused.
        List<String> segments = Uri.parse(url).getPathSegments();
        return segments.size() > 4 && TextUtils.isDigitsOnly(segments.get(2));
    }

    /** A download link ending in .mp3 that this fragment has not played yet. */
    private boolean isSharedRecitationLink() {
        // The null test comes first, so startsWith and endsWith never run on a missing URL. A link
        // with anything after ".mp3", such as a query string, does not match and is not played.
        return getArguments().getString("starting_url") != null && !isSharedFilePlayed && getArguments().getString("starting_url").startsWith("https://download.recitations.example/download") && getArguments().getString("starting_url").endsWith(".mp3");
    }

    @Override
    public void onServiceDisconnected() {

    }

    @Override
    public void onQueueChanged() {

    }

    @Override
    public void onPlayingMetaChanged() {

    }

    @Override
    public void onPlayStateChanged() {

    }

    @Override
    public void onRepeatModeChanged() {

    }

    @Override
    public void onShuffleModeChanged() {

    }

    @Override
    public void onMediaStoreChanged() {

    }

    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        // Because the view is inflated here, every findViewById below searches this new view and
        // not one made by the base class.
        View rootView = inflater.inflate(R.layout.fragment_scrolling, container, false);
        isActive = true;
        // The controller is looked up through the activity's fragment_container, so every navigate
        // call here moves the activity's main host.
        navController = Navigation.findNavController(getActivity(), R.id.fragment_container);

        // The home and profile requests of this fragment go into this helper's queue; the A-Z and
        // category requests fetch the same helper again by getInstance.
        volleyNetworkHelper = VolleyNetworkHelper.getInstance(getActivity());
        // The requests started below store their replies through it, and a reply can come before
        // onResume's delayed block assigns it again.
        entriesViewModel = new ViewModelProvider(requireActivity()).get(EntriesViewModel.class);

        toolbar = rootView.findViewById(R.id.toolbar);
        MaterialTextView appNameText = toolbar.findViewById(R.id.app_name_text);
        ((MainActivity) requireActivity()).setSupportActionBar(toolbar);
        // A null title leaves the toolbar text to app_name_text, set a few lines below.
        Objects.requireNonNull(((MainActivity) requireActivity()).getSupportActionBar()).setTitle(null);
        // Without this flag onCreateOptionsMenu and onPrepareOptionsMenu are not called, and
        // menu_main with its settings item would not appear.
        setHasOptionsMenu(true);
        // The toolbar's navigation icon opens the search screen rather than going back.
        toolbar.setNavigationOnClickListener(v -> {
            navController.navigate(R.id.searchFragment);
        });
        ((MainActivity) requireActivity()).setBottomBarVisibility(View.VISIBLE);
        appNameText.setText(getString(R.string.app_name));
        // Resetting the flag makes the history observer rebuild the most-listened sections for the
        // new view.
        firstTime = true;
        recyclerViewQuranSelection = rootView.findViewById(R.id.recyclerView_quran_selection);
        mostListnedTracksRecyclerView = rootView.findViewById(R.id.recyclerView_most_listened_tracks);
        mostListenedRecitersRecyclerView = rootView.findViewById(R.id.recyclerView_most_listened_reciters);
        recyclerView_tracks_for_you = rootView.findViewById(R.id.recyclerView_tracks_for_you);
        listnedHistoryRecyclerView = rootView.findViewById(R.id.recyclerViewHistory);

        quranSelectionLayout = rootView.findViewById(R.id.quran_selection_layout);
        mostListenedTracksLayout = rootView.findViewById(R.id.most_listened_tracks_layout);
        mostListenedRecitersLayout = rootView.findViewById(R.id.most_listened_reciters_layout);
        tracks_for_you_layout = rootView.findViewById(R.id.tracks_for_you_layout);
        history_layout = rootView.findViewById(R.id.history_layout);


        showAllQuranSelecttion = rootView.findViewById(R.id.show_all_quran_selecttion);
        showAllMostListedTracks = rootView.findViewById(R.id.show_all_most_listed_tracks);
        showAllMostListedReciters = rootView.findViewById(R.id.show_all_most_listed_Reciters);
        show_all_tracks_fore_you = rootView.findViewById(R.id.show_all_tracks_fore_you);
        showAllHistory = rootView.findViewById(R.id.show_all_history);

        // A shared link is acted on once per fragment instance. isSharedFilePlayed stays true when
        // the view is recreated, so coming back to this screen does not replay or navigate again.
        // Arguments must be set, since getArguments() is dereferenced directly. A download link
        // ending in .mp3 is played straight away, or once the service is connected.
        if (isSharedRecitationLink()) {
            isSharedFilePlayed = MusicPlayerRemote.INSTANCE.playOutSource(getArguments().getString("starting_url"));
        } else if (getArguments().getString("starting_url") != null && !isSharedFilePlayed && getArguments().getString("starting_url").startsWith("https://recitations.example/ar/scholar/") && isReciterLink(getArguments().getString("starting_url"))) {

            // Scholar link path segments are read by position: segment 2 is the numeric reciter id
            // and segment 4 is the name with hyphens. For example, /en/scholar/57/x/abc-def gives
            // id 57 and name "abc def". A link with fewer segments or a non-numeric id opens no
            // reciter, and home shows.
            List<String> segments = Uri.parse(getArguments().getString("starting_url")).getPathSegments();
            Bundle bundle = new Bundle();
            bundle.putParcelable("passed_reciter", new RecitersEntity().setId(Integer.parseInt(segments.get(2))).setName(segments.get(4).replace("-", " ")));
            Navigation.findNavController(requireActivity(), R.id.fragment_container).navigate(R.id.action_go_to_reciter, bundle);

            isSharedFilePlayed = true;
        } else if (getArguments().getString("starting_url") != null && !isSharedFilePlayed && getArguments().getString("starting_url").startsWith("https://recitations.example/en/scholar/") && isReciterLink(getArguments().getString("starting_url"))) {

            List<String> segments = Uri.parse(getArguments().getString("starting_url")).getPathSegments();
            Bundle bundle = new Bundle();
            bundle.putParcelable("passed_reciter", new RecitersEntity().setId(Integer.parseInt(segments.get(2))).setName(segments.get(4).replace("-", " ")));
            Navigation.findNavController(requireActivity(), R.id.fragment_container).navigate(R.id.action_go_to_reciter, bundle);

            isSharedFilePlayed = true;
        }

        progressBar = rootView.findViewById(R.id.progress);
        // Shown until the entries observer's first emission hides it, whether or not that emission
        // holds any tracks.
        progressBar.setVisibility(View.VISIBLE);

        mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_to_refresh);

        // A pull re-fetches the home data; the spinner is turned off only by the entries observer
        // when it receives a non-empty list.
        mSwipeRefreshLayout.setOnRefreshListener(
                () -> {
                    mSwipeRefreshLayout.setRefreshing(true);
                    performBrowsHome();
                }
        );

        // Each show-all link opens the same full tracks screen; only the "tracks_type" value
        // decides which list it shows.
        showAllQuranSelecttion.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putString("tracks_type", QURAN_SELECTION_TYPE);
            navController.navigate(R.id.action_full_tracks_fragment, args);
        });
        showAllMostListedTracks.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putString("tracks_type", MOST_LISTENED_TRACKS_TYPE);
            navController.navigate(R.id.action_full_tracks_fragment, args);

        });

        show_all_tracks_fore_you.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putString("tracks_type", TRACKS_FOR_YOU_TYPE);
            navController.navigate(R.id.action_full_tracks_fragment, args);

        });

        showAllHistory.setOnClickListener(v -> {
            // Navigation runs 80 ms after the tap, posted on a Handler of the main thread, where
            // click listeners run.
            new Handler().postDelayed(() -> {
                Bundle args = new Bundle();
                args.putString("tracks_type", FULL_HISTORY_TYPE);
                navController.navigate(R.id.action_full_tracks_fragment, args);
            }, 80);
        });

        showAllMostListedReciters.setOnClickListener(v -> {
            new Handler().postDelayed(() -> {
                Bundle bundle2 = new Bundle();
                // The reciters show-all link opens the full reciters screen in its "reciters_az"
                // mode, not the most-listened list shown here.
                bundle2.putString("reciters_type", "reciters_az");
                Navigation.findNavController(requireActivity(), R.id.fragment_container).navigate(R.id.action_go_to_full_reciters, bundle2);
            }, 80);


        });

        // Runs on first launch, or when the stored version differs from 1. Version 1 is stored
        // before the fetch starts, so a later view creation skips this block even if the fetch
        // fails.
        if ((PreferenceUtil.INSTANCE.isFirstTime() || PreferenceUtil.INSTANCE.getLastDatabasVersionForMainFragment() != 1)) {
            // post runs the block after the current UI work, once the refresh layout is attached,
            // so setRefreshing can show its spinner.
            mSwipeRefreshLayout.post(
                    () -> {
                        PreferenceUtil.INSTANCE.setLastDatabasVersionForMainFragment(1);
                        performBrowsHome();
                        mSwipeRefreshLayout.setRefreshing(true);
                        PreferenceUtil.INSTANCE.setFirstTime(false);

                    }
            );
        }

        // Counted on every view creation of this fragment, not once per app launch, so returning
        // to home from another screen also counts.
        PreferenceUtil.INSTANCE.setOpenCount(PreferenceUtil.INSTANCE.getOpenCount() + 1);

        // Once the stored count passes 8 and no review is recorded, each further view creation
        // asks InAppReviewHelper to show the prompt.
        if (PreferenceUtil.INSTANCE.getOpenCount() > 8 && !PreferenceUtil.INSTANCE.isUserReviewd()) {
            new InAppReviewHelper(getActivity()).displayInAppReview();
        }
        // Starts the flexible update check on every view creation.
        chechForUpdate2();
        // The activity-level flag makes the A-Z reciters and category sections load once per
        // activity, not on each view recreation. Their listeners write through entriesViewModel.
        if (((MainActivity) getActivity()).getIsFirstTimeForMain()) {
            asyncRequestBrowseAlphabeticalHolyQuran();
            asyncRequestBrowseCategoryDetails();
            ((MainActivity) getActivity()).setIsFirstTimeForMain(false);
        }
        return rootView;
    }


    /**
     * Asks the Play review API for review info and launches the review flow when that succeeds; a
     * failed request ends here with nothing shown.
     */
    private void askForReview() {
        ReviewManager manager = ReviewManagerFactory.create(getMainActivity());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(getMainActivity(), reviewInfo);
            }
        });
    }

    /**
     * Same request as askForReview, but the manager is kept in reviewManager, and a failed request
     * opens the fallback rating dialog.
     */
    public void showRateApp() {
        reviewManager = ReviewManagerFactory.create(getMainActivity());

        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(getMainActivity(), reviewInfo);
                flow.addOnCompleteListener(it -> {

                });
            } else {
                // There was some problem, show the fallback
                showRateAppFallbackDialog();
            }
        });
    }

    /**
     * Only the positive button acts, by opening the store page; the negative button and a
     * dismissal just close the dialog.
     */
    private void showRateAppFallbackDialog() {
        new MaterialAlertDialogBuilder(getMainActivity())
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_btn_pos, (dialog, which) -> {
                    redirectToPlayStore();
                })
                .setNegativeButton(R.string.rate_btn_neg, (dialog, which) -> {

                }).setOnDismissListener((dialog) -> {

                })
                .show();
    }

    public void redirectToPlayStore() {
        final String appPackageName = getMainActivity().getPackageName();
        try {
            // The market scheme opens the store app; when no app handles it, startActivity throws
            // ActivityNotFoundException and the web page is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void chechForUpdate() {
        // Network I/O on the main thread throws NetworkOnMainThreadException, so DownloadFiles
        // runs on a thread of its own while the update check goes on.
        Thread sync = new Thread(this::DownloadFiles);
        sync.start();
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(getActivity());
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // An update must be both available and allowed as IMMEDIATE; a FLEXIBLE-only update
            // starts nothing here.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        // The flow's result comes back through onActivityResult with
                        // MY_REQUEST_CODE; a SendIntentException is printed and no update starts.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, getActivity(), MY_REQUEST_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Uses the UpdateManager library in FLEXIBLE mode; start begins the check each time this is
     * called.
     */
    private void chechForUpdate2() {
        mUpdateManager = UpdateManager.Builder(getMainActivity()).mode(AppUpdateType.FLEXIBLE);
        mUpdateManager.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBarColorAuto(view);
        // Listens for the favorite-state-changed action. The receiver is a field, so every
        // registration refers to the same instance. The action is sent within this app only, and
        // from Android 14 on a receiver must say so.
        IntentFilter favoriteFilter = new IntentFilter("code.name.monkey.retromusicfavoritestatechanged");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(updateFavoriteReceiver, favoriteFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Before API 33 only the two-argument overload is used, which takes no export flag.
            requireContext().registerReceiver(updateFavoriteReceiver, favoriteFilter);
        }
    }


    /**
     * Sends one profile request per track, by the track's author id, so two tracks of one author
     * lead to two requests and twice the random picks.
     */
    private void getForYouFromQuranEntity(List<QuranEntity> quranEntities) {
        for (int i = 0; i < quranEntities.size(); i++) {
            getForYouFromReciter(new RecitersEntity().setId(quranEntities.get(i).getAuthor_id()).setReciterImage(quranEntities.get(i).getReciter_photo()));
        }
    }

    /**
     * Only the entity's id is used; it is handed to asyncRequestBrowseProfile.
     */
    private void getForYouFromReciter(RecitersEntity recitersEntity) {
        asyncRequestBrowseProfile(recitersEntity.getId());

    }

    /**
     * POSTs the reciter id and content language to the profile endpoint. A 200 status inside the
     * reply leads to random tracks from each recitation being inserted as for-you tracks, which
     * the for-you observer then shows.
     */
    private void asyncRequestBrowseProfile(int id) {
        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("reciter_id", id);
            jsonBody.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST,
                "https://api.recitations.example/reciterProfile", jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        VolleyLog.v("Response:%n %s", response.toString());
                        System.out.println("Response: " + response.toString());

                        try {
                            BaseResponse r = ParsingManager.parseServerResponse(response.toString());

                            // The status tested is the one ParsingManager reads from the reply
                            // body, not the HTTP status of the request.
                            if (r.getStatus() == HttpURLConnection.HTTP_OK) {
                                Reciters reciters = DataHelper.deserialize(r.getData(), Reciters.class);

                                for (int i = 0; i < reciters.getRecitationses().size(); i++) {
                                    if (reciters.getRecitationses() != null) {
                                        List<QuranEntity> quranEntityList = reciters.getRecitationses().get(i).getEntries();
                                        if (!quranEntityList.isEmpty()) {
                                            for (int x = 0; x < quranEntityList.size(); x++) {

                                                // Draws happen only while x is 0, 1 or 2, so a
                                                // recitation of 10 tracks gives three draws and one
                                                // of 2 tracks gives two. Draws are with replacement,
                                                // so the same track can be inserted twice.
                                                if (x < 3) {
                                                    Random rand = new Random();
                                                    int n = rand.nextInt(quranEntityList.size());
                                                    entriesViewModel.insertForYouTrack(quranEntityList.get(n));

                                                }


                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception ends the handling of this reply; tracks already
                            // inserted stay in the database.
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.e("Error: ", error.getMessage());
                        System.out.println("Error: " + error.getMessage());
                    }
                });


        volleyNetworkHelper.addToRequestQueue(jsonRequest);
    }

    /**
     * Copies the map's entries into a list sorted by value, largest first, since the comparator
     * compares e2 to e1. For counts a=3, b=7, c=5 the order is b, c, a. The sort is stable, but
     * ties follow HashMap iteration order, which has no set order.
     */
    static <K, V extends Comparable<? super V>> List<Map.Entry<K, V>> entriesSortedByValues(Map<K, V> map) {

        List<Map.Entry<K, V>> sortedEntries = new ArrayList<Map.Entry<K, V>>(map.entrySet());

        Collections.sort(sortedEntries,
                new Comparator<Map.Entry<K, V>>() {
                    @Override
                    public int compare(Map.Entry<K, V> e1, Map.Entry<K, V> e2) {
                        return e2.getValue().compareTo(e1.getValue());
                    }
                }
        );

        return sortedEntries;
    }

    /**
     * Sends six POSTs to the home endpoint that differ only in their sort value. Each reply merges
     * its entries and reciters into the two maps, keyed by id, keeping the first copy seen. Only
     * the sixth listener copies the maps into dataList and recitersesList and stores them in the
     * database.
     */
    public void performBrowsHome() {
        // Clearing first makes a refresh rebuild from the new replies only; dataList and
        // recitersesList are static, so any other instance sees them emptied too.
        dataList.clear();
        recitersesList.clear();
        entriesHashMap.clear();
        recitersesHashMap.clear();

        JSONObject jsonBody = new JSONObject();
        try {
            // In request order the sort values are 1, 2, 3, 3, 1 and 2; every body carries the
            // same content language.
            jsonBody.put("sort", 1);
            jsonBody.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
            Log.i("LANG", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonBody2 = new JSONObject();
        try {
            jsonBody2.put("sort", 2);
            jsonBody2.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());

            Log.i("LANG", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonBody3 = new JSONObject();
        try {
            jsonBody3.put("sort", 3);
            jsonBody3.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
            Log.i("LANG", PreferenceUtil.INSTANCE.getContentLanguage());


        } catch (JSONException e) {
            e.printStackTrace();
        }


        JSONObject jsonBody4 = new JSONObject();
        try {
            jsonBody4.put("sort", 3);
            jsonBody4.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());

            Log.i("LANG", PreferenceUtil.INSTANCE.getContentLanguage());

        } catch (JSONException e) {
            e.printStackTrace();
        }


        JSONObject jsonBody5 = new JSONObject();
        try {
            jsonBody5.put("sort", 1);
            jsonBody5.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
            Log.i("LANG", PreferenceUtil.INSTANCE.getContentLanguage());


        } catch (JSONException e) {
            e.printStackTrace();
        }


        JSONObject jsonBody6 = new JSONObject();
        try {
            jsonBody6.put("sort", 2);
            jsonBody6.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());

            Log.i("LANG", PreferenceUtil.INSTANCE.getContentLanguage());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST,
                "https://api.recitations.example/home", jsonBody,
                response -> {
                    try {
                        BaseResponse r = ParsingManager.parseServerResponse(response.toString());

                        if (r.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(r.getData(), Home.class);

                            for (int x = 0; x < home.getEntries().size(); x++) {
                                // The get-then-put keeps the first entity stored for an id; a
                                // later reply's copy of the same id is skipped.
                                if (entriesHashMap.get(home.getEntries().get(x).getId()) == null) {
                                    entriesHashMap.put(home.getEntries().get(x).getId(), home.getEntries().get(x));

                                }
                            }

                            for (int y = 0; y < home.getReciterses().size(); y++) {
                                if (recitersesHashMap.get(home.getReciterses().get(y).getId()) == null) {
                                    recitersesHashMap.put(home.getReciterses().get(y).getId(), home.getReciterses().get(y));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                Throwable::printStackTrace);
        JsonObjectRequest jsonRequest2 = new JsonObjectRequest(Request.Method.POST,
                "https://api.recitations.example/home", jsonBody2,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            BaseResponse r = ParsingManager.parseServerResponse(response.toString());

                            if (r.getStatus() == HttpURLConnection.HTTP_OK) {
                                Home home = DataHelper.deserialize(r.getData(), Home.class);

                                for (int x = 0; x < home.getEntries().size(); x++) {
                                    if (entriesHashMap.get(home.getEntries().get(x).getId()) == null) {
                                        entriesHashMap.put(home.getEntries().get(x).getId(), home.getEntries().get(x));
                                    }
                                }

                                for (int y = 0; y < home.getReciterses().size(); y++) {
                                    if (recitersesHashMap.get(home.getReciterses().get(y).getId()) == null) {
                                        recitersesHashMap.put(home.getReciterses().get(y).getId(), home.getReciterses().get(y));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                Throwable::printStackTrace);
        JsonObjectRequest jsonRequest3 = new JsonObjectRequest(Request.Method.POST,
                "https://api.recitations.example/home", jsonBody3,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            BaseResponse r = ParsingManager.parseServerResponse(response.toString());

                            if (r.getStatus() == HttpURLConnection.HTTP_OK) {
                                Home home = DataHelper.deserialize(r.getData(), Home.class);

                                for (int x = 0; x < home.getEntries().size(); x++) {
                                    if (entriesHashMap.get(home.getEntries().get(x).getId()) == null) {
                                        entriesHashMap.put(home.getEntries().get(x).getId(), home.getEntries().get(x));
                                    }
                                }

                                for (int y = 0; y < home.getReciterses().size(); y++) {
                                    if (recitersesHashMap.get(home.getReciterses().get(y).getId()) == null) {
                                        recitersesHashMap.put(home.getReciterses().get(y).getId(), home.getReciterses().get(y));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                Throwable::printStackTrace);
        JsonObjectRequest jsonRequest4 = new JsonObjectRequest(Request.Method.POST,
                "https://api.recitations.example/home", jsonBody4,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            BaseResponse r = ParsingManager.parseServerResponse(response.toString());

                            if (r.getStatus() == HttpURLConnection.HTTP_OK) {
                                Home home = DataHelper.deserialize(r.getData(), Home.class);

                                for (int x = 0; x < home.getEntries().size(); x++) {
                                    if (entriesHashMap.get(home.getEntries().get(x).getId()) == null) {
                                        entriesHashMap.put(home.getEntries().get(x).getId(), home.getEntries().get(x));

                                    }
                                }

                                for (int y = 0; y < home.getReciterses().size(); y++) {
                                    if (recitersesHashMap.get(home.getReciterses().get(y).getId()) == null) {
                                        recitersesHashMap.put(home.getReciterses().get(y).getId(), home.getReciterses().get(y));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                Throwable::printStackTrace);


        JsonObjectRequest jsonRequest5 = new JsonObjectRequest(Request.Method.POST,
                "https://api.recitations.example/home", jsonBody5,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            BaseResponse r = ParsingManager.parseServerResponse(response.toString());

                            if (r.getStatus() == HttpURLConnection.HTTP_OK) {
                                Home home = DataHelper.deserialize(r.getData(), Home.class);

                                for (int x = 0; x < home.getEntries().size(); x++) {
                                    if (entriesHashMap.get(home.getEntries().get(x).getId()) == null) {
                                        entriesHashMap.put(home.getEntries().get(x).getId(), home.getEntries().get(x));

                                    }
                                }

                                for (int y = 0; y < home.getReciterses().size(); y++) {
                                    if (recitersesHashMap.get(home.getReciterses().get(y).getId()) == null) {
                                        recitersesHashMap.put(home.getReciterses().get(y).getId(), home.getReciterses().get(y));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                Throwable::printStackTrace);


        // The last request also stores everything collected so far
        JsonObjectRequest jsonRequest6 = new JsonObjectRequest(Request.Method.POST,
                "https://api.recitations.example/home", jsonBody6,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            BaseResponse r = ParsingManager.parseServerResponse(response.toString());

                            if (r.getStatus() == HttpURLConnection.HTTP_OK) {
                                Home home = DataHelper.deserialize(r.getData(), Home.class);

                                for (int x = 0; x < home.getEntries().size(); x++) {
                                    if (entriesHashMap.get(home.getEntries().get(x).getId()) == null) {
                                        entriesHashMap.put(home.getEntries().get(x).getId(), home.getEntries().get(x));

                                    }
                                }

                                for (int y = 0; y < home.getReciterses().size(); y++) {
                                    if (recitersesHashMap.get(home.getReciterses().get(y).getId()) == null) {
                                        recitersesHashMap.put(home.getReciterses().get(y).getId(), home.getReciterses().get(y));
                                    }
                                }

                                // Copies whatever the maps hold when this listener runs into the
                                // lists cleared at the start of performBrowsHome.
                                dataList.addAll(entriesHashMap.values());
                                recitersesList.addAll(recitersesHashMap.values());
                                // An empty merge stores nothing, so the database keeps its old
                                // entries and the entries observer gets no new list.
                                if (dataList.size() > 0) {
                                    entriesViewModel.insertEntriesList(dataList);
                                    entriesViewModel.insertRecitersList(recitersesList);

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                Throwable::printStackTrace);


        // Volley may finish these six requests in any order; their order here does not fix the
        // order of the replies.
        volleyNetworkHelper.addToRequestQueue(jsonRequest);
        volleyNetworkHelper.addToRequestQueue(jsonRequest2);
        volleyNetworkHelper.addToRequestQueue(jsonRequest3);
        volleyNetworkHelper.addToRequestQueue(jsonRequest4);
        volleyNetworkHelper.addToRequestQueue(jsonRequest5);
        volleyNetworkHelper.addToRequestQueue(jsonRequest6);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again here so the observers added by the delayed block below draw.
        isActive = true;
        // Runs 300 ms after resume.
        new Handler().postDelayed(() -> {
            // The fragment may leave its activity or lose its view during the 300 ms, and then the
            // block does nothing.
            if (getActivity() != null && getView() != null) {
                // The observers the last resume added to this view go before new ones come.
                entriesViewModel.getAllEntries().removeObservers(getViewLifecycleOwner());
                entriesViewModel.getAllHistory().removeObservers(getViewLifecycleOwner());
                if (forYouTracksData != null) forYouTracksData.removeObservers(getViewLifecycleOwner());
                // Clearing the activity's ViewModelStore drops every view model in it, so the get
                // below builds a new EntriesViewModel whose LiveData the new observers watch.
                getActivity().getViewModelStore().clear();

                entriesViewModel = new ViewModelProvider(requireActivity()).get(EntriesViewModel.class);

                // Observers live as long as this view, so a home left for another screen no
                // longer touches its views. The lambda parameter shadows the static dataList:
                // inside this observer, dataList is the list emitted by the database.
                entriesViewModel.getAllEntries().observe(getViewLifecycleOwner(), (List<QuranEntity> dataList) -> {
                    if (isActive) {
                        // Hidden on the first emission even when the list is empty.
                        progressBar.setVisibility(View.GONE);

                        // setRefreshing(false) runs only for a non-empty list, so an empty
                        // database leaves the pull spinner as it was.
                        if (dataList.size() > 0 && isActive) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            if (dataList.isEmpty()) {
                                quranSelectionLayout.setVisibility(View.GONE);
                            } else {
                                quranSelectionLayout.setVisibility(View.VISIBLE);
                                if (quranSelectionAdapter != null) {
                                    quranSelectionAdapter.setData(dataList);
                                } else {
                                    // The link shows only when the list is longer than the cap: 7
                                    // entries against QURAN_SELECTION_LIMIT 5 shows it, 5 hides
                                    // it.
                                    if (dataList.size() > QURAN_SELECTION_LIMIT) {
                                        showAllQuranSelecttion.setVisibility(View.VISIBLE);
                                    } else {
                                        showAllQuranSelecttion.setVisibility(View.GONE);
                                    }
                                    setupRecyclerViewSorted(recyclerViewQuranSelection, dataList, quranSelectionAdapter, QURAN_SELECTION_LIMIT);
                                }
                            }
                        }
                    }

                });

                // Observes the listening history; besides filling the history section, its first
                // non-empty emission after view creation builds the most-listened sections and
                // starts the for-you requests.
                entriesViewModel.getAllHistory().observe(getViewLifecycleOwner(), historyList -> {
                    if (isActive) {


                        if (!historyList.isEmpty()) {
                            if (firstTime) {
                                firstTime = false;

                                for (QuranEntity item : historyList
                                ) {
                                    // Each history item goes into the map with its own listen
                                    // count as the value to sort by.
                                    mostListendTracks.put(item, item.getListenCount());
                                }



                                // The sorted entries are reduced to their track keys, most
                                // listened first.
                                List<Map.Entry<QuranEntity, Integer>> filterdMostListenedEntries = entriesSortedByValues(mostListendTracks);
                                List<QuranEntity> filterdMostListenedEntries2 = new ArrayList<>();
                                for (int x = 0; x < filterdMostListenedEntries.size(); x++) {
                                    filterdMostListenedEntries2.add(filterdMostListenedEntries.get(x).getKey());

                                }

                                // Only the top quarter, rounded down, goes to the most-listened
                                // section: 10 tracks give 2, 7 give 1, and fewer than 4 give an
                                // empty list, which hides both most-listened sections.
                                setupMostListenedTracksRecyclerView(mostListnedTracksRecyclerView, filterdMostListenedEntries2.subList(0, filterdMostListenedEntries2.size() / 4));
                                // For-you requests go out for the five most listened tracks when
                                // more than five exist; 8 tracks send five requests and 3 tracks
                                // send three.
                                if (filterdMostListenedEntries.size() > 5) {
                                    getForYouFromQuranEntity(filterdMostListenedEntries2.subList(0, 5));

                                } else {
                                    getForYouFromQuranEntity(filterdMostListenedEntries2);

                                }


                            }
                        }
                        if (historyList.isEmpty()) {
                            history_layout.setVisibility(View.GONE);

                        } else {
                            history_layout.setVisibility(View.VISIBLE);
                            // 5 history items are more than HISTORY_LIMIT 4, so the show-all link
                            // appears; 4 or fewer hide it.
                            if (historyList.size() > HISTORY_LIMIT) {
                                showAllHistory.setVisibility(View.VISIBLE);
                            } else {
                                showAllHistory.setVisibility(View.GONE);
                            }
                            setupRecyclerViewSorted(listnedHistoryRecyclerView, historyList, historyAdapter, HISTORY_LIMIT);
                        }
                    }
                });

                forYouTracksData = entriesViewModel.getAllForYouTracks();
                forYouTracksData.observe(getViewLifecycleOwner(), (List<QuranEntity> forYouTracks) -> {
                    if (isActive) {
                        if (forYouTracks.isEmpty()) {
                            tracks_for_you_layout.setVisibility(View.GONE);

                        } else {
                            tracks_for_you_layout.setVisibility(View.VISIBLE);
                            // Shuffles the emitted list in place, so the order shown changes on
                            // each emission.
                            Collections.shuffle(forYouTracks);

                            // Cap of 4 passed directly: 5 for-you tracks show the link, 4 hide it.
                            if (forYouTracks.size() > 4) {
                                show_all_tracks_fore_you.setVisibility(View.VISIBLE);
                            } else {
                                show_all_tracks_fore_you.setVisibility(View.GONE);
                            }
                            setupRecyclerViewSorted(recyclerView_tracks_for_you, forYouTracks, tracksForYouAdapter, 4);
                        }
                    }

                });
                entriesViewModel.refreshFavorite();
            }
        }, 300);

    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // menu_main supplies the settings item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Opening settings does not consume the event; the result of super is returned in every
        // case.
        if (item.getItemId() == (R.id.settings)) {
            getActivity().startActivity(new Intent(getActivity(), SettingsActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Tints the toolbar's menu items when the menu is prepared.
        ToolbarContentTintHelper.handleOnPrepareOptionsMenu(requireActivity(), toolbar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }

    /**
     * Builds one reciter item per author from the tracks' author fields, with listedRecitersList
     * recording author ids already seen; a later track of a listed author adds its count to that
     * author's item.
     */
    private void setupMostListenedRecitersRecyclerView(List<QuranEntity> filterdMostListenedEntries) {
        // Holds author ids in the same order as filteredList, so the index of an id in it is the
        // index of that author's item in filteredList.
        List<Integer> listedRecitersList = new ArrayList<>();
        List<RecitersEntity> filteredList = new ArrayList<>();


        for (int i = 0; i < filterdMostListenedEntries.size(); i++) {
            RecitersEntity recitersEntity = new RecitersEntity()
                    .setId(filterdMostListenedEntries.get(i).getAuthor_id())
                    .setName(filterdMostListenedEntries.get(i).getReciter_name())
                    .setListenCount(filterdMostListenedEntries.get(i).getListenCount())
                    .setReciterImage(filterdMostListenedEntries.get(i).getReciter_photo());

            // For tracks by authors 7, 9 and 7 with counts 5, 3 and 2, the items become author 7
            // with 7 listens and author 9 with 3, in first-seen order; the list is not re-sorted
            // after adding.
            if (listedRecitersList.contains(filterdMostListenedEntries.get(i).getAuthor_id())) {
                RecitersEntity listed = filteredList.get(listedRecitersList.indexOf(filterdMostListenedEntries.get(i).getAuthor_id()));
                listed.setListenCount(listed.getListenCount() + filterdMostListenedEntries.get(i).getListenCount());
            } else {
                listedRecitersList.add(filterdMostListenedEntries.get(i).getAuthor_id());

                filteredList.add(recitersEntity);
            }

        }

        setupRecitersRecyclerView(mostListenedRecitersRecyclerView, filteredList);

    }

    /**
     * Shows both most-listened sections for a non-empty list and hides both for an empty one; the
     * reciters section is built from these same tracks.
     */
    private void setupMostListenedTracksRecyclerView(RecyclerView mostListnedTracksRecyclerView, List<QuranEntity> filterdMostListenedEntries) {
        if (filterdMostListenedEntries.isEmpty()) {
            mostListenedTracksLayout.setVisibility(View.GONE);
            mostListenedRecitersLayout.setVisibility(View.GONE);

        } else {
            mostListenedTracksLayout.setVisibility(View.VISIBLE);
            mostListenedRecitersLayout.setVisibility(View.VISIBLE);


            // 5 tracks against MOST_LISTENED_LIMIT 4 show the link, 4 hide it.
            if (filterdMostListenedEntries.size() > MOST_LISTENED_LIMIT) {
                showAllMostListedTracks.setVisibility(View.VISIBLE);
            } else {
                showAllMostListedTracks.setVisibility(View.GONE);
            }
            setupRecyclerViewSorted(mostListnedTracksRecyclerView, filterdMostListenedEntries, mostListnedTracksAdapter, MOST_LISTENED_LIMIT);
            setupMostListenedRecitersRecyclerView(filterdMostListenedEntries);

        }
    }

    /**
     * Merges into recitersesHashMap, keeping the first item per id; that map also holds reciters
     * gathered by performBrowsHome. The list shown is the items given, in their order.
     */
    private void setupRecitersRecyclerView(RecyclerView recyclerView, List<RecitersEntity> items) {
        for (int i = 0; i < items.size(); i++) {
            if (recitersesHashMap.get(items.get(i).getId()) == null) {
                recitersesHashMap.put(items.get(i).getId(), items.get(i));

            }
        }

        // Horizontal rows, unlike the vertical track lists built in setupRecyclerViewSorted.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        setListItems(recyclerView, items);
    }


    private void setListItems(final RecyclerView recyclerView, final List<RecitersEntity> list) {
        // When ValidatorUtils.isEmpty reports the list empty, no adapter is set and the recycler
        // keeps whatever it showed before.
        if (!ValidatorUtils.isEmpty(list)) {
            RecitersAdapter adapter = new RecitersAdapter(list, (position, reciter) -> {

                MusicPlayerRemote.notifyQueueChange();
                Bundle bundle = new Bundle();
                // The reciter passed on is read from this list by position, not from the reciter
                // argument of the callback.
                bundle.putParcelable("passed_reciter", list.get(position));
                Navigation.findNavController(getActivity(), R.id.fragment_container).navigate(R.id.action_go_to_reciter, bundle);

            });
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Returns the text between the first textFrom and the first textTo after it: text "a[b]c",
     * from "[", to "]" gives "b". If textFrom is missing, indexOf gives -1 and the cut starts at
     * textFrom.length() - 1. If textTo is missing after that point, substring(0, -1) throws
     * StringIndexOutOfBoundsException.
     */
    public static String getBetweenStrings(
            String text,
            String textFrom,
            String textTo) {

        String result = "";

        // Cut the beginning of the text to not occasionally meet a
        // 'textTo' value in it:
        result =
                text.substring(
                        text.indexOf(textFrom) + textFrom.length(),
                        text.length());

        // Cut the excessive ending of the text:
        result =
                result.substring(
                        0,
                        result.indexOf(textTo));

        return result;
    }


    /**
     * Each call sets a new layout manager and a new SortedSorahAdapter capped at limit rows; the
     * divider is added only to a list that has none yet.
     */
    private void setupRecyclerViewSorted(RecyclerView recyclerView, List<QuranEntity> items, SortedSorahAdapter adapter, int limit) {

        // A new layout manager on every call; RecyclerView accepts a replacement for the one set
        // before.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new LineDeviderItemDecoration(getActivity()));
        setListItemsSorted(recyclerView, items, adapter, limit);
    }

    private void setListItemsSorted(final RecyclerView recyclerView, final List<QuranEntity> list, SortedSorahAdapter sortedAdapter, int limit) {

        // A new adapter is built on each call from the list and the cap; the sortedAdapter
        // parameter is not read here.
        SortedSorahAdapter adapter = new SortedSorahAdapter(getActivity(), list, new OnTrackClickListener() {
            @Override
            public void OnPlayTrack(int postion, List<QuranEntity> mp3sList) {
                // With the flag up, taps are ignored: a tap at 0 ms opens the queue, a tap at 150
                // ms does nothing, and one at 250 ms opens it again.
                if (!freezClick) {
                    MusicPlayerRemote.openQueue(mp3sList, postion, true);
                    freezClick = true;
                    new Handler().postDelayed(() -> freezClick = false, 200);
                }

            }

            @Override
            public void OnPlayTrack2(int postion, List<Entries> mp3sList) {

            }

            @Override
            public void OnLoveTrack(int postion, List<QuranEntity> mp3sList) {
                // Flips the tapped track's favorite state in the entries table, then hands the
                // same entity to MusicUtil to toggle it there.
                entriesViewModel.updateEntry(mp3sList.get(postion).setFavorite(!mp3sList.get(postion).isFavorite));
                MusicUtil.INSTANCE.toggleFavorite(requireContext(), mp3sList.get(postion));

                // Raising the flag makes the favorite receiver skip the next broadcast it gets;
                // that receiver lowers the flag afterwards.
                internalFavoritToggleChange = true;
                if(quranSelectionAdapter != null){
                    quranSelectionAdapter.notifyItemChanged(postion);
                }


            }

            @Override
            public void OnMenuClickListener(int postion, List<QuranEntity> mp3sList, int item_id) {

            }


        }, limit);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives the favorite-changed broadcast and writes the carried track's favorite state into
     * the entries, favorites and for-you tables, then redraws any adapter that is set. A broadcast
     * that comes while internalFavoritToggleChange is up changes nothing.
     */
    private final BroadcastReceiver updateFavoriteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // A broadcast without extras leaves internalFavoritToggleChange as it is, so the next
            // broadcast with extras is still skipped.
            if (intent.getExtras() != null) {
                QuranEntity entity = intent.getExtras().getParcelable("toggled_favorite_track");
                // For example, after a tap in this list the flag is up; the next broadcast with
                // extras is skipped and lowers the flag, and a later one is applied.
                if (entity != null && !internalFavoritToggleChange) {

                    entriesViewModel.updateEntry(entity.setFavorite(entity.isFavorite));
                    entriesViewModel.updateFavoritTrack(entity.setFavorite(entity.isFavorite));
                    entriesViewModel.updateForYouTrack(entity.setFavorite(entity.isFavorite));


                    if (quranSelectionAdapter != null) {
                        quranSelectionAdapter.notifyDataSetChanged();
                    }

                    if (mostListnedTracksAdapter != null) {
                        mostListnedTracksAdapter.notifyDataSetChanged();

                    }
                    if (tracksForYouAdapter != null) {
                        tracksForYouAdapter.notifyDataSetChanged();

                    }

                    if(historyAdapter != null){
                        historyAdapter.notifyDataSetChanged();
                    }
                }

                // Lowered for every broadcast with extras, applied or skipped, so only one
                // broadcast is skipped per tap.
                internalFavoritToggleChange = false;
            }
        }
    };
    private boolean internalFavoritToggleChange = false;

    /**
     * Fetches the reciters grouped by letter for the content language with a GET and stores them
     * as the A-Z reciters through alphapiticalHoly.
     */
    private void asyncRequestBrowseAlphabeticalHolyQuran() {

        String URL = "https://api.recitations.example/getAlphabeticalHolyQuran?locale=" + PreferenceUtil.INSTANCE.getContentLanguage();
        Log.i("SERV", URL);

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET,
                URL, null,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());

                    try {
                        BaseResponse r = ParsingManager.parseServerResponse(response.toString());

                        if (r.getStatus() == HttpURLConnection.HTTP_OK) {
                            Gson gson = new Gson();
                            // Gson reads the whole reply into AlphabeticalHolyQuran, not the data
                            // part that ParsingManager returns.
                            AlphabeticalHolyQuran alphabeticalHolyQuran = gson.fromJson(response.toString(), AlphabeticalHolyQuran.class);
                            alphapiticalHoly(alphabeticalHolyQuran);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }
                },
                error -> {
                    VolleyLog.e("Error: ", error.getMessage());
                    System.out.println("Error: " + error.getMessage());
                });

        // A 30000 ms timeout per try, with Volley's default retry count and backoff multiplier.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonRequest);
    }

    /**
     * Sends one POST per category id, eight in all, each with sort 1 and the content language.
     * Each listener stores its entries with the id it asked for, so the order in which replies
     * arrive does not decide which section receives which list.
     */
    private void asyncRequestBrowseCategoryDetails() {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("category_id", 4);
            jsonBody.put("sort", 1);
            jsonBody.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonBody1 = new JSONObject();
        try {
            jsonBody1.put("category_id", 5);
            jsonBody1.put("sort", 1);
            jsonBody1.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonBody2 = new JSONObject();
        try {
            jsonBody2.put("category_id", 6);
            jsonBody2.put("sort", 1);
            jsonBody2.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonBody3 = new JSONObject();
        try {
            jsonBody3.put("category_id", 7);
            jsonBody3.put("sort", 1);
            jsonBody3.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonBody4 = new JSONObject();
        try {
            jsonBody4.put("category_id", 8);
            jsonBody4.put("sort", 1);
            jsonBody4.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonBody5 = new JSONObject();
        try {
            jsonBody5.put("category_id", 9);
            jsonBody5.put("sort", 1);
            jsonBody5.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonBody6 = new JSONObject();
        try {
            jsonBody6.put("category_id", 13);
            jsonBody6.put("sort", 1);
            jsonBody6.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonBody7 = new JSONObject();
        try {
            jsonBody7.put("category_id", 22);
            jsonBody7.put("sort", 1);
            jsonBody7.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST,
                "https://api.recitations.example/getCategoryDetails", jsonBody,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());

                    try {
                        BaseResponse r = ParsingManager.parseServerResponse(response.toString());

                        if (r.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(r.getData(), Home.class);
                            // An empty list is not stored, so the section keeps its earlier
                            // entries.
                            if (!home.getEntries().isEmpty()) {
                                entriesViewModel.insertSectionList(home.getEntries(), 4);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }
                },
                error -> VolleyLog.e("Error: ", error.getMessage()));

        JsonObjectRequest jsonRequest1 = new JsonObjectRequest(Request.Method.POST,
                "https://api.recitations.example/getCategoryDetails", jsonBody1,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());

                    try {
                        BaseResponse r = ParsingManager.parseServerResponse(response.toString());

                        if (r.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(r.getData(), Home.class);
                            if (!home.getEntries().isEmpty()) {
                                entriesViewModel.insertSectionList(home.getEntries(), 5);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }
                },
                error -> VolleyLog.e("Error: ", error.getMessage()));

        JsonObjectRequest jsonRequest2 = new JsonObjectRequest(Request.Method.POST,
                "https://api.recitations.example/getCategoryDetails", jsonBody2,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());

                    try {
                        BaseResponse r = ParsingManager.parseServerResponse(response.toString());

                        if (r.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(r.getData(), Home.class);
                            if (!home.getEntries().isEmpty()) {
                                entriesViewModel.insertSectionList(home.getEntries(), 6);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }
                },
                error -> VolleyLog.e("Error: ", error.getMessage()));
        JsonObjectRequest jsonRequest3 = new JsonObjectRequest(Request.Method.POST,
                "https://api.recitations.example/getCategoryDetails", jsonBody3,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());

                    try {
                        BaseResponse r = ParsingManager.parseServerResponse(response.toString());

                        if (r.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(r.getData(), Home.class);
                            if (!home.getEntries().isEmpty()) {
                                entriesViewModel.insertSectionList(home.getEntries(), 7);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }
                },
                error -> VolleyLog.e("Error: ", error.getMessage()));
        JsonObjectRequest jsonRequest4 = new JsonObjectRequest(Request.Method.POST,
                "https://api.recitations.example/getCategoryDetails", jsonBody4,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());

                    try {
                        BaseResponse r = ParsingManager.parseServerResponse(response.toString());

                        if (r.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(r.getData(), Home.class);
                            if (!home.getEntries().isEmpty()) {
                                entriesViewModel.insertSectionList(home.getEntries(), 8);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }
                },
                error -> VolleyLog.e("Error: ", error.getMessage()));


        JsonObjectRequest jsonRequest5 = new JsonObjectRequest(Request.Method.POST,
                "https://api.recitations.example/getCategoryDetails", jsonBody5,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());

                    try {
                        BaseResponse r = ParsingManager.parseServerResponse(response.toString());

                        if (r.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(r.getData(), Home.class);
                            if (!home.getEntries().isEmpty()) {
                                entriesViewModel.insertSectionList(home.getEntries(), 9);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }
                },
                error -> VolleyLog.e("Error: ", error.getMessage()));

        JsonObjectRequest jsonRequest6 = new JsonObjectRequest(Request.Method.POST,
                "https://api.recitations.example/getCategoryDetails", jsonBody6,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());

                    try {
                        BaseResponse r = ParsingManager.parseServerResponse(response.toString());

                        if (r.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(r.getData(), Home.class);
                            if (!home.getEntries().isEmpty()) {
                                entriesViewModel.insertSectionList(home.getEntries(), 13);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }
                },
                error -> VolleyLog.e("Error: ", error.getMessage()));


        JsonObjectRequest jsonRequest7 = new JsonObjectRequest(Request.Method.POST,
                "https://api.recitations.example/getCategoryDetails", jsonBody7,
                response -> {
                    VolleyLog.v("Response:%n %s", response.toString());
                    System.out.println("Response: " + response.toString());

                    try {
                        BaseResponse r = ParsingManager.parseServerResponse(response.toString());

                        if (r.getStatus() == HttpURLConnection.HTTP_OK) {
                            Home home = DataHelper.deserialize(r.getData(), Home.class);
                            if (!home.getEntries().isEmpty()) {
                                entriesViewModel.insertSectionList(home.getEntries(), 22);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("Exception: " + e.getMessage());
                    }
                },
                error -> VolleyLog.e("Error: ", error.getMessage()));


        // Enqueue order is 22, 7, 5, 4, 6, 8, 9, 13; replies may still come back in any order.
        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonRequest7);
        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonRequest3);
        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonRequest1);
        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonRequest);
        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonRequest2);
        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonRequest4);
        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonRequest5);
        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonRequest6);

    }

    /**
     * Flattens every letter's list into reciter entities tagged with the current content language
     * and inserts them in one call after the loop.
     */
    void alphapiticalHoly(AlphabeticalHolyQuran holyQuran) {
        Iterator<Map.Entry<String, ArrayList<WrapperData>>> iterator = holyQuran.getAlphabeticalHolyQuran().entrySet().iterator();
        List<RecitersEntity> recitersEntities = new ArrayList<>();

        while (iterator.hasNext()) {
            Map.Entry<String, ArrayList<WrapperData>> entry = iterator.next();
            Log.i("LOLO", entry.getKey() + " = " + entry.getValue());

            List<WrapperData> wrapperData = entry.getValue();

            List<Object> data = new ArrayList<>();

            for (int i = 0; i < wrapperData.size(); i++) {
                data.add(wrapperData.get(i).getDataAlphabtical());

                recitersEntities.add(new RecitersEntity().setId(wrapperData.get(i).getDataAlphabtical().getId()).setName(wrapperData.get(i).getDataAlphabtical().getName()).setReciterImage(wrapperData.get(i).getDataAlphabtical().getPhoto()).setLanguage(PreferenceUtil.INSTANCE.getContentLanguage()));
            }

            // Once the loop ends the object's map is empty, so a second call with the same object
            // inserts an empty list.
            iterator.remove(); // drops the processed entry from the map


        }
        entriesViewModel.insertAZReciters(recitersEntities);


    }

    /**
     * Copies the bytes read from a fixed URL into test.txt under the data folder of external
     * storage; a malformed URL, an I/O failure or a refused permission is logged under "SYNC
     * getUpdate" and ends the copy.
     */
    public void DownloadFiles() {

        try {
            URL u = new URL("http://www.softhouse.example/demo/sample/20001.kml");
            InputStream is = u.openStream();
            DataInputStream dis = new DataInputStream(is);

            byte[] buffer = new byte[1024];
            int length;

            FileOutputStream fos = new FileOutputStream(new File(Environment.getExternalStorageDirectory()
                    + "/data/" + "test.txt"));
            // read returns -1 at the end of the stream, which stops the loop; each pass writes
            // only the bytes read, up to 1024.
            while ((length = dis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }

        } catch (MalformedURLException mue) {
            Log.e("SYNC getUpdate", "malformed url error", mue);
        } catch (IOException ioe) {
            Log.e("SYNC getUpdate", "io error", ioe);
        } catch (SecurityException se) {
            Log.e("SYNC getUpdate", "security error", se);
        }


    }
}
