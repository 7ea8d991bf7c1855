/*
 * Drives the player held in the activity's bottom sheet, slidingPanel. A sheet callback, added
 * when the view is created and removed when it is destroyed, swaps the mini player and the full
 * controls as the sheet expands or collapses, and it fades the mini player while the sheet slides.
 * Service connection, track change and play-state events each refresh the mini player's title and
 * play/pause icon from MusicPlayerRemote. Colour changes and show/hide go on to the child
 * playback-controls fragment if one is present.
 */
package com.obtetro.tvquranapp.fragments.normal

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import code.name.elshafie.appthemehelper.util.ATHUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obtetro.tvquranapp.R
import com.obtetro.tvquranapp.db.entities.QuranEntity
import com.obtetro.tvquranapp.extention.whichFragment
import com.obtetro.tvquranapp.fragments.base.PlayerFragment
import com.obtetro.tvquranapp.helper.PlayPauseButtonOnClickHandler
import com.obtetro.tvquranapp.helper.color.MediaNotificationProcessor
import com.obtetro.tvquranapp.services.MusicPlayerRemote
import com.obtetro.tvquranapp.utils.MusicUtil

/**
 * The player in the main screen's sliding panel. Collapsed, its mini player shows the playing
 * track with a play/pause button (a tap on it opens the panel); opened, the full player: toolbar
 * (go to reciter, share, favourite), the reciter's picture and the playback controls.
 */
class NormalPlayerFragment : PlayerFragment(R.layout.fragment_player) {
    private val panelCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Only the two settled states act; dragging, settling and hidden change nothing here.
            if (newState == BottomSheetBehavior.STATE_EXPANDED) onShow()
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) onHide()
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The mini player fades as the sheet opens: offset 0 (collapsed) gives alpha 1, 0.5
            // gives 0.5, and 1 (expanded) gives 0.
            view?.findViewById<View>(R.id.miniPlayer)?.alpha = 1 - slideOffset
        }
    }

    /**
     * Looked up again on each call. BottomSheetBehavior.from throws if slidingPanel has no
     * bottom-sheet behaviour.
     */
    private fun panel(): BottomSheetBehavior<View> = BottomSheetBehavior.from(requireActivity().findViewById(R.id.slidingPanel))

    /**
     * Null when no fragment sits in playbackControlsFragment, which is why its callers use safe
     * calls.
     */
    private fun controls(): PlayerPlaybackControlsFragment? = whichFragment(R.id.playbackControlsFragment)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerToolbar().apply {
            inflateMenu(R.menu.menu_player)
            setOnMenuItemClickListener(this@NormalPlayerFragment)
            setNavigationOnClickListener { mainActivity.collapsePanel() }
        }
        view.findViewById<View>(R.id.miniPlayer).setOnClickListener { panel().state = BottomSheetBehavior.STATE_EXPANDED }
        view.findViewById<View>(R.id.miniPlayerPlayPauseButton).setOnClickListener(PlayPauseButtonOnClickHandler())
        panel().addBottomSheetCallback(panelCallback)
    }

    override fun onDestroyView() {
        // Removed before super, since the callback reaches into this fragment's view.
        panel().removeBottomSheetCallback(panelCallback)
        super.onDestroyView()
    }

    override fun playerToolbar(): Toolbar = requireView().findViewById(R.id.playerToolbar)

    /** Opened: the full player alone, its play/pause button shown. */
    override fun onShow() {
        requireView().findViewById<View>(R.id.miniPlayer).visibility = View.GONE
        controls()?.show()
    }

    /** Collapsed: the mini player over it. */
    override fun onHide() {
        requireView().findViewById<View>(R.id.miniPlayer).apply {
            visibility = View.VISIBLE
            // Reset because onSlide may have left it partly faded.
            alpha = 1f
        }
        controls()?.hide()
    }

    override fun onBackPressed(): Boolean = false

    override fun toolbarIconColor(): Int = ATHUtil.resolveColor(requireContext(), android.R.attr.textColorPrimary)

    override fun onColorChanged(color: MediaNotificationProcessor) {
        controls()?.setColor(color)
    }

    override fun toggleFavorite(song: QuranEntity) {
        // Skips the empty track (id -1). setFavorite flips the flag on this same object and
        // returns it, so the track passed on already carries its new state.
        if (song.id != -1) MusicUtil.toggleFavorite(requireContext(), song.setFavorite(!song.isFavorite))
    }

    override fun onServiceConnected() = updateMiniPlayer()

    override fun onPlayingMetaChanged() = updateMiniPlayer()

    override fun onPlayStateChanged() = updateMiniPlayer()

    private fun updateMiniPlayer() {
        requireView().findViewById<TextView>(R.id.miniPlayerTitle).text = MusicPlayerRemote.currentTrack.title
        requireView().findViewById<ImageView>(R.id.miniPlayerPlayPauseButton)
            .setImageResource(if (MusicPlayerRemote.isPlaying) R.drawable.ic_pause else R.drawable.ic_play_arrow)
    }
}
