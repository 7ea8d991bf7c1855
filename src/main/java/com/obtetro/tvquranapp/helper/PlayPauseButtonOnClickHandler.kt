package com.obtetro.tvquranapp.helper

import android.view.View
import com.obtetro.tvquranapp.services.MusicPlayerRemote

/** A play/pause button: pauses the service while it plays, else resumes it. */
class PlayPauseButtonOnClickHandler : View.OnClickListener {
    override fun onClick(v: View) {
        if (MusicPlayerRemote.isPlaying) {
            MusicPlayerRemote.pauseSong()
        } else {
            MusicPlayerRemote.resumePlaying()
        }
    }
}
