/*
 * Turns popup menu item ids into actions on one QuranEntity or a list of them: queueing through
 * MusicPlayerRemote, showing AddToPlaylistDialog, opening the reciter page, sharing, downloading
 * and unfavouriting. OnClickSongMenu ties the two steps together: a view click builds a PopupMenu,
 * and the chosen item is routed back into the single-track handleMenuClick. Each handler returns
 * true for ids it acts on and false otherwise. The coroutine branches return true at once, before
 * their work ends.
 */
package com.obtetro.tvquranapp.helper.menu

import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import com.obtetro.tvquranapp.R
import com.obtetro.tvquranapp.db.EntriesViewModel
import com.obtetro.tvquranapp.db.entities.QuranEntity
import com.obtetro.tvquranapp.dialogs.AddToPlaylistDialog
import com.obtetro.tvquranapp.helper.NavigationHelper
import com.obtetro.tvquranapp.helper.ShareHelper
import com.obtetro.tvquranapp.services.MusicPlayerRemote
import com.obtetro.tvquranapp.utils.MusicUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.get

/**
 * Being a KoinComponent is what lets get<EntriesViewModel>() pull the view model from the Koin
 * container without a caller passing it in.
 */
object QuranMenuHelper : KoinComponent {
    const val MENU_RES = R.menu.menu_item_popup

    fun handleMenuClick(
        activity: FragmentActivity,
        quranTrack: QuranEntity,
        menuItemId: Int
    ): Boolean {
        when (menuItemId) {
            R.id.action_play_next -> {
                MusicPlayerRemote.notifyQueueChange()
                MusicPlayerRemote.addToNextQueue(quranTrack)
                return true
            }

            R.id.action_add_to_playing_queue -> {
                MusicPlayerRemote.addToQueue(quranTrack, -1)

                return true
            }

            R.id.action_add_to_playlist -> {
                // Playlists are loaded on the IO dispatcher, and the dialog is shown on Main,
                // because fragment transactions must run on the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    val playlists = get<EntriesViewModel>().fetchPlaylists()
                    withContext(Dispatchers.Main) {
                        AddToPlaylistDialog.create(playlists, quranTrack)
                            .show(activity.supportFragmentManager, "ADD_PLAYLIST")
                    }
                }
                return true
            }

            R.id.action_go_to_reciter -> {
                NavigationHelper.goToReciterPage(
                    quranTrack,
                    activity

                )
                return true
            }

            R.id.action_share -> {
                ShareHelper.shareSimpleQuranTrack(activity, quranTrack)
                return true
            }

            R.id.action_download -> {
                MusicPlayerRemote.startDownload(quranTrack)

                return true
            }

            R.id.action_remove_from_favorit -> {
                // Stored and told to the screens (the player's heart) like any favourite change, in
                // an IO coroutine; this method returns before it finishes.
                CoroutineScope(Dispatchers.IO).launch {
                    MusicUtil.toggleFavorite(activity, quranTrack.setFavorite(false))
                }
                return true
            }

        }
        // False tells the PopupMenu the click was not consumed, for example for an id that only
        // the list overload handles.
        return false
    }

    /**
     * Only add-to-playlist is supported for a list; every other id falls through to false.
     */
    fun handleMenuClick(
        activity: FragmentActivity,
        song: List<QuranEntity>,
        menuItemId: Int
    ): Boolean {
        when (menuItemId) {

            R.id.action_add_to_playlist -> {
                CoroutineScope(Dispatchers.IO).launch {
                    val playlists = get<EntriesViewModel>().fetchPlaylists()
                    withContext(Dispatchers.Main) {
                        AddToPlaylistDialog.create(playlists, song)
                            .show(activity.supportFragmentManager, "ADD_PLAYLIST")
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Subclasses supply song and may override menuRes to inflate a different menu.
     */
    abstract class OnClickSongMenu(private val activity: FragmentActivity) : PopupMenu.OnMenuItemClickListener,
        View.OnClickListener{
        override fun onClick(v: View) {
            val menu = PopupMenu(activity, v)
            // menuRes is read on each click, so a subclass override applies to every popup it
            // builds.
            menu.inflate(menuRes)
            menu.setOnMenuItemClickListener(this)
            menu.show()
        }

        override fun onMenuItemClick(item: MenuItem): Boolean {
            // Always uses the single-track overload with the subclass's current song.
            return handleMenuClick(activity, song, item.itemId)
        }

        open val menuRes: Int
            get() = MENU_RES
        abstract val song: QuranEntity
    }



}
