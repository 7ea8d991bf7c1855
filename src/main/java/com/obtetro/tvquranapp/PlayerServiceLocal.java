/*
 * Plays a list of waves with MediaPlayer and drives the player screen's widgets directly, taking
 * every view from the activity stored by setMainActivity, which must be set before the service is
 * created. playWave resets the player, sets the wave's source and prepares it asynchronously.
 * onPrepared then starts playback, refreshes the title, buttons and seek bar, and starts a 100 ms
 * handler loop that updates the time labels and progress. onCompletion moves on to the next wave
 * when repeat is off and auto-next is on. Dragging the seek bar pauses the loop and seeks.
 * initNoti and endNoti move the service into and out of the foreground with a status notification,
 * which each preparation refreshes while it is shown.
 */
package com.obtetro.tvquranapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.obtetro.tvquranapp.helper.AudioFocusHelperLocal;
import com.obtetro.tvquranapp.helper.UtiliShare;
import com.obtetro.tvquranapp.helper.Utilities;

import java.io.IOException;

/**
 * One instance receives both the MediaPlayer callbacks and the seek bar callbacks, so all of them
 * share the player, the handler and the view fields below.
 */
public class PlayerServiceLocal extends Service implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener,
		SeekBar.OnSeekBarChangeListener {

	private AudioFocusHelperLocal mAudioFocusHelper;
	MediaPlayer mediaPlayer;
	IBinder mBinder = new LocalBinder();
	/**
	 * When true, onCompletion does not start another wave.
	 */
	private boolean isRepeat = false;
	/**
	 * Index last passed to playWave; onPrepared, onCompletion and both notification builders read
	 * it.
	 */
	private int currentWaveIndex;

	// Handler to update UI timer, progress bar etc,.
	private Handler mHandler = new Handler();
	/**
	 * Shared by startForeground in initNoti and notify in updateNoti, so an update replaces the
	 * foreground notification instead of adding a second one.
	 */
	private static final int NOTIFICATION_ID = 84549382;
	static final String CHANNEL_ID = "player";
	/**
	 * True only between initNoti and endNoti; onPrepared refreshes the notification only then.
	 */
	private boolean isnotifi = false;

	/**
	 * Static activity reference; onCreate looks up every widget through it, and playWave,
	 * onPrepared and onError call back into it.
	 */
	private static PlayerActivityLocal MAIN_ACTIVITY;

	public static void setMainActivity(PlayerActivityLocal mainActivity) {
		MAIN_ACTIVITY = mainActivity;
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return mBinder;
	}

	@Override
	public void onCreate() {
		// Create a new MediaPlayer to play this player
		initMediaPlayer();

		utils = new Utilities();
		res = getResources();
		// The channel must exist before initNoti or updateNoti build a notification on CHANNEL_ID;
		// low importance keeps it silent.
		NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder(
				CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW).setName(res.getString(R.string.notifi_player_perfix_desc)).build());
		// -- Set display wave
		waveProgressBar = (SeekBar) MAIN_ACTIVITY
				.findViewById(R.id.waveProgressBar);
		// Registers this service so touch-driven seeking reaches onStartTrackingTouch and
		// onStopTrackingTouch.
		waveProgressBar.setOnSeekBarChangeListener(this);
		waveTitleLabel = (TextView) MAIN_ACTIVITY.findViewById(R.id.waveTitle);
		waveCurrentDurationLabel = (TextView) MAIN_ACTIVITY
				.findViewById(R.id.waveCurrentDurationLabel);
		waveTotalDurationLabel = (TextView) MAIN_ACTIVITY
				.findViewById(R.id.waveTotalDurationLabel);
		progressBar = (ProgressBar) MAIN_ACTIVITY
				.findViewById(R.id.progressBar2);

		// -- Animation --------------
		mFlipper = (ViewFlipper) MAIN_ACTIVITY.findViewById(R.id.flipper);
		mFlipper.setInAnimation(AnimationUtils.loadAnimation(MAIN_ACTIVITY,
				R.anim.fade_in));
		mFlipper.setOutAnimation(AnimationUtils.loadAnimation(MAIN_ACTIVITY,
				R.anim.fade_out));

		// Set text view Font
		setTextViewTF();

	}

	/**
	 * Creates the player with a partial wake lock so the CPU keeps running during playback with
	 * the screen off. Only the completion listener is set here; playWave sets the prepared, error
	 * and buffering listeners for each wave. Failure to get audio focus is only logged and
	 * playback still proceeds.
	 */
	private void initMediaPlayer() {
		// -- Init mediaPlayer player
		// -----------------------------------------------------
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setWakeMode(getApplicationContext(),
				PowerManager.PARTIAL_WAKE_LOCK);
		// Set event listener
		mediaPlayer.setOnCompletionListener(this);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

			mAudioFocusHelper = new AudioFocusHelperLocal(this);

			// Request for audio focus
			boolean mAudioFocusRequest = mAudioFocusHelper.requestFocus();

			// check
			if (!mAudioFocusRequest)
				Log.e("requestFocus", "Can't Request Focus");

		} else {
			mAudioFocusHelper = null;
		}
	}


	/**
	 * Asks the system to recreate the service if it is killed; the intent itself is not read.
	 */
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Ask the system to recreate the service if it is killed
        return Service.START_STICKY;
    }

	
	@Override
	public void onDestroy() {
		Log.d("onDestory Local 6Service", "Service Player");

		// The player is stopped only while playing, then released and set to null so a later
		// playWave builds a new one. The update loop is removed so run() does not call into the
		// released player.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
			mHandler.removeCallbacks(mUpdateTimeTask);
		}

		if (mAudioFocusHelper != null) {
			mAudioFocusHelper.abandonFocus();
			mAudioFocusHelper = null;
		}
	}

	/**
	 * Returns true once preparation has been requested, not once sound starts; failures from
	 * setDataSource return false. On IllegalStateException it calls itself again with the same id.
	 */
	public boolean playWave(int waveId) {
		boolean ret = false;
		Log.d("playWave", "playWave");
		try {
			//-- Check Flipper
			if (mFlipper.isFlipping()) {
				mFlipper.stopFlipping();
			}
			
			// Buttons stay disabled until onPrepared or onError enables them again.
			MAIN_ACTIVITY.prepeareBtns(false);
			displayProgressBar();
			
			//-- Init media player
			if(mediaPlayer == null) {
				initMediaPlayer();
			}
			
			// The update loop is cancelled before reset, because run() queries duration and
			// position, which the reset player cannot report.
			if (mHandler != null) {
				mHandler.removeCallbacks(mUpdateTimeTask);
			}
			
			// reset returns the player to the idle state, the only state in which setDataSource is
			// allowed.
			mediaPlayer.reset();
			
			mediaPlayer.setDataSource(UtiliShare.getWaveListPath(waveId));
			
			// -- Set the page listner
			mediaPlayer.setOnBufferingUpdateListener(this);
			// These listeners are set again for every wave, after reset.
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnErrorListener(this);
				
			// -- Prepare and buffering streaming
			mediaPlayer.prepareAsync();
			currentWaveIndex = waveId;
			// The index is also copied into the activity's own field so both sides agree on the
			// current wave.
			MAIN_ACTIVITY.currentWaveIndex = waveId;
			
			ret = true;
		} catch (IllegalArgumentException e) {
			Log.e("playWave", "Error1");
			e.printStackTrace();
		} catch (IllegalStateException e) {
			Log.e("playWave", "Error2");
			playWave(waveId);
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("playWave", "Error3");
			e.printStackTrace();
		}

		return ret;
	}

	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		try {
			// Play song
			mediaplayer.start();
			
			// Display 
			waveTitleLabel.setText(UtiliShare.getWaveListTitle(currentWaveIndex));
			if (mFlipper.isFlipping()) {
				mFlipper.stopFlipping();
			}

			// Shows the first child so the player view is visible once the wave starts.
			mFlipper.setDisplayedChild(0);
			
			MAIN_ACTIVITY.prepeareBtns(true);

			// Init seek bar
			waveProgressBar.setProgress(0);
			// The seek bar works in percent (0 to 100), matching what mUpdateTimeTask writes and
			// what onStopTrackingTouch converts back into milliseconds.
			waveProgressBar.setMax(100);

			// Update progress bar
			updateProgressBar();
			
			//Noti status bar
			if (isnotifi == true)
				updateNoti();
			
			dismissProgressBar();
			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			Log.e("onPrepared", "Error1");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			Log.e("onPrepared", "Error2");
		}

	}

	/*
	 * On error, this function is called
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		// --Create error message
		StringBuilder sb = new StringBuilder();
		sb.append("Media Player Error: ");

		// For an unlisted code 5 with extra 0, the message is "Media Player Error:  Non standard
		// (5) (5) 0"; listed codes get their name instead.
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
			sb.append("Not Valid for Progressive Playback");
			break;
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			sb.append("Server Died");
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			sb.append("Unknown");
			break;
		default:
			sb.append(" Non standard (");
			sb.append(what);
			sb.append(")");
		}
		sb.append(" (" + what + ") ");
		sb.append(extra);

		Log.e("Error MP", sb.toString());
		// The wave will not play: the controls come back and the spinner goes, so another wave
		// can be chosen.
		MAIN_ACTIVITY.prepeareBtns(true);
		dismissProgressBar();
		// Returning true marks the error as handled, so MediaPlayer does not go on to call
		// onCompletion and auto-advance.
		return true;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// A report of 99 percent fills the secondary bar completely; every other value is shown as
		// it is.
		if (percent == 99)
			waveProgressBar.setSecondaryProgress(100);
		else
			waveProgressBar.setSecondaryProgress(percent);
	}

	/**
	 * On wave playing completed, if repeat is OFF and auto next is ON play
	 * the next wave, wrapping around to the first one
	 * */
	@Override
	public void onCompletion(MediaPlayer arg0) {
		// With 5 waves, index 2 plays wave 3 and index 4 wraps to wave 0; an empty list plays
		// nothing.
		if (isRepeat == false) {
			int waveSize = UtiliShare.getWaveListSize();

			if (waveSize > 0 && UtiliShare.getIsAutoNext() == true) {
				// next song is there, Not playing from the should so increase the
				// index by one
				if (currentWaveIndex < (waveSize - 1)) {
					playWave(currentWaveIndex + 1);
				} else {
					// play first song
					playWave(0);
				}
			}
		}
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	/**
	 * Bound clients call getServerInstance to get this service object and call its methods
	 * directly.
	 */
	public class LocalBinder extends Binder {
		public PlayerServiceLocal getServerInstance() {
			return PlayerServiceLocal.this;
		}
	}

	public void setRepeat(boolean repeat) {
		isRepeat = repeat;
	}

	/**
	 * Changes only the index; nothing is played, but the next title, notification and auto-next
	 * step use it.
	 */
	public void setCurrentWaveIndex(int waveIndex) {
		currentWaveIndex = waveIndex;
	}

	/**
	 * Schedules one tick after 100 ms, and each tick reposts itself. Callers remove any pending
	 * tick first, as playWave and onStopTrackingTouch do, so that only one chain runs.
	 */
	public void updateProgressBar() {
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}

	/**
	 * Left empty: seeking happens only when the touch is released.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// remove message Handler from updating progress bar
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Converts the released bar position into milliseconds of the current duration, seeks,
		// then restarts the update loop.
		mHandler.removeCallbacks(mUpdateTimeTask);
		int totalDuration = mediaPlayer.getDuration();
		int currentPosition = utils.progressToTimer(seekBar.getProgress(),
				totalDuration);

		// forward or backward to certain seconds
		mediaPlayer.seekTo(currentPosition);

		// update timer progress again
		updateProgressBar();
	}

	/**
	 * Runs on the handler's looper; it reads the live player, so it must be removed before the
	 * player is reset or released.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			long totalDuration = mediaPlayer.getDuration();
			long currentDuration = mediaPlayer.getCurrentPosition();

			// Displaying Total Duration time
			waveTotalDurationLabel.setText(""
					+ utils.milliSecondsToTimer(totalDuration));
			// Displaying time completed playing
			waveCurrentDurationLabel.setText(""
					+ utils.milliSecondsToTimer(currentDuration));

			// Updating progress bar
			int progress = (int) (utils.getProgressPercentage(currentDuration,
					totalDuration));
			waveProgressBar.setProgress(progress);

			// Running this thread after 100 milliseconds
			mHandler.postDelayed(this, 100);
		}
	};

	/**
	 * Filled in onCreate from MAIN_ACTIVITY; these are views of that activity, not of the service.
	 */
	private Utilities utils;
	private SeekBar waveProgressBar;
	private TextView waveCurrentDurationLabel;
	private TextView waveTotalDurationLabel;
	private TextView waveTitleLabel;
	private ProgressBar progressBar;
	private Resources res;
	private ViewFlipper mFlipper;

	/**
	 * Builds the notification text as "prefix: wave-reciter" and calls startForeground, which
	 * keeps the service running while the notification is shown.
	 */
	public void initNoti() {
		String waveName = UtiliShare.getWaveListTitle(currentWaveIndex);
		String reciterName = UtiliShare.getReciterListTitle();

		// Content text
		String contentTitle = res.getString(R.string.app_name);
		String contentText = res.getString(R.string.notifi_player_perfix_desc);

		contentText += ": " + waveName + "-" + reciterName;

		Intent notifyIntent = new Intent(this, PlayerActivityLocal.class);
		// These flags bring the existing player activity to the front instead of stacking a new
		// copy.
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// FLAG_IMMUTABLE is required for PendingIntents on recent Android releases.
		PendingIntent intent = PendingIntent.getActivity(
				getApplicationContext(), 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);

		Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
				.setTicker(getResources().getString(R.string.app_name))
				.setSmallIcon(R.drawable.tv_quran_icon_bar)
				.setOngoing(true)
				.setContentTitle(contentTitle).setContentText(contentText)
				.setContentIntent(intent).build();

		startForeground(PlayerServiceLocal.NOTIFICATION_ID, notification);

		isnotifi = true;
	}

	public void endNoti() {
		// Passing true also removes the notification.
		stopForeground(true);
		isnotifi = false;
	}

	/**
	 * Builds the same content as initNoti but posts it through NotificationManager under the same
	 * id. The shown notification is replaced without calling startForeground again.
	 */
	public void updateNoti() {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager nm = (NotificationManager) getSystemService(ns);
		Resources res = getResources();

		String waveName = UtiliShare.getWaveListTitle(currentWaveIndex);

		String reciterName = UtiliShare.getReciterListTitle();

		// Content text
		String contentTitle = res.getString(R.string.app_name);
		String contentText = res.getString(R.string.notifi_player_perfix_desc);

		contentText += ": " + waveName + "-" + reciterName;

		Intent notifyIntent = new Intent(this, PlayerActivityLocal.class);
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		PendingIntent intent = PendingIntent.getActivity(
				getApplicationContext(), 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE);

		Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
				.setTicker(getResources().getString(R.string.app_name))
				.setSmallIcon(R.drawable.tv_quran_icon_bar)
				.setOngoing(true)
				.setContentTitle(contentTitle).setContentText(contentText)
				.setContentIntent(intent).build();

		nm.notify(NOTIFICATION_ID, notification);
	}

	public void setMediaPlayer(MediaPlayer mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}

	/**
	 * Stops playback and the update loop without resetting or releasing the player; the next
	 * playWave resets it.
	 */
	public void changeListEvent() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}

			if (mHandler != null) {
				mHandler.removeCallbacks(mUpdateTimeTask);
			}
		}
	}

	public void displayProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}

	public void dismissProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Applies the shared typeface from UtiliShare to the three labels found in onCreate.
	 */
	private void setTextViewTF() {
		// set font of all app Text view
		Typeface ttf = UtiliShare.getTf();
		waveTitleLabel.setTypeface(ttf);
		waveCurrentDurationLabel.setTypeface(ttf);
		waveTotalDurationLabel.setTypeface(ttf);
	}

}
