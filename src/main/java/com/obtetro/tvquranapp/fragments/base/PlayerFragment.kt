/*
 * Base for player screens that act on the track currently held by MusicPlayerRemote. Toolbar menu
 * clicks read that track and either open its reciter, share its title, reciter name and sound path
 * as text, or toggle it as a favorite. When the view is created, the status bar views are hidden
 * and the album cover child fragment is wired to report back to this fragment. Subclasses supply
 * the toolbar, the show and hide hooks, back handling and the toolbar icon color.
 */
package com.obtetro.tvquranapp.fragments.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController

import com.obtetro.tvquranapp.R
import com.obtetro.tvquranapp.activities.MainActivity
import com.obtetro.tvquranapp.db.entities.QuranEntity
import com.obtetro.tvquranapp.db.entities.RecitersEntity
import com.obtetro.tvquranapp.extention.hide
import com.obtetro.tvquranapp.extention.whichFragment
import com.obtetro.tvquranapp.fragments.player.PlayerAlbumCoverFragment
import com.obtetro.tvquranapp.services.MusicPlayerRemote
import com.obtetro.tvquranapp.utils.PreferenceUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class PlayerFragment(@LayoutRes layout: Int) : MainActivityFragment(layout),
    Toolbar.OnMenuItemClickListener, PlayerAlbumCoverFragment.Callbacks {
    /**
     * Set in onViewCreated, and stays null if no PlayerAlbumCoverFragment sits under
     * R.id.playerAlbumCoverFragment.
     */
    private var playerAlbumCoverFragment: PlayerAlbumCoverFragment? = null
    abstract fun playerToolbar(): Toolbar
    abstract fun onShow()
    abstract fun onHide()
    abstract fun onBackPressed(): Boolean
    @ColorInt
    abstract fun toolbarIconColor(): Int

    /**
     * The track is read once per click, so each branch uses the same one; the three handled ids
     * return true to consume the click, and any other id returns false.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
       val song:QuranEntity =  MusicPlayerRemote.currentTrack
        when (item.itemId) {
            R.id.action_go_to_reciter -> {
                (activity as MainActivity).setBottomBarVisibility(View.GONE)
                val bundle = Bundle()
                // The reciter carries only the track's author_id and reciter_photo, under the key
                // passed_reciter.
                bundle.putParcelable("passed_reciter", RecitersEntity().setId(song.author_id).setReciterImage(song.reciter_photo))
                activity?.findNavController(R.id.fragment_container)?.navigate(R.id.action_go_to_reciter,bundle)
                return true
            }
            R.id.action_share -> {
                (activity as MainActivity).apply {
                    // Qualified because inside apply the receiver is the activity, but the chooser
                    // is started from the fragment.
                    this@PlayerFragment.startActivity(
                        Intent.createChooser(
                            Intent().apply {
                                action = Intent.ACTION_SEND
                                putExtra(
                                    Intent.EXTRA_TEXT,
                                    (if (PreferenceUtil.getContentLanguage() == "ar")
                                        "استمع الي ${song.title} بصوت القارئ ${song.reciter_name} علي تي في قران \n${song.soundPath}\nيمكنك تحميل التطبيق من خلال الرابط التالي"
                                    else
                                        "Listen To ${song.title} by ${song.reciter_name} at TV Quran \n${song.soundPath}\nYou can download the app from:") +
                                                "\nhttps://play.google.com/store/apps/details?id=com.obtetro.tvquranapp&hl"
                                )
                                type = "text/plain"
                            },
                            null
                        ))
                }
            return true}
            R.id.action_toggle_favorite -> {
                toggleFavorite(song)
                return true
            }
        }
        return false
    }
    override fun onPlayingMetaChanged() {}
    override fun onServiceConnected() {}
    protected open fun toggleFavorite(song: QuranEntity) {
        lifecycleScope.launch(Dispatchers.IO) {
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // A non-null lookup, so every subclass layout must contain R.id.status_bar.
        view.findViewById<View>(R.id.status_bar).visibility = View.GONE

        playerAlbumCoverFragment = whichFragment<PlayerAlbumCoverFragment>(R.id.playerAlbumCoverFragment)?.apply {
            setCallbacks(this@PlayerFragment)
        }

        // The shadow view is optional, and it is only hidden on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.findViewById<RelativeLayout>(R.id.statusBarShadow)?.run {
                hide()
            }
        }
    }

    companion object {
        /**
         * Built from PlayerFragment itself, so every subclass shares the tag "PlayerFragment".
         */
        val TAG: String = PlayerFragment::class.java.simpleName
    }
}
