package com.obtetro.tvquranapp.helper;

import android.content.Context;
import android.media.AudioManager;

import com.obtetro.tvquranapp.PlayerServiceLocal;

import java.lang.ref.WeakReference;

/**
 * Routes system audio-focus changes to the MediaPlayer held by PlayerServiceLocal. The service is
 * held through a weak reference, so this listener does not keep it alive.
 */
public class AudioFocusHelperLocal implements AudioManager.OnAudioFocusChangeListener {
	private final AudioManager audioManager;
	private final WeakReference<PlayerServiceLocal> service;

	public AudioFocusHelperLocal(PlayerServiceLocal _service) {
		audioManager = (AudioManager) _service
				.getSystemService(Context.AUDIO_SERVICE);
		service = new WeakReference<PlayerServiceLocal>(_service);
	}

	public boolean requestFocus() {
		return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager
				.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN);
	}

	public boolean abandonFocus() {
		return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager
				.abandonAudioFocus(this);
	}

	@Override
	public void onAudioFocusChange(int focusChange) {

		// If the service has been collected or has no player, the focus change is ignored.
		PlayerServiceLocal s = service.get();
		if (s == null || s.getMediaPlayer() == null)
			return;

		switch (focusChange) {
		case AudioManager.AUDIOFOCUS_GAIN:
			// resume playback
			if (s.getMediaPlayer() == null)

			{
				return;
			} else if (!s.getMediaPlayer().isPlaying())
				s.getMediaPlayer().start();
			// Restores full volume after the CAN_DUCK case lowered it to 0.1.
			s.getMediaPlayer().setVolume(1.0f, 1.0f);
			break;
		case AudioManager.AUDIOFOCUS_LOSS:
			// Lost focus for an unbounded amount of time: stop playback and
			// release media player
			if (s.getMediaPlayer().isPlaying())
				s.getMediaPlayer().stop();
			s.getMediaPlayer().release();
			// Clearing the reference after release makes later callbacks return early at the null
			// check above.
			s.setMediaPlayer(null);
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			// Lost focus for a short time, but we have to stop
			// playback. We don't release the media player because playback
			// is likely to resume
			if (s.getMediaPlayer().isPlaying())
				s.getMediaPlayer().pause();
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			// Lost focus for a short time, but it's ok to keep playing
			// at an attenuated level
			if (s.getMediaPlayer().isPlaying())
				s.getMediaPlayer().setVolume(0.1f, 0.1f);
			break;
		}

	}
}
