/*
 * Drives the now-playing controls screen: play/pause, previous/next, shuffle, repeat, and a seek
 * bar with time labels, plus favourite, download, queue and reciter shortcuts. Clicks call
 * MusicPlayerRemote directly, and the player callbacks overridden here (service connected, meta,
 * play state, repeat and shuffle changes) redraw the matching buttons. Favourite state reaches the
 * view three ways: a background lookup in updateFavoriteBtn, a delayed re-check after a click, and
 * a broadcast handled while the fragment is started. Download state comes from observing the view
 * model's downloaded-track list, cached in downloadedEntries and matched against the current track
 * id. Progress updates run only between onResume and onPause.
 */
package com.obtetro.tvquranapp.fragments.normal

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController

import code.name.elshafie.appthemehelper.ThemeStore
import code.name.elshafie.appthemehelper.util.ATHUtil
import code.name.elshafie.appthemehelper.util.ColorUtil
import code.name.elshafie.appthemehelper.util.MaterialValueHelper
import code.name.elshafie.appthemehelper.util.TintHelper

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.obtetro.tvquranapp.QuranPlayingService
import com.obtetro.tvquranapp.R
import com.obtetro.tvquranapp.activities.PlayingQueueActivity
import com.obtetro.tvquranapp.db.EntriesViewModel
import com.obtetro.tvquranapp.db.entities.QuranEntity
import com.obtetro.tvquranapp.db.entities.RecitersEntity
import com.obtetro.tvquranapp.extention.applyColor
import com.obtetro.tvquranapp.extention.ripAlpha
import com.obtetro.tvquranapp.fragments.base.PlayerControlsFragment
import com.obtetro.tvquranapp.helper.MusicProgressViewUpdateHelper
import com.obtetro.tvquranapp.helper.PlayPauseButtonOnClickHandler
import com.obtetro.tvquranapp.helper.color.MediaNotificationProcessor
import com.obtetro.tvquranapp.interfaces.SimpleOnSeekbarChangeListener
import com.obtetro.tvquranapp.services.MusicPlayerRemote
import com.obtetro.tvquranapp.utils.MusicUtil
import com.obtetro.tvquranapp.utils.PreferenceUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every view lookup goes through requireView, so the update methods here must only run while the
 * fragment's view exists.
 */
class PlayerPlaybackControlsFragment : PlayerControlsFragment(R.layout.fragment_player_playback_controls) {

    /**
     * Set in setColor to a text colour chosen by whether the theme background is light.
     */
    private var lastPlaybackControlsColor: Int = 0
    private var lastDisabledPlaybackControlsColor: Int = 0
    /**
     * Created in onCreate with this fragment, started in onResume and stopped in onPause.
     */
    private lateinit var progressViewUpdateHelper: MusicProgressViewUpdateHelper
    private var isFavorite: Boolean = false
    private lateinit var entiesViewmodel: EntriesViewModel
    /**
     * True when the current track's id is in downloadedEntries; a click on the download button
     * starts a download only while it is false.
     */
    private var isDownloaded: Boolean = false
    /**
     * Starts empty, so until the first emission of allDownloadedTracks the download button shows
     * as not downloaded and stays enabled.
     */
    private var downloadedEntries:List<QuranEntity> = listOf<QuranEntity>()

