/*
 * Base for the screens that MainActivity hosts. Each instance registers with the hosting
 * MusicServiceActivity as a service-event listener once its view is created. It unregisters before
 * the view is destroyed, so the registration lasts only as long as the view. All eight callbacks
 * start empty, and subclasses override just the events they need.
 */
package com.obtetro.tvquranapp.fragments.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import code.name.elshafie.appthemehelper.util.ATHUtil
import com.obtetro.tvquranapp.R
import com.obtetro.tvquranapp.activities.MainActivity
import com.obtetro.tvquranapp.activities.base.MusicServiceActivity
import com.obtetro.tvquranapp.interfaces.IMusicServiceEventListener

/**
 * A screen of MainActivity. While its view exists it hears the playback service's events; each
 * does nothing until a subclass overrides it.
 */
abstract class MainActivityFragment(@LayoutRes layout: Int) : Fragment(layout), IMusicServiceEventListener {

    /**
     * Throws ClassCastException if the host is some other activity, and IllegalStateException
     * while the fragment is not attached.
     */
    val mainActivity: MainActivity
        get() = requireActivity() as MainActivity

    /** Colours the view's status_bar strip with the theme's status-bar colour. */
    fun setStatusBarColorAuto(view: View) {
        view.findViewById<View>(R.id.status_bar)
            .setBackgroundColor(ATHUtil.resolveColor(requireContext(), android.R.attr.colorPrimaryDark))
    }

    /**
     * The host must be a MusicServiceActivity, or this cast fails.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MusicServiceActivity).addMusicServiceEventListener(this)
    }

    /**
     * Removed before super, while the view still exists. This pairs each add in onViewCreated with
     * one remove across view re-creations.
     */
    override fun onDestroyView() {
        (requireActivity() as MusicServiceActivity).removeMusicServiceEventListener(this)
        super.onDestroyView()
    }

    override fun onServiceConnected() {}

    override fun onServiceDisconnected() {}

    override fun onQueueChanged() {}

    override fun onPlayingMetaChanged() {}

    override fun onPlayStateChanged() {}

    override fun onRepeatModeChanged() {}

    override fun onShuffleModeChanged() {}

    override fun onMediaStoreChanged() {}
}
