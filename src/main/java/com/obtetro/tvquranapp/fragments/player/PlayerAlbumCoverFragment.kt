/*
 * Shows the current track's reciter photo in the player image, then sends colours sampled from
 * whatever bitmap ended up in the view to the registered callback. Both service events rerun
 * updateCover: the connection and each change of playing track. The callback gets a fresh
 * MediaNotificationProcessor each time.
 */
package com.obtetro.tvquranapp.fragments.player

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.obtetro.tvquranapp.R
import com.obtetro.tvquranapp.fragments.base.MainActivityFragment
import com.obtetro.tvquranapp.helper.color.MediaNotificationProcessor
import com.obtetro.tvquranapp.services.MusicPlayerRemote
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * The playing track's picture (its reciter's photo). Each time it changes, the player is told the
 * colours taken from it.
 */
class PlayerAlbumCoverFragment : MainActivityFragment(R.layout.fragment_player_album_cover) {
    /**
     * Null until setCallbacks is called; colour results produced before then are dropped.
     */
    private var callbacks: Callbacks? = null

    fun setCallbacks(callbacks: Callbacks) {
        this.callbacks = callbacks
    }

    override fun onServiceConnected() = updateCover()

    override fun onPlayingMetaChanged() = updateCover()

    private fun updateCover() {
        // requireView throws when the fragment has no view, so these events must arrive between
        // onViewCreated and onDestroyView.
        val image = requireView().findViewById<ImageView>(R.id.playerImage)
        val photo = MusicPlayerRemote.currentTrack.reciter_photo
        // A null or empty photo skips Picasso and shows the default picture at once.
        if (photo.isNullOrEmpty()) {
            image.setImageResource(R.drawable.author_default)
            notifyColor(image)
        } else {
            // Placeholder and error image are the same default, so a failed load still ends in a
            // colour update taken from the default picture.
            Picasso.get().load(photo).placeholder(R.drawable.author_default).error(R.drawable.author_default)
                .into(image, object : Callback {
                    override fun onSuccess() = notifyColor(image)

                    override fun onError(e: Exception) = notifyColor(image)
                })
        }
    }

    private fun notifyColor(image: ImageView) {
        // Only a BitmapDrawable has pixels to sample; any other drawable sends nothing.
        val bitmap = (image.drawable as? BitmapDrawable)?.bitmap ?: return
        callbacks?.onColorChanged(MediaNotificationProcessor(bitmap))
    }

    interface Callbacks {
        fun onColorChanged(color: MediaNotificationProcessor)
    }
}
