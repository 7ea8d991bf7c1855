/*
 * Streams the waves of the current list with one MediaPlayer and drives the player activity's
 * views from a bound service. playWave resets the player and prepares it asynchronously.
 * onPrepared then starts sound, fills the titles and starts a 100 ms timer task that moves the
 * seek bar. onError restores the controls, and onCompletion may chain to the next wave. All views
 * are looked up through the static MAIN_ACTIVITY in onCreate, so setMainActivity must run before
 * the service is created. initNoti and endNoti move the service in and out of the foreground, and
 * updateNoti refreshes that notification while isnotifi is set.
 */
package com.obtetro.tvquranapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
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

import com.obtetro.tvquranapp.helper.AudioFocusHelperNet;
import com.obtetro.tvquranapp.helper.UtiliShare;
import com.obtetro.tvquranapp.helper.Utilities;

import java.io.IOException;

public class PlayerServiceNet extends Service implements MediaPlayer.OnCompletionListener,
	MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener,
	SeekBar.OnSeekBarChangeListener {

    /**
     * Activity whose layout supplies every view this service updates; it must already have
     * inflated the player layout when onCreate runs.
     */
    private static PlayerActivityNet MAIN_ACTIVITY;

    private AudioFocusHelperNet mAudioFocusHelper;
    private Resources res;
    /**
     * Position in the UtiliShare wave list of the wave last handed to playWave, read by
     * onPrepared, onCompletion and both notification builders.
     */
    private int currentWaveIndex;
    private Utilities utils;

    private TextView waveTitleLabel;
    private TextView waveCurrentDurationLabel;
    private TextView waveTotalDurationLabel;
    private TextView reciterTitleLabel;

    private SeekBar waveProgressBar;
    private ProgressBar progressBar;
    private ViewFlipper mFlipper;

    /**
     * Created by initMediaPlayer and set to null in onDestroy; playWave builds a new one when it
     * finds null.
     */
    MediaPlayer mediaPlayer;

    private WifiManager.WifiLock wifiLock;

    IBinder mBinder = new LocalBinder();

    /**
     * Static reference read by onCreate, playWave, onPrepared and onError. Calling them before this
     * is set throws NullPointerException.
     */
    public static void setMainActivity(PlayerActivityNet activity) {
	MAIN_ACTIVITY = activity;
    }

    @Override
    public IBinder onBind(final Intent intent) {
	return mBinder;
    }

    @Override
    public void onCreate() {
	// The player is built first, so audio focus is requested before any view lookup can fail.
	initMediaPlayer();
	utils = new Utilities();
	res = getResources();
	// Registers the same channel id that initNoti and updateNoti post to; creating an existing
	// channel again does no harm.
	NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder(
		PlayerServiceLocal.CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW).setName(res.getString(R.string.notifi_player_perfix_desc)).build());
	WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
	wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL,
		"mylock");
	// Held for the service's whole life so streaming keeps the Wi-Fi radio up; released in
	// onDestroy together with the player.
	wifiLock.acquire();
	waveProgressBar = (SeekBar) MAIN_ACTIVITY
		.findViewById(R.id.waveProgressBar);
	waveProgressBar.setOnSeekBarChangeListener(this);

	waveTitleLabel = (TextView) MAIN_ACTIVITY.findViewById(R.id.waveTitle);
	waveCurrentDurationLabel = (TextView) MAIN_ACTIVITY
		.findViewById(R.id.waveCurrentDurationLabel);
	waveTotalDurationLabel = (TextView) MAIN_ACTIVITY
		.findViewById(R.id.waveTotalDurationLabel);
	reciterTitleLabel = (TextView) MAIN_ACTIVITY
		.findViewById(R.id.reciterTitle);
	progressBar = (ProgressBar) MAIN_ACTIVITY
		.findViewById(R.id.progressBar2);

	mFlipper = ((ViewFlipper) MAIN_ACTIVITY.findViewById(R.id.flipper));
	mFlipper.setInAnimation(AnimationUtils.loadAnimation(MAIN_ACTIVITY,
		R.anim.fade_in));
	mFlipper.setOutAnimation(AnimationUtils.loadAnimation(MAIN_ACTIVITY,
		R.anim.fade_out));
	// Must come after the label lookups above, because it sets the typeface on those fields.
	setTextViewTF();
    }

    private void initMediaPlayer() {
	mediaPlayer = new MediaPlayer();
	// A partial wake lock keeps the CPU running while the screen is off and audio is playing.
	mediaPlayer.setWakeMode(getApplicationContext(),
		PowerManager.PARTIAL_WAKE_LOCK);
	mediaPlayer.setOnCompletionListener(this);
	// Audio focus helpers rely on APIs from that level, so older devices run with a null helper,
	// which onDestroy checks for.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	    mAudioFocusHelper = new AudioFocusHelperNet(PlayerServiceNet.this);
	    boolean mAudioFocusRequest = mAudioFocusHelper.requestFocus();
	    if (!mAudioFocusRequest) {
		Log.e("requestFocus", "Can't Request Focus");
	    }
	} else {
	    mAudioFocusHelper = null;
	}
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags,
	    final int startId) {
	// START_STICKY asks the system to recreate the service if it is killed, though without the
	// original intent.
	return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
	Log.d("onDestory Service", "Service Player");

	// Stop comes before release so a playing stream is halted, then the player's resources are
	// freed and the field is cleared for playWave to rebuild.
	if (mediaPlayer != null) {
	    if (mediaPlayer.isPlaying()) {
		mediaPlayer.stop();
	    }
	    mediaPlayer.release();

	    mediaPlayer = null;
	    // Without removing the timer task it would keep running and read the player that has just
	    // been set to null.
	    mHandler.removeCallbacks(mUpdateTimeTask);
	    wifiLock.release();

	}
	if (mAudioFocusHelper != null) {
	    mAudioFocusHelper.abandonFocus();
	    mAudioFocusHelper = null;
	}
    }

    /**
     * Returns true once asynchronous preparation has been requested, not when sound starts.
     * Playback begins in onPrepared, and until then (or until onError) the buttons stay disabled and
     * the spinner is shown.
     */
    public boolean playWave(final int index) {
	boolean started = false;
	Log.d("playWave", "playWave");
	try {
	    if (mFlipper.isFlipping()) {
		mFlipper.stopFlipping();
	    }
	    MAIN_ACTIVITY.prepeareBtns(false);
	    displayProgressBar();
	    if (mediaPlayer == null) {
		initMediaPlayer();
	    }
	    if (mHandler != null) {
		mHandler.removeCallbacks(mUpdateTimeTask);
	    }
	    // reset returns the player to the idle state from whatever state the previous wave left it
	    // in, which setDataSource requires.
	    mediaPlayer.reset();
	    mediaPlayer.setDataSource(UtiliShare.getWaveListPath(index));
	    mediaPlayer.setOnBufferingUpdateListener(this);
	    mediaPlayer.setOnPreparedListener(this);
	    mediaPlayer.setOnErrorListener(this);
	    // Callbacks for this request are delivered later, so the index stored just below is in
	    // place by the time onPrepared reads it.
	    mediaPlayer.prepareAsync(); // prepare async to not block main thread
	    currentWaveIndex = index;
	    MAIN_ACTIVITY.currentWaveIndex = index;

	    started = true;
	} catch (IllegalArgumentException e) {
	    Log.e("playWave", "Error1");

	    e.printStackTrace();
	} catch (IllegalStateException e) {
	    Log.e("playWave", "Error2");
	    playWave(index);
	    e.printStackTrace();
	} catch (IOException e) {
	    Log.e("playWave", "Error3");

	    e.printStackTrace();
	}

	return started;
    }

    @Override
    public void onPrepared(final MediaPlayer mediaplayer) {
	try {
	    // Only here does audio start; playWave merely requested preparation.
	    mediaplayer.start();

	    waveTitleLabel.setText(UtiliShare.getWaveListTitle(currentWaveIndex));
	    reciterTitleLabel.setText(UtiliShare.getReciterListTitle());
	    mFlipper.startFlipping();
	    MAIN_ACTIVITY.prepeareBtns(true);

	    // Updating progress bar
	    waveProgressBar.setProgress(0);
	    // The seek bar works in percent (0 to 100), which mUpdateTimeTask and onStopTrackingTouch
	    // both rely on.
	    waveProgressBar.setMax(100);

	    // playWave has already removed any earlier timer task, so only one update chain runs per
	    // wave.
	    updateProgressBar();

	    // The notification is refreshed only when initNoti has already made the service
	    // foreground.
	    if (isnotifi) {
		updateNoti();

	    }
	    dismissProgressBar();
	} catch (IllegalArgumentException e) {
	    e.printStackTrace();
	    Log.e("onPrepared", "Error1");

	} catch (IllegalStateException e) {
	    e.printStackTrace();
	    Log.e("onPrepared", "Error2");
	}
    }

    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
	StringBuilder sb = new StringBuilder();
	sb.append("Media Player Error: ");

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
	    break;
	}
	sb.append(" (" + what + ") ");
	sb.append(extra);
	Log.e("Error MP", sb.toString());
	// The wave will not play: the controls come back and the spinner goes, so another wave can be
	// chosen.
	MAIN_ACTIVITY.prepeareBtns(true);
	dismissProgressBar();
	// Returning true marks the error as handled, so MediaPlayer does not also call onCompletion.
	return true;
    }

    @Override
    public void onBufferingUpdate(final MediaPlayer mp, final int percent) {

	// A buffer report stuck at 99 is shown as full: 99 gives 100, while 50 stays 50.
	int bufferedPercent = (percent == 99) ? 100 : percent;
	waveProgressBar.setSecondaryProgress(bufferedPercent);

    }

    @Override
    public void onCompletion(final MediaPlayer player) {
	// With repeat on, nothing is done here; with auto-next off, playback simply stops at the end
	// of the wave.
	if (!isRepeat) {
	    if (UtiliShare.getIsAutoNext()) {
		// Example with a list of 5: index 3 plays index 4, and index 4 wraps round to index 0.
		if (currentWaveIndex < UtiliShare.getWaveListSize() - 1) {
		    Log.d("Next", UtiliShare.getWaveListSize()
			    + "  currentWaveIndex =" + currentWaveIndex);
		    playWave(currentWaveIndex + 1);
		} else {
		    playWave(0);
		    Log.d("Next", UtiliShare.getWaveListSize()
			    + "  currentWaveIndex =" + currentWaveIndex);
		}
	    }

	}
    }

    public MediaPlayer getMediaPlayer() {
	return mediaPlayer;
    }

    private boolean isRepeat = false;

    public void setRepeat(final boolean isR) {
	isRepeat = isR;
    }

    /**
     * Update timer on seekbar
     * */
    public void updateProgressBar() {
	// Posts the first run; the task then posts itself again every 100 ms until a removeCallbacks
	// call stops it.
	mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Runnable that refreshes the timer labels and the seek bar every 100 ms
     * */
    private Runnable mUpdateTimeTask = new Runnable() {
	@Override
	public void run() {
	    // Reads the player on each tick, so the task must be removed before the player is reset or
	    // released.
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

    @Override
    public void onProgressChanged(final SeekBar seekBar,
	    final int progress,
	    final boolean fromTouch) {

    }

    /**
     * When user starts moving the progress handler
     * */
    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
	// remove message Handler from updating progress bar
	mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /**
     * When user stops moving the progress hanlder
     * */
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
	// The task is removed again because a drag can end without a matching start, and a second
	// posted chain would double the updates.
	mHandler.removeCallbacks(mUpdateTimeTask);
	// The 0 to 100 seek-bar value is converted by Utilities into a millisecond position within the
	// wave's total duration.
	int totalDuration = mediaPlayer.getDuration();
	int currentPosition = utils.progressToTimer(seekBar.getProgress(),
		totalDuration);

	// forward or backward to certain seconds
	mediaPlayer.seekTo(currentPosition);

	// update timer progress again
	updateProgressBar();
    }

    // Handler to update UI timer, progress bar etc,.
    private Handler mHandler = new Handler();
    /**
     * One fixed id, so updateNoti replaces the foreground notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 84549382;
    /**
     * True between initNoti and endNoti; onPrepared reads it to decide whether to call updateNoti.
     */
    private boolean isnotifi = false;

    public void initNoti() {

	String waveName = UtiliShare.getWaveListTitle(currentWaveIndex);
	String reciterName = UtiliShare.getReciterListTitle();
	String title = res.getString(R.string.app_name);
	String desc = new StringBuilder(
		res.getString(R.string.notifi_player_perfix_desc))
		.append(": ").append(waveName).append("-")
		.append(reciterName).toString();

	Intent i = new Intent(this, PlayerActivityNet.class);
	// CLEAR_TOP with SINGLE_TOP brings back an existing player activity rather than stacking a new
	// copy.
	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
		| Intent.FLAG_ACTIVITY_SINGLE_TOP);
	PendingIntent pi = PendingIntent.getActivity(getApplicationContext(),
		0, i, PendingIntent.FLAG_IMMUTABLE);

	Notification notification = new NotificationCompat.Builder(this, PlayerServiceLocal.CHANNEL_ID)
		.setTicker(getResources().getString(R.string.app_name))
		.setSmallIcon(R.drawable.tv_quran_icon_bar).setOngoing(true)
		.setContentTitle(title).setContentText(desc).setContentIntent(pi).build();

	// Foreground state makes the system less likely to kill the service while audio plays in the
	// background.
	startForeground(NOTIFICATION_ID, notification);
	isnotifi = true;
    }

    public void endNoti() {
	// Passing true also removes the notification that initNoti posted.
	stopForeground(true);
	isnotifi = false;
    }

    /**
     * Rebuilds the same notification as initNoti but with the current wave's title, and reposts it
     * under NOTIFICATION_ID.
     */
    public void updateNoti() {
	NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	Resources res = getResources();

	String waveName = UtiliShare.getWaveListTitle(currentWaveIndex);
	String reciterName = UtiliShare.getReciterListTitle();
	String title = res.getString(R.string.app_name);
	String desc = new StringBuilder(
		res.getString(R.string.notifi_player_perfix_desc))
		.append(": ").append(waveName).append("-")
		.append(reciterName).toString();

	Intent i = new Intent(this, PlayerActivityNet.class);
	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
		| Intent.FLAG_ACTIVITY_SINGLE_TOP);
	PendingIntent pi = PendingIntent.getActivity(getApplicationContext(),
		0, i, PendingIntent.FLAG_IMMUTABLE);

	Notification notification = new NotificationCompat.Builder(this, PlayerServiceLocal.CHANNEL_ID)
		.setTicker(getResources().getString(R.string.app_name))
		.setSmallIcon(R.drawable.tv_quran_icon_bar).setOngoing(true)
		.setContentTitle(title).setContentText(desc).setContentIntent(pi).build();
	notificationManager.notify(NOTIFICATION_ID, notification);
    }

    public void setMediaPlayer(final MediaPlayer mediaPlayer) {
	this.mediaPlayer = mediaPlayer;
    }

    public class LocalBinder extends Binder {
	/**
	 * Lets the bound activity call this service's public methods directly.
	 */
	public PlayerServiceNet getServerInstance() {
	    return PlayerServiceNet.this;
	}
    }

    /**
     * Stops sound and the timer but keeps the player, so the next playWave can reset and reuse it.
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
     * Applies the shared UtiliShare typeface to the four labels found in onCreate.
     */
    private void setTextViewTF() {
	Typeface tf = UtiliShare.getTf();
	waveTitleLabel.setTypeface(tf);
	waveCurrentDurationLabel.setTypeface(tf);
	waveTotalDurationLabel.setTypeface(tf);
	reciterTitleLabel.setTypeface(tf);
    }
}
