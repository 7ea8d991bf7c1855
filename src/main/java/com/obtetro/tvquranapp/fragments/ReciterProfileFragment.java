/*
 * Shows one reciter's profile. The RecitersEntity passed under "passed_reciter" supplies the id,
 * and a Volley POST fetches the profile for that id and the content locale. A successful response
 * fills the headers, the photo and a sectioned list with one section per recitation. The love icon
 * reflects a LiveData query for a favorite-reciter row, and clicking it writes the opposite state.
 * Track hearts inside sections update the entity, toggle it through MusicUtil, and set a flag that
 * the favorite-change receiver checks before applying its own update; the receiver is registered
 * in onViewCreated and unregistered in onDestroyView.
 */
package com.obtetro.tvquranapp.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.Picasso;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.activities.MainActivity;
import com.obtetro.tvquranapp.adapter.SortedSorahAdapter;
import com.obtetro.tvquranapp.data.parsing.ParsingManager;
import com.obtetro.tvquranapp.db.EntriesViewModel;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.model.Entries;
import com.obtetro.tvquranapp.model.ReciterProfileSection;
import com.obtetro.tvquranapp.model.Reciters;
import com.obtetro.tvquranapp.network.helper.DataHelper;
import com.obtetro.tvquranapp.network.helper.VolleyNetworkHelper;
import com.obtetro.tvquranapp.network.listeneres.OnTrackClickListener;
import com.obtetro.tvquranapp.network.response.BaseResponse;
import com.obtetro.tvquranapp.services.MusicPlayerRemote;
import com.obtetro.tvquranapp.utils.HeaderView;
import com.obtetro.tvquranapp.utils.LineDeviderItemDecoration;
import com.obtetro.tvquranapp.utils.MusicUtil;
import com.obtetro.tvquranapp.utils.PreferenceUtil;
import com.obtetro.tvquranapp.utils.ValidatorUtils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ReciterProfileFragment extends Fragment implements AppBarLayout.OnOffsetChangedListener {
    private HeaderView toolbarHeaderView;
    private HeaderView floatHeaderView;
    /**
     * Stays -1 when no arguments were passed, and that value then goes to the favorite query and
     * the profile request.
     */
    private int reciterId = -1;
    /**
     * True while onOffsetChanged has hidden toolbarHeaderView. Visibility changes only when the
     * collapse state crosses full collapse.
     */
    private boolean isHideToolbarView = false;
    EntriesViewModel entriesViewModel;
    RecyclerView recyclerView;
    boolean freezClick = false;
    /**
     * Set after an in-list heart tap. The receiver clears it on every broadcast that carries
     * extras, so it suppresses the entity update for the next such broadcast only.
     */
    boolean internalFavoritToggleChange = false;
    private AppCompatImageView loveImg;
    private AppCompatImageView share_img;
    private boolean isFavorite = false;
    private View view;
    /**
     * Filled from the arguments and later updated in place with the server's name and image, so
     * the love and share actions use the latest values.
     */
    private RecitersEntity currentReciter;

    public ReciterProfileFragment() {
    }

    private boolean isActive = true;

    /**
     * Handles favorite-state changes for single tracks. It copies the new flag into the stored
     * entity unless the change came from this screen's own list.
     */
    private final BroadcastReceiver updateFavoriteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent.getExtras() != null) {

                // A broadcast with extras but without this parcelable still reaches the reset
                // below and clears the flag.
                QuranEntity newFavoriteTrack = intent.getExtras().getParcelable("toggled_favorite_track");

                if (newFavoriteTrack != null) {

                    // Mean the position has be toggled from out side ?

                    if (!internalFavoritToggleChange) {

                        if (newFavoriteTrack.isFavorite) {

                            // Mean the track has be added to favorite
                            // Set it back as favorite
                            entriesViewModel.updateEntry(newFavoriteTrack.setFavorite(true));

                        } else {

                            // Mean the track has be removed from favorite
                            // Set it back as NOT favorite
                            entriesViewModel.updateEntry(newFavoriteTrack.setFavorite(false));

                        }

                        // Before the server response has installed an adapter there is no list to
                        // refresh.
                        if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();


                    }

                }


                // Reset toggle value
                internalFavoritToggleChange = false;

            }


        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((MainActivity) requireActivity()).setBottomBarVisibility(View.GONE);

        ((MainActivity) requireActivity()).collapsePanel();

        isActive = true;

        // Without arguments currentReciter stays null, so the love and share clicks do nothing.
        if (getArguments() != null) {

            currentReciter = getArguments().getParcelable("passed_reciter");

            assert currentReciter != null;

            reciterId = currentReciter.getId();

        }

        view = inflater.inflate(R.layout.fragment_reciter_profile2, container, false);

         loveImg = view.findViewById(R.id.love_img);

         share_img=view.findViewById(R.id.share_img);

        // Scoped to this fragment rather than the activity.
        entriesViewModel = new ViewModelProvider(ReciterProfileFragment.this).get(EntriesViewModel.class);

        // isFavorite mirrors whether a favorite-reciter row exists. The love click writes its
        // opposite, and this observer then updates the icon. The observer lives as long as this
        // view.
        entriesViewModel.isFavoriteReciter(reciterId).observe(getViewLifecycleOwner(), entries -> {
            // isActive is false after onDestroyView or onDetach, so late emissions leave the icon
            // alone.
            if (isActive) {
                if (entries.isEmpty()) {

                    loveImg.setImageResource(R.drawable.ic_favorite_border);
                    isFavorite = false;

                } else {

                    loveImg.setImageResource(R.drawable.ic_favorite);
                    isFavorite = true;

                }
            }
        });

        recyclerView = view.findViewById(R.id.recycler_view);

        AppBarLayout appbar = view.findViewById(R.id.appbar);
        appbar.addOnOffsetChangedListener(this);
        toolbarHeaderView = view.findViewById(R.id.toolbar_header_view);

        floatHeaderView = view.findViewById(R.id.float_header_view);

        loveImg.setOnClickListener(v -> {

            if (currentReciter != null) {

                entriesViewModel.insertFavoriteReciter(currentReciter.setFavorite(!isFavorite));

            }

        });

        share_img.setOnClickListener(v -> {

            if (currentReciter != null) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The message is in Arabic when the content language is "ar" and in English
                // otherwise. Both versions embed the language code, the reciter id, and the name
                // with spaces turned into hyphens ("First Last" becomes "First-Last"), followed by
                // the app's store link.
                sendIntent.putExtra(Intent.EXTRA_TEXT, ((PreferenceUtil.INSTANCE.getContentLanguage().equals("ar"))? "استمع الي " + currentReciter.getName()+" علي تي في قران \n" + "https://recitations.example/" + PreferenceUtil.INSTANCE.getContentLanguage() + "/scholar/" + currentReciter.getId() + "/profile/" + currentReciter.getName().replace(" ", "-") + "\nيمكنك تحميل التطبيق من خلال الرابط التالي" :"Listen To " + currentReciter.getName() +" at TV Quran \n"  + "https://recitations.example/" + PreferenceUtil.INSTANCE.getContentLanguage() + "/scholar/" + currentReciter.getId() + "/profile/" + currentReciter.getName().replace(" ", "-") + "\nYou can download the app from:") + "\nhttps://play.google.com/store/apps/details?id=com.obtetro.tvquranapp&hl");
                sendIntent.setType("text/plain");
                // A chooser with no title lets the user pick the target app each time.
                startActivity(Intent.createChooser(sendIntent, null));
            }

        });


        asyncRequestBrowseProfile(reciterId);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Not exported, so only broadcasts from this app reach the receiver (the flag exists from API 33).
        IntentFilter favoriteFilter = new IntentFilter("code.name.monkey.retromusicfavoritestatechanged");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(updateFavoriteReceiver, favoriteFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireContext().registerReceiver(updateFavoriteReceiver, favoriteFilter);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the love-icon observer body from touching views from here on.
        isActive = false;

        try {

            // unregisterReceiver throws for a receiver that is not registered, and requireContext
            // throws when detached. Both are ignored so teardown continues.
            requireContext().unregisterReceiver(updateFavoriteReceiver);

        } catch (Exception ignored) {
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

    private void asyncRequestBrowseProfile(int reciterId) {


        // The body holds reciter_id and locale. If a put fails, the exception is only printed and
        // a partial body is sent.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("reciter_id",reciterId);
            jsonObject.put("locale", PreferenceUtil.INSTANCE.getContentLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.recitations.example/reciterProfile", jsonObject, response -> {


            VolleyLog.v("Response:%n %s", response.toString());

            System.out.println("Response: " + response.toString());

            try {

                BaseResponse baseResponse = ParsingManager.parseServerResponse(response.toString());

                // The body carries its own status, and only 200 goes on. Any other status leaves
                // the screen unchanged: headers unbound, icons untouched, no list.
                if (baseResponse.getStatus() == HttpURLConnection.HTTP_OK) {
                    // Setup Lite Entries Section

                    Reciters currentProfileReciters = DataHelper.deserialize(baseResponse.getData(), Reciters.class);

                    final SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();

                    toolbarHeaderView.bindTo(currentProfileReciters.getName(), "");
                    floatHeaderView.bindTo(currentProfileReciters.getName(), "");

                    // The love and share icons are made visible only here, after a good response.
                    loveImg.setVisibility(View.VISIBLE);
                    share_img.setVisibility(View.VISIBLE);

                    if (currentProfileReciters.getEntries() != null) {

                        // This installs a flat track list with a divider decoration. The section
                        // adapter and fresh layout manager set after the loop replace the adapter
                        // and layout manager, while the decoration stays.
                        setupRecyclerView(recyclerView, currentProfileReciters.getEntries());
                    }

                    // The chained setters update the argument entity with the server's image and
                    // name, so later shares and favorite writes use them.
                    currentReciter.setReciterImage(currentProfileReciters.getReciterImage()).setName(currentProfileReciters.getName());

                    // Picasso shows the default author image while loading and on failure.
                    Picasso.get().load(currentProfileReciters.getReciterImage()).placeholder(R.drawable.author_default).error(R.drawable.author_default).into((ImageView) view.findViewById(R.id.image));

                    // The null check is re-evaluated on every pass. Each recitation adds one
                    // section titled by its collection and holding its entries.
                    for (int j = 0; currentProfileReciters.getRecitationses() != null && j < currentProfileReciters.getRecitationses().size(); j++) {

                        if (currentProfileReciters.getRecitationses() != null) {


                            sectionAdapter.addSection(new ReciterProfileSection(getActivity(), currentProfileReciters.getRecitationses().get(j).getCollection(), currentProfileReciters.getRecitationses().get(j).getEntries(),
                                    new ReciterProfileSection.ClickListener() {

                                        @Override
                                        public void onItemRootViewClicked(final ReciterProfileSection section, final int itemAdapterPosition) {

                                        }

                                        @Override
                                        public void onFooterRootViewClicked(final ReciterProfileSection section, final int itemAdapterPosition) {


                                            // A footer click rebinds every row of the sectioned
                                            // list.
                                            Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
                                        }

                                        @Override
                                        public void OnPlayTrack(int Postion, List<QuranEntity> entries) {

                                            // Blocks further play taps for 200 ms after one queues
                                            // a track. The release is posted on the calling
                                            // thread's looper.
                                            if (!freezClick) {

                                                MusicPlayerRemote.openQueue(entries, Postion, true);

                                                freezClick = true;

                                                Handler handler = new Handler();
                                                handler.postDelayed(() -> freezClick = false, 200);

                                            }


                                        }


                                        @Override
                                        public void OnLoveTrack(int Postion, List<QuranEntity> entries) {

                                            // Flips the entity's flag in place and saves it before
                                            // MusicUtil toggles the favorite.
                                            entriesViewModel.updateEntry(entries.get(Postion).setFavorite(!entries.get(Postion).isFavorite));

                                            MusicUtil.INSTANCE.toggleFavorite(requireContext(), entries.get(Postion));


                                            //Indicte that this change come from inside. ( To prevent refresh data again )
                                            internalFavoritToggleChange = true;

                                            // Postion counts within the section, not the list: rebind the list
                                            Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();

                                        }

                                        @Override
                                        public void OnMenuClickListener(int Postion, List<QuranEntity> entries, int item_id) {

                                        }

                                    }));
                        }
                    }

                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                    recyclerView.setAdapter(sectionAdapter);

                }

            } catch (Exception e) {

                // Any failure in parsing or binding is only printed, and whatever was bound before
                // it stays on screen.
                e.printStackTrace();


                System.out.println("Exception: " + e.getMessage());

            }


        }, error -> {
            // Network and HTTP errors are only logged; nothing on screen changes.
            VolleyLog.e("Error: ", error.getMessage());


            System.out.println("Error: " + error.getMessage());
        });

        // Queued on the shared queue from VolleyNetworkHelper. Volley delivers the response and
        // error callbacks on the main thread.
        VolleyNetworkHelper.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }




/*
        Helper Code
 */

    private void setupRecyclerView(RecyclerView recyclerView, List<QuranEntity> mQEntriess) {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));

        // Adds a divider decoration on each call; the response handler makes one call per
        // successful response.
        recyclerView.addItemDecoration(new LineDeviderItemDecoration(requireContext()));

        setListItems(recyclerView, mQEntriess);

    }

    private void setListItems(RecyclerView recyclerView, List<QuranEntity> mQEntriess) {
        if (!ValidatorUtils.isEmpty(mQEntriess)) {
            // Every callback here is empty, so these rows react to no taps. The adapter is only
            // built when ValidatorUtils reports the list as non-empty.
            SortedSorahAdapter sortedSorahAdapter = new SortedSorahAdapter(requireActivity(), mQEntriess, new OnTrackClickListener() {
                @Override
                public void OnPlayTrack(int Postion, List<QuranEntity> entries) {

                }


                @Override
                public void OnPlayTrack2(int Postion, List<Entries> entries) {

                }

                @Override
                public void OnLoveTrack(int Postion, List<QuranEntity> entries) {

                }

                @Override
                public void OnMenuClickListener(int Postion, List<QuranEntity> entries, int item_id) {

                }


            });

            recyclerView.setAdapter(sortedSorahAdapter);
            sortedSorahAdapter.notifyDataSetChanged();


        }
    }
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // Fraction collapsed: with a 300 px range, offset -150 gives 0.5 and hides the toolbar
        // header, while -300 gives 1.0 and shows it.
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

        // The flag makes each branch run once per crossing instead of on every offset callback.
        if (percentage == 1f && isHideToolbarView) {
            toolbarHeaderView.setVisibility(View.VISIBLE);
            isHideToolbarView = !isHideToolbarView;
        } else if (percentage < 1f && !isHideToolbarView) {
            toolbarHeaderView.setVisibility(View.GONE);
            isHideToolbarView = !isHideToolbarView;
        }
    }

}
