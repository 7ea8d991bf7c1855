/*
 * Binds a slider to the device's music stream volume. The slider's range is the stream's maximum
 * and its start position is the level read when the view is created. Only the user's own moves are
 * written back.
 */
package com.obtetro.tvquranapp.fragments.player

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import com.obtetro.tvquranapp.R
import com.obtetro.tvquranapp.extention.applyColor
import com.obtetro.tvquranapp.interfaces.SimpleOnSeekbarChangeListener

/** The player's volume slider: the device's music volume. */
class VolumeFragment : Fragment(R.layout.fragment_volume) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        view.findViewById<SeekBar>(R.id.volumeSeekBar).apply {
            max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            setOnSeekBarChangeListener(object : SimpleOnSeekbarChangeListener() {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Programmatic progress changes are ignored; flags 0 asks the system for no
                    // volume panel and no sound.
                    if (fromUser) audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                }
            })
        }
    }

    /**
     * Does nothing while the view is null, that is before onCreateView or after onDestroyView.
     */
    fun setTintable(@ColorInt color: Int) {
        view?.findViewById<SeekBar>(R.id.volumeSeekBar)?.applyColor(color)
    }
}
