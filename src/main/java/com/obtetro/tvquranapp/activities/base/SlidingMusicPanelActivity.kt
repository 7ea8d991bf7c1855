package com.obtetro.tvquranapp.activities.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obtetro.tvquranapp.R
import com.obtetro.tvquranapp.services.MusicPlayerRemote

/**
 * The main shell: the screens' nav host above the bottom bar, the sliding panel that holds the
 * player, and the Quran-book button. A subclass gives its content view with createContentView,
 * normally wrapSlidingMusicPanel(). The panel peeks with the mini player while a queue is loaded.
 */
abstract class SlidingMusicPanelActivity : MusicServiceActivity() {
    lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var slidingPanelBehavior: BottomSheetBehavior<FrameLayout>

    protected abstract fun createContentView(): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
        bottomNavigationView = findViewById(R.id.bottomNavigationView)
        slidingPanelBehavior = BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.slidingPanel))
    }

    protected fun wrapSlidingMusicPanel(): View =
        layoutInflater.inflate(R.layout.sliding_music_panel_layout, null)

    fun setBottomBarVisibility(visibility: Int) {
        bottomNavigationView.visibility = visibility
    }

    fun collapsePanel() {
        slidingPanelBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        updatePanelPeekHeight()
    }

    override fun onQueueChanged() {
        super.onQueueChanged()
        updatePanelPeekHeight()
    }

    private fun updatePanelPeekHeight() {
        slidingPanelBehavior.peekHeight = if (MusicPlayerRemote.getPlayingQueue().isEmpty()) 0
        else resources.getDimensionPixelSize(R.dimen.mini_player_height)
    }
}