    /**
     * Expects the "toggled_favorite_track" extra on every broadcast; the icon follows that track's
     * own favorite flag when it is the current track, and a change to another track leaves it.
     */
    private val favoritToggleReceiver: BroadcastReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            val track :QuranEntity? =intent.extras?.getParcelable("toggled_favorite_track")
            val isFavorite= track!!.isFavorite
            val drawableResId =if (isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_border
            if (track.id == MusicPlayerRemote.currentTrack.id)
                requireView().findViewById<AppCompatImageButton>(R.id.favoritButton).setImageResource(drawableResId)
        }}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance, ahead of the view, because onResume and onPause use
        // it.
        progressViewUpdateHelper = MusicProgressViewUpdateHelper(this)


        //entities view model
        entiesViewmodel = ViewModelProvider(this).get(EntriesViewModel::class.java)

    }

    override fun onStart() {
        super.onStart()
        //toggleFavoritChagedAction
        val filter = IntentFilter("code.name.monkey.retromusicfavoritestatechanged")
        // Registered on each start and removed in onStop; from Android 13 on such a receiver must
        // say it is not for other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireContext().registerReceiver(favoritToggleReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else requireContext().registerReceiver(favoritToggleReceiver, filter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first; the play/pause listener set just below replaces the
        // PlayPauseButtonOnClickHandler that setUpPlayPauseFab installs, since a view keeps one
        // click listener.
        setUpMusicControllers()
        requireView().findViewById<FloatingActionButton>(R.id.playPauseButton).setOnClickListener {
            if (MusicPlayerRemote.isPlaying) {
                MusicPlayerRemote.pauseSong()
            } else {
                MusicPlayerRemote.resumePlaying()
            }
            // The bounce runs after every click, whether it paused or resumed.
            showBonceAnimation(requireView().findViewById(R.id.playPauseButton))
        }

        // FavoritBtn handler

        requireView().findViewById<AppCompatImageButton>(R.id.favoritButton).setOnClickListener {
            // An id of -1 means no current track, so the click then does nothing.
            if (MusicPlayerRemote.currentTrack.id != -1) {
                MusicUtil.toggleFavorite(requireContext(),
                    MusicPlayerRemote.currentTrack.setFavorite(!MusicPlayerRemote.currentTrack.isFavorite)
                )
                // Waits 400 ms, then reads the favourite state back from the repository; the empty
                // catch covers the view being gone by then, when requireView throws.
                Handler().postDelayed({
                    try {
                        updateFavoriteBtn()
                    } catch (e: Exception) {
                    }
                }, 400)
            }


        }

        // handles the textview click that opens the playing queue
        requireView().findViewById<MaterialTextView>(R.id.showPlayingQueue).setOnClickListener {
            // Opens the queue screen as a new activity with no extra options.
            ActivityCompat.startActivity(requireContext(),Intent(activity,PlayingQueueActivity::class.java),null)
        }

        // handles the reciter name click
        requireView().findViewById<MaterialTextView>(R.id.text).setOnClickListener {
            // Only the reciter's id and image are filled in from the current track; the reciter
            // screen receives this entity under "passed_reciter".
            val bundle = bundleOf(
                "passed_reciter" to RecitersEntity().setId(MusicPlayerRemote.currentTrack.author_id).setReciterImage(MusicPlayerRemote.currentTrack.reciter_photo))
            activity?.findNavController(R.id.fragment_container)
                ?.navigate(R.id.action_go_to_reciter, bundle)      }
        //handles checking/unchecking download icons
        entiesViewmodel.allDownloadedTracks.observe(viewLifecycleOwner, Observer<List<QuranEntity>> { quranEntries ->
            this.downloadedEntries=quranEntries
            // Example: entries with ids 3 and 7 while track 7 plays set the flag here;
            // updateDownloadState below then recomputes it from the same list, which also clears
            // it when the list no longer holds the track.
            for (entry in quranEntries){
                if (MusicPlayerRemote.currentTrack.id== entry.id){
                    isDownloaded=true
                }
            }
            updateDownloadState()
        })
        //handle download btn click
        requireView().findViewById<AppCompatImageButton>(R.id.downloadButton).setOnClickListener {
            // Once downloaded the button is also disabled by updateDownloadState, so this guard
            // covers clicks that land before that.
            if (!isDownloaded) {
                MusicPlayerRemote.startDownload(MusicPlayerRemote.currentTrack)
            }
        }

    }

    /**
     * Writes the favourite icon from whether the repository finds the current track in the
     * favourite playlist, a non-empty result meaning favourite.
     */
    private fun updateFavoriteBtn() {
        var drawableResId:Int= R.drawable.ic_favorite_border
        // the favorite state is looked up in the background and applied on the main thread once known
        GlobalScope.launch {
            // The track is read inside the coroutine, so it is the one current when the coroutine
            // runs, not when the method was called.
            val track :QuranEntity=MusicPlayerRemote.currentTrack
            val isFavorite :Boolean= MusicUtil.repository.isTrackExistsInFavoritePlaylist(track.id).isNotEmpty()
            drawableResId= if (isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_border

        // Nested inside launch, so the lookup on the background dispatcher finishes before the
        // view is touched on the main thread; the catch covers a view already destroyed.
        withContext(Dispatchers.Main) {
            try {

                requireView().findViewById<AppCompatImageButton>(R.id.favoritButton).setImageResource(drawableResId)
            }catch (e:java.lang.Exception){}
        }
        }

    }


    /**
     * Picks control colours from the theme background, then tints the play/pause button, seek bar
     * and volume control with either the palette's primary text colour, when adaptive colour is
     * on, or the theme accent.
     */
    override fun setColor(color: MediaNotificationProcessor) {
        val secondaryTextColor: Int = ATHUtil.resolveColor(requireContext(), android.R.attr.colorBackground)
        // A light background gets the secondary text colours, a dark one the primary text colours,
        // each with its disabled shade.
        if (ColorUtil.isColorLight(secondaryTextColor)) {
            lastPlaybackControlsColor = MaterialValueHelper.getSecondaryTextColor(requireContext(), false)
            lastDisabledPlaybackControlsColor =
                MaterialValueHelper.getSecondaryDisabledTextColor(requireContext(), false)
        } else {
            lastPlaybackControlsColor = MaterialValueHelper.getPrimaryTextColor(requireContext(), false)
            lastDisabledPlaybackControlsColor =
                MaterialValueHelper.getPrimaryDisabledTextColor(requireContext(), false)
        }
        val colorFinal = if (PreferenceUtil.isAdaptiveColor){
             color.primaryTextColor

        }else {
             ThemeStore.accentColor(requireContext())
        }
        // All tinting below uses this value.
        val tintedColor=colorFinal.ripAlpha()
        // The icon colour is a primary text colour picked for contrast, by passing whether
        // tintedColor is light.
        TintHelper.setTintAuto(requireView().findViewById(R.id.playPauseButton),MaterialValueHelper.getPrimaryTextColor(requireContext(), ColorUtil.isColorLight(tintedColor)), false)
        TintHelper.setTintAuto(requireView().findViewById(R.id.playPauseButton),  tintedColor, true)
        requireView().findViewById<SeekBar>(R.id.progressSlider).applyColor(tintedColor)
        volumeFragment?.setTintable(tintedColor)
        // Repeat, shuffle and prev/next states are redrawn after each colour change.
        updateRepeatState()
        updateShuffleState()
        updatePrevNextColor()

    }

    private fun updatePrevNextColor() {
    }


    /** On: the button in the accent colour; off: as drawn. */
    override fun updateShuffleState() {
        val shuffleButton = requireView().findViewById<AppCompatImageButton>(R.id.shuffleButton)
        if (MusicPlayerRemote.shuffleMode == QuranPlayingService.SHUFFLE_MODE_SHUFFLE) shuffleButton.setColorFilter(ThemeStore.accentColor(requireContext()))
        else shuffleButton.clearColorFilter()
    }

    /**
     * Called on service connect, meta change and play-state change; besides title and reciter text
     * it refreshes the favourite and download icons.
     */
    private fun updateSong() {
        val song :QuranEntity? = MusicPlayerRemote.currentTrack
        requireView().findViewById<MaterialTextView>(R.id.title).text=song?.title
        requireView().findViewById<MaterialTextView>(R.id.text).text=song?.reciter_name
        updateFavoriteBtn()
        updateDownloadState()
    }

    /**
     * Scans the cached list for the current track id; a match shows the offline icon and disables
     * the button, otherwise the download icon is shown and enabled. An empty list always ends in
     * the second case.
     */
    private fun updateDownloadState() {
        var isExist = false
        if (downloadedEntries.isNotEmpty()) {
            for (entry in downloadedEntries ){
                if (MusicPlayerRemote.currentTrack.id== entry.id){
                    isExist=true
                }
            }
        }
        if (isExist){
            isDownloaded=true
            requireView().findViewById<AppCompatImageButton>(R.id.downloadButton).setImageResource(R.drawable.ic_offline)
            requireView().findViewById<AppCompatImageButton>(R.id.downloadButton).isEnabled=false
            
        }else{
            isDownloaded=false
            requireView().findViewById<AppCompatImageButton>(R.id.downloadButton).setImageResource(R.drawable.ic_download)
            requireView().findViewById<AppCompatImageButton>(R.id.downloadButton).isEnabled=true
        }
    }

    override fun onStop() {
        super.onStop()
        try{
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; the catch absorbs that.
            requireContext().unregisterReceiver(favoritToggleReceiver)
    }
        catch (e:Exception){}

    }

    override fun onResume() {
        super.onResume()
        // Progress polling only runs while the fragment is resumed.
        progressViewUpdateHelper.start()
    }

    override fun onPause() {
        super.onPause()
        progressViewUpdateHelper.stop()
    }

    /**
     * Brings every control in line with the player once the service is reachable;
     * updateFavoriteBtn runs twice here, since updateSong also calls it.
     */
    override fun onServiceConnected() {
        updatePlayPauseDrawableState()
        updateRepeatState()
        updateShuffleState()
        updateSong()
        updateFavoriteBtn()


    }

    override fun onPlayingMetaChanged() {
        super.onPlayingMetaChanged()
        updateSong()

    }

    /**
     * Track text is refreshed on every play state change too.
     */
    override fun onPlayStateChanged() {
        updatePlayPauseDrawableState()
        updateSong()

    }

    override fun onRepeatModeChanged() {
        updateRepeatState()

    }

    override fun onShuffleModeChanged() {
        updateShuffleState()
    }

    private fun setUpPlayPauseFab() {
        requireView().findViewById<FloatingActionButton>(R.id.playPauseButton)
            .setOnClickListener( PlayPauseButtonOnClickHandler())
    }

    /**
     * Shows pause while playing and play otherwise, so the icon names the action a click will
     * take.
     */
    private fun updatePlayPauseDrawableState() {
            if (MusicPlayerRemote.isPlaying) {
                requireView().findViewById<FloatingActionButton>(R.id.playPauseButton)
                    .setImageResource(R.drawable.ic_pause)
            } else {
                requireView().findViewById<FloatingActionButton>(R.id.playPauseButton)
                    .setImageResource(R.drawable.ic_play_arrow)
            }
    }

    /**
     * Needs the view, so it is called from onViewCreated.
     */
    private fun setUpMusicControllers() {
        setUpPlayPauseFab()
        setUpPrevNext()
        setUpRepeatButton()
        setUpShuffleButton()
        setUpProgressSlider()

    }

    private fun setUpPrevNext() {
        updatePrevNextColor()
        // Next goes to playNextSong and previous to back.
        requireView().findViewById<AppCompatImageButton>(R.id.nextButton).setOnClickListener { MusicPlayerRemote.playNextSong() }
        requireView().findViewById<AppCompatImageButton>(R.id.previousButton).setOnClickListener { MusicPlayerRemote.back() }
    }

    private fun setUpShuffleButton() {
        requireView().findViewById<AppCompatImageButton>(R.id.shuffleButton).setOnClickListener { MusicPlayerRemote.toggleShuffleMode() }
    }

    private fun setUpRepeatButton() {
        requireView().findViewById<AppCompatImageButton>(R.id.repeatButton).setOnClickListener { MusicPlayerRemote.cycleRepeatMode() }
    }

    /**
     * Extension on Context usable inside this class; the message goes out through the given
     * context, the application context by default.
     */
    fun Context.toast(context: Context = applicationContext, message: String, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, message, duration).show()
    }

    override fun updateRepeatState() {
        // Repeat none and repeat all share the same icon; any other value leaves the icon unchanged.
        when (MusicPlayerRemote.repeatMode) {
            QuranPlayingService.REPEAT_MODE_NONE -> {
                requireView().findViewById<AppCompatImageButton>(R.id.repeatButton).setImageResource(R.drawable.ic_repeat)
            }
            QuranPlayingService.REPEAT_MODE_ALL -> {
                requireView().findViewById<AppCompatImageButton>(R.id.repeatButton).setImageResource(R.drawable.ic_repeat)
            }
            QuranPlayingService.REPEAT_MODE_THIS -> {
                requireView().findViewById<AppCompatImageButton>(R.id.repeatButton).setImageResource(R.drawable.ic_repeat_one)
            }

        }
    }

    /**
     * Reverses hide: from scale 0 and rotation 0, the button grows to full size while turning 360
     * degrees, slowing toward the end.
     */
    override fun show() {
        requireView().findViewById<FloatingActionButton>(R.id.playPauseButton).animate()
            .scaleX(1f)
            .scaleY(1f)
            .rotation(360f)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * Collapses the button at once with no animation, leaving it ready for show.
     */
    override fun hide() {
        requireView().findViewById<FloatingActionButton>(R.id.playPauseButton).apply {
            scaleX = 0f
            scaleY = 0f
            rotation = 0f
        }
    }

    override fun setUpProgressSlider() {
        requireView().findViewById<AppCompatSeekBar>(R.id.progressSlider)
            .setOnSeekBarChangeListener(object : SimpleOnSeekbarChangeListener() {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags seek; progress set by the animator in onUpdateProgressViews
                    // reports fromUser as false, so it does not seek back.
                    if (fromUser) {
                        // The slider's max is the track duration in milliseconds, so progress is a
                        // millisecond position passed straight to seekTo.
                        MusicPlayerRemote.seekTo(progress)
                        // Labels and slider are redrawn right away instead of waiting for the next
                        // periodic update.
                        onUpdateProgressViews(
                            MusicPlayerRemote.getSongProgressMillis(),
                            MusicPlayerRemote.getSongDurationMillis(),
                            MusicPlayerRemote.trackBufferedMillis.toLong()
                        )
                    }
                }
            })
    }

    /**
     * Example: total 180000 and progress 60000 set max to 180000 and animate the thumb to 60000
     * over 400 ms; the labels show both values formatted by MusicUtil.
     */
    override fun onUpdateProgressViews(progress: Long, total: Long , buffered :Long) {
        requireView().findViewById<AppCompatSeekBar>(R.id.progressSlider).max = total.toInt()
        // Buffered time is drawn as the secondary bar on the same millisecond scale.
        requireView().findViewById<AppCompatSeekBar>(R.id.progressSlider).secondaryProgress = buffered.toInt()

        // Animates the "progress" property from its present value to the new one, so each update
        // slides rather than jumps.
        val animator = ObjectAnimator.ofInt(requireView().findViewById<SeekBar>(R.id.progressSlider), "progress", progress.toInt())
        animator.duration = 400
        animator.interpolator = LinearInterpolator()
        animator.start()
        requireView().findViewById<MaterialTextView>(R.id.songTotalTime).text=MusicUtil.getReadableDurationString(total)
        requireView().findViewById<MaterialTextView>(R.id.songCurrentProgress).text=MusicUtil.getReadableDurationString(progress)
    }
}
