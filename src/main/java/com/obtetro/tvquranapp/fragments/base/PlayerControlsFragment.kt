package com.obtetro.tvquranapp.fragments.base

import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.annotation.LayoutRes
import com.obtetro.tvquranapp.R
import com.obtetro.tvquranapp.extention.whichFragment
import com.obtetro.tvquranapp.fragments.player.VolumeFragment
import com.obtetro.tvquranapp.helper.MusicProgressViewUpdateHelper
import com.obtetro.tvquranapp.helper.color.MediaNotificationProcessor

/**
 * The player's controls: a screen part that hears the service and the progress helper. Its layout
 * may hold the volume slider in volumeFragmentContainer.
 */
abstract class PlayerControlsFragment(@LayoutRes layout: Int) : MainActivityFragment(layout),
    MusicProgressViewUpdateHelper.Callback {

    var volumeFragment: VolumeFragment? = null

    abstract fun setColor(color: MediaNotificationProcessor)

    abstract fun show()

    abstract fun hide()

    abstract fun updateShuffleState()

    abstract fun updateRepeatState()

    abstract fun setUpProgressSlider()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        volumeFragment = whichFragment(R.id.volumeFragmentContainer)
    }

    /** The button shrinks a little and springs back. */
    protected fun showBonceAnimation(view: View) {
        view.clearAnimation()
        view.scaleX = 0.9f
        view.scaleY = 0.9f
        view.animate().scaleX(1f).scaleY(1f).setDuration(300).setInterpolator(OvershootInterpolator()).start()
    }
}
