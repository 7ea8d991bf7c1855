/*
 * The activity binds through MusicPlayerRemote in onCreate and unbinds in onDestroy, keeping the
 * token in between. The state receiver is registered once the service connects and unregistered
 * when it disconnects or the activity is destroyed, so broadcasts are handled only while bound.
 * Each callback, from the connection or from a broadcast, runs on the activity first and then goes
 * to the listeners through dispatch; subclasses override the callbacks and call super to keep that
 * chain. The window helpers set system bar colours and flags from the theme's attributes.
 */
package com.obtetro.tvquranapp.activities.base

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.WindowManager
import code.name.elshafie.appthemehelper.common.ATHToolbarActivity
import code.name.elshafie.appthemehelper.util.ATHUtil
import com.obtetro.tvquranapp.QuranPlayingService
import com.obtetro.tvquranapp.interfaces.IMusicServiceEventListener
import com.obtetro.tvquranapp.services.MusicPlayerRemote
import com.obtetro.tvquranapp.utils.PreferenceUtil

/**
 * An activity bound to the playback service for its whole life. It tells every registered
 * IMusicServiceEventListener when the service connects or goes, and turns the service's state
 * broadcasts into the matching calls. It also holds the window set-up the screens call.
 */
open class MusicServiceActivity : ATHToolbarActivity(), IMusicServiceEventListener {
    /**
     * Listeners are kept in the order they were added; a listener added twice is called twice.
     */
    private val musicServiceEventListeners = ArrayList<IMusicServiceEventListener>()
    /**
     * The token from bindToService, handed back on unbind.
     */
    private var serviceToken: MusicPlayerRemote.ServiceToken? = null
    /**
     * Tracks registration, so the receiver is never registered twice and never unregistered while
     * it is not registered, which unregisterReceiver rejects with an exception.
     */
    private var receiverRegistered = false

    /**
     * Maps each state action to its callback; other actions are ignored.
     */
    private val musicStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                QuranPlayingService.META_CHANGED -> onPlayingMetaChanged()
                QuranPlayingService.QUEUE_CHANGED -> onQueueChanged()
                QuranPlayingService.PLAY_STATE_CHANGED -> onPlayStateChanged()
                QuranPlayingService.REPEAT_MODE_CHANGED -> onRepeatModeChanged()
                QuranPlayingService.SHUFFLE_MODE_CHANGED -> onShuffleModeChanged()
            }
        }
    }

    /** Every screen of the app shows the application language chosen in Settings. */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(PreferenceUtil.applicationLanguageContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The connection callbacks arrive later on the main thread, after onCreate has returned.
        serviceToken = MusicPlayerRemote.bindToService(this, object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                this@MusicServiceActivity.onServiceConnected()
            }

            override fun onServiceDisconnected(name: ComponentName) {
                this@MusicServiceActivity.onServiceDisconnected()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        MusicPlayerRemote.unbindFromService(serviceToken)
        // Unregistered here as well, because a normal unbind does not call onServiceDisconnected.
        unregisterStateReceiver()
    }

    fun addMusicServiceEventListener(listener: IMusicServiceEventListener) {
        musicServiceEventListeners.add(listener)
    }

    fun removeMusicServiceEventListener(listener: IMusicServiceEventListener) {
        musicServiceEventListeners.remove(listener)
    }

    private fun unregisterStateReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(musicStateReceiver)
            receiverRegistered = false
        }
    }

    /** Calls each listener registered now; a listener may add or remove listeners meanwhile. */
    private fun dispatch(call: (IMusicServiceEventListener) -> Unit) {
        // Iterating a copy keeps such changes from throwing ConcurrentModificationException; a
        // listener added meanwhile is first called on the next event.
        ArrayList(musicServiceEventListeners).forEach(call)
    }

    override fun onServiceConnected() {
        // A reconnect after a disconnect registers the receiver again; a repeated connect while it
        // is registered does not.
        if (!receiverRegistered) {
            val filter = IntentFilter().apply {
                addAction(QuranPlayingService.META_CHANGED)
                addAction(QuranPlayingService.QUEUE_CHANGED)
                addAction(QuranPlayingService.PLAY_STATE_CHANGED)
                addAction(QuranPlayingService.REPEAT_MODE_CHANGED)
                addAction(QuranPlayingService.SHUFFLE_MODE_CHANGED)
            }
            // The service sends them to this package only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Not exported, so other apps cannot deliver these actions to it.
                registerReceiver(musicStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(musicStateReceiver, filter)
            }
            receiverRegistered = true
        }
        // Listeners hear of the connection only after the receiver is in place, so a state change
        // that follows is not missed.
        dispatch { it.onServiceConnected() }
    }

    override fun onServiceDisconnected() {
        // No broadcasts are handled while unbound.
        unregisterStateReceiver()
        dispatch { it.onServiceDisconnected() }
    }

    override fun onQueueChanged() = dispatch { it.onQueueChanged() }

    override fun onPlayingMetaChanged() = dispatch { it.onPlayingMetaChanged() }

    override fun onPlayStateChanged() = dispatch { it.onPlayStateChanged() }

    override fun onRepeatModeChanged() = dispatch { it.onRepeatModeChanged() }

    override fun onShuffleModeChanged() = dispatch { it.onShuffleModeChanged() }

    /**
     * The receiver has no action for this, so it reaches listeners only when called directly.
     */
    override fun onMediaStoreChanged() = dispatch { it.onMediaStoreChanged() }

    // ---- window ----

    /** The content is laid out behind the status bar; may be called before super.onCreate. */
    fun setDrawUnderStatusBar() {
        // The OR keeps the flags that are already set.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    fun setStatusbarColorAuto() {
        window.statusBarColor = ATHUtil.resolveColor(this, android.R.attr.colorPrimaryDark)
    }

    fun setNavigationbarColorAuto() {
        window.navigationBarColor = ATHUtil.resolveColor(this, android.R.attr.colorBackground)
    }

    /** Dark navigation-bar icons when enabled (API 26 on). */
    fun setLightNavigationBar(enabled: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, enabled)
        }
    }

    /** Dark status-bar icons when enabled (API 23 on). */
    open fun setLightStatusbar(enabled: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, enabled)
        }
    }

    /** The recents entry takes the theme's primary colour. */
    fun setTaskDescriptionColorAuto() {
        // The alpha byte is forced to opaque, since TaskDescription takes only an opaque colour: a
        // resolved 0x00336699 becomes 0xFF336699.
        val color = ATHUtil.resolveColor(this, android.R.attr.colorPrimary) or 0xFF000000.toInt()
        @Suppress("DEPRECATION")
        setTaskDescription(ActivityManager.TaskDescription(title?.toString(), null, color))
    }

    fun hideStatusBar() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun setSystemUiFlag(flag: Int, on: Boolean) {
        val decor = window.decorView
        // Sets or clears this one bit and leaves the others as they are: with on false, ANDing
        // with flag.inv() clears only that flag.
        decor.systemUiVisibility = if (on) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }
}
