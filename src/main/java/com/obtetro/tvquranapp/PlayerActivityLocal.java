/*
 * Plays audio files found on local storage through a bound PlayerServiceLocal, with paged list,
 * transport buttons, repeat toggle and per-file deletion. onCreate binds the service, and only
 * when the connection arrives does GetListTask load the playlist off the UI thread, then fill the
 * list, build the page radio buttons and start the first wave. wavesList and currentWaveIndex are
 * shared by the buttons, the list, the delete path and the service, and the list is also published
 * through UtiliShare. The service shows a notification when the activity stops after loading, and
 * it is removed again on resume.
 */
package com.obtetro.tvquranapp;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obtetro.tvquranapp.adapters.MainLocalListAdapter;
import com.obtetro.tvquranapp.helper.UtiliShare;
import com.obtetro.tvquranapp.helper.WaveManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PlayerActivityLocal extends BaseActivity {

	private GetListTask getTask;
	private WaveManager waveManager;
	

	
	
	private ImageButton btnPlay;
	private ImageButton btnNext;
	private ImageButton btnPrevious;
	private ImageButton btnRepeat;
	private ListView list;
	
	private ProgressBar progrssbarlist;
	private RadioGroup rg;
	private SeekBar waveProgressBar;

	private boolean isForground = false;

	/**
	 * Set only after the playlist loaded with at least one entry; onStop shows the notification
	 * only when this is true.
	 */
	private boolean isReady;

	/**
	 * Absolute index into wavesList, not a row on the current page.
	 */
	int currentWaveIndex = 0;

	private boolean isRepeat = false;

	public ArrayList<HashMap<String, String>> wavesList = new ArrayList<HashMap<String, String>>();

	boolean mBounded;
	private boolean isPerventNotifiShow = false;

	private MainLocalListAdapter adapter = null;

	private PlayerServiceLocal mServer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.player_local);

		btnPlay = (ImageButton) findViewById(R.id.btnPlay);
		btnNext = (ImageButton) findViewById(R.id.btnNext);
		btnPrevious = (ImageButton) findViewById(R.id.btnPrevious);
		btnRepeat = (ImageButton) findViewById(R.id.btnRepeat);

		rg = (RadioGroup) findViewById(R.id.radiobuttons);

		waveProgressBar = (SeekBar) findViewById(R.id.waveProgressBar);

		progrssbarlist = (ProgressBar) findViewById(R.id.progressBar1);

		this.prepeareBtns(false);

		UtiliShare.setAutoNext(utiliPref.getAutoNext());

		// The click handlers below call mServer, which stays null until onServiceConnected runs.
		this.startServiceAudio();

		/**
		 * Play button click event plays a song and changes button to pause
		 * image pauses a song and changes button to play image
		 * */
		btnPlay.setOnClickListener(new View.OnClickListener() {

			/**
			 * @see android.view.View.OnClickListener#onClick(android.view.View)
			 */
			@Override
			public void onClick(View arg0) {

				// only when a player exists
				if (mServer.getMediaPlayer() != null) {
					// is Playing
					if (mServer.getMediaPlayer().isPlaying()) {

						mServer.getMediaPlayer().pause();

						btnPlay.setImageResource(R.drawable.btn_play);
					} else {
						// Resume song
						mServer.getMediaPlayer().start();
						// Changing button image to pause button

						btnPlay.setImageResource(R.drawable.btn_pause);
					}

				}

			}
		});

		/**
		 * Next button click event Plays next song by taking currentSongIndex +
		 * 1
		 * */
		btnNext.setOnClickListener(new View.OnClickListener() {

			/**
			 * @see android.view.View.OnClickListener#onClick(android.view.View)
			 */
			@Override
			public void onClick(View arg0) {
				// check if next song is there or not
				if (currentWaveIndex < (wavesList.size() - 1)) {
					// Next wraps around: with 5 waves, index 4 goes to 0 in the else branch.
					currentWaveIndex = currentWaveIndex + 1;

					mServer.playWave(currentWaveIndex);
					btnPlay.setImageResource(R.drawable.btn_pause);

				} else {
					// play first song
					currentWaveIndex = 0;
					mServer.playWave(currentWaveIndex);
					btnPlay.setImageResource(R.drawable.btn_pause);

				}

			}
		});

		/**
		 * Back button click event Plays previous song by currentSongIndex - 1
		 * */
		btnPrevious.setOnClickListener(new View.OnClickListener() {

			/**
			 * @see android.view.View.OnClickListener#onClick(android.view.View)
			 */
			@Override
			public void onClick(View arg0) {
				// check if previous song is there or not
				if (currentWaveIndex > 0) {
					currentWaveIndex = currentWaveIndex - 1;
					mServer.playWave(currentWaveIndex);
					btnPlay.setImageResource(R.drawable.btn_pause);

				} else {
					// play last song
					currentWaveIndex = wavesList.size() - 1;
					mServer.playWave(currentWaveIndex);
					btnPlay.setImageResource(R.drawable.btn_pause);

				}

			}
		});
		/**
		 * Button Click event for Repeat button toggles the repeat flag
		 * */
		btnRepeat.setOnClickListener(new View.OnClickListener() {

			/**
			 * @see android.view.View.OnClickListener#onClick(android.view.View)
			 */
			@Override
			public void onClick(View arg0) {
				if (isRepeat) {
					isRepeat = false;
					Toast.makeText(getApplicationContext(),
							res.getString(R.string.repeat_off),
							Toast.LENGTH_SHORT).show();
					btnRepeat.setImageResource(R.drawable.btn_repeat);
					mServer.setRepeat(isRepeat);
					// Looping is set directly on the current MediaPlayer as well as passing the
					// flag to the service.
					mServer.getMediaPlayer().setLooping(false);
				} else {
					// make repeat to true
					isRepeat = true;
					Toast.makeText(getApplicationContext(),
							res.getString(R.string.repeat_on),
							Toast.LENGTH_SHORT).show();
					btnRepeat.setImageResource(R.drawable.btn_repeat_focused);
					mServer.setRepeat(isRepeat);

					// loop as much
					mServer.getMediaPlayer().setLooping(true);

				}
			}
		});

	}

	private void startServiceAudio() {

		try {
			// The service receives this activity through a static setter before binding.
			PlayerServiceLocal.setMainActivity(PlayerActivityLocal.this);
			Intent mIntent = new Intent(this, PlayerServiceLocal.class);
			// BIND_AUTO_CREATE creates the service if needed; the binder arrives later and
			// asynchronously in mConnection.
			bindService(mIntent, mConnection, Context.BIND_AUTO_CREATE);

		} catch (Exception e) {
			Log.e(getClass().getName(), "Error starting to stream audio.", e);
		}
	}

	ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.d("onServiceDisconnected", "onServiceDisconnected");
			mBounded = false;
			// Dropping the reference makes later mServer calls fail until a new connection is
			// made.
			mServer = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d("Connect", "Connect");
			mBounded = true;
			PlayerServiceLocal.LocalBinder mLocalBinder = (PlayerServiceLocal.LocalBinder) service;
			mServer = mLocalBinder.getServerInstance();

			// Loading starts only here so that mServer is already set when onPostExecute calls
			// play.
			getTask = new GetListTask();
			getTask.execute();

		}
	};

	public void fillMainList() {
		// The adapter null check makes this build the list and listener only once; later changes
		// go through adapter.setData.
		if (adapter == null) {
			list = (ListView) findViewById(R.id.mainList);
			adapter = new MainLocalListAdapter(this, wavesList);
			adapter.setCustomPosition(0);
			list.setAdapter(adapter);

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// Rows are relative to the current page, so the page offset is added: with an
					// offset of 20, tapping row 3 plays wave 23.
					currentWaveIndex = adapter.getCustomPosition() + position;
					play(currentWaveIndex);

				}
			});

			this.createRadioButton();
		}
	}

	private void play(int cwi) {
		// The pause icon is shown only when the service reports that playback started.
		if (mServer.playWave(cwi)) {

			btnPlay.setImageResource(R.drawable.btn_pause);
		}
	}

	public void displayProgressBar() {
		progrssbarlist.setVisibility(ProgressBar.VISIBLE);
	}

	public void updateProgressBarlist(Integer val) {

	}

	public void dismissProgressBar() {
		progrssbarlist.setVisibility(ProgressBar.GONE);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Skipped when leaving with Back, so closing the player does not leave a notification
		// behind.
		if (isReady && !isPerventNotifiShow) {

			mServer.initNoti();
			// Remembers that a notification was shown so onResume knows to remove it.
			isForground = true;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isForground) {
			mServer.endNoti();
			isForground = false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinding only when bound avoids unbinding a connection that was never made or already
		// dropped.
		if (mBounded) {
			unbindService(mConnection);
			mBounded = false;
		}

		if (getTask != null) {
			// Cancels a list load still running when the activity is destroyed.
			getTask.cancel(true);
			getTask = null;
		}

		isPerventNotifiShow = false;
		UtiliShare.destroy();
	}

	public void prepeareBtns(boolean val) {
		btnNext.setEnabled(val);
		btnPlay.setEnabled(val);
		btnPrevious.setEnabled(val);
		btnRepeat.setEnabled(val);

		waveProgressBar.setEnabled(val);
	}

	private void createRadioButton() {

		// Page size used to turn a radio button index into the adapter's start offset.
		final int itr = MainLocalListAdapter.LIMIT_LIST_COUNT;

		// Page count is the list size over the adapter's row count, rounded up: 25 waves over 10
		// rows gives 2.5, so 3 buttons.
		double nom =  ((double) wavesList.size()) / adapter.getCount();
		int rc = (int) Math.ceil(nom);


		if (rg.getChildCount() > 0) {
			// Old buttons are removed so the group can be rebuilt after a deletion changes the
			// page count.
			rg.removeAllViews();
		}

		if (rc > 0) {
			RadioButton[] rb = new RadioButton[rc];
			for (int i = 0; i < rb.length; i++) {

				rb[i] = new RadioButton(this);
				rb[i].setButtonDrawable(R.drawable.radio_btns);

				rg.addView(rb[i]);
			}
			// The first page is checked before the listener is attached on the first build.
			rb[0].setChecked(true);

			rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					int radioButtonID = group.getCheckedRadioButtonId();
					View radioButton = group
							.findViewById(radioButtonID);
					int idx = group.indexOfChild(radioButton);
					// The third button (idx 2) starts the adapter at 2 * LIMIT_LIST_COUNT.
					int cup = idx * itr;

					adapter.setCustomPosition(cup);

					adapter.notifyDataSetChanged();
					list.smoothScrollToPosition(0);
					list.startLayoutAnimation();
				}
			});
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Set after super.onBackPressed but before onStop runs, so onStop sees it and shows no
		// notification.
		isPerventNotifiShow = true;
	}

	/**
	 * the Menu of the Activity
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add(0, MENU_AUTONEXT_ID_2, 0, res.getString(R.string.menu_autonext)).setIcon(
				res.getDrawable(R.drawable.menu_auto_next));

		menu.add(0, MENU_CLOSE_ID_4, 0, res.getString(R.string.menu_work_back)).setIcon(
				res.getDrawable(R.drawable.menu_background_ic));

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isWork = true;

		switch (item.getItemId()) {
		case MENU_CLOSE_ID_4:
			// Sends the whole task to the back without finishing, so onStop shows the playback
			// notification; other items go to the base class.
			moveTaskToBack(true);
			break;

		default:
			isWork = super.onOptionsItemSelected(item);
			break;
		}

		return isWork;
	}

	/**
	 * tag is an absolute index into wavesList; the entry is removed from the list only when the
	 * file on disk was found and deleted.
	 */
	public void deleteFile(Integer tag) {
		if (!wavesList.isEmpty()) {
			int index = tag;
			String name = wavesList.get(index).get("title");

			String SDCardRoot = Environment.getExternalStorageDirectory()
					.getAbsolutePath();

			File fileDirectory = new File(SDCardRoot + "/obtetro/");

			// The file is looked for under obtetro on external storage, named after the entry
			// title with .mp3 added.
			File file = new File(fileDirectory, name + ".mp3");

			if (file.exists()) {
				if (file.delete()) {
					wavesList.remove(index);
					// A row above the playing one moves it up: it stays the current wave, here
					// and in the service.
					if (index < currentWaveIndex) {
						currentWaveIndex--;
						mServer.setCurrentWaveIndex(currentWaveIndex);
					}
					Log.d("lis", "" + wavesList.size());
					// The adapter, the page buttons and the shared list in UtiliShare are all
					// refreshed to match the shortened list.
					adapter.setData(wavesList);
					this.createRadioButton();
					UtiliShare.setWavesList(wavesList);
				}
			}
		}
	}

	/**
	 * Asks for confirmation and calls deleteFile with the same tag only when the positive button
	 * is pressed.
	 */
	public void deleteDialog(final Integer tag) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(res.getString(R.string.dialog_title))
				.setMessage(res.getString(R.string.dialog_deleteconfirm))
				.setCancelable(false)
				.setNegativeButton(res.getString(R.string.dialog_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								dialog.cancel();
							}
						})
				.setPositiveButton(res.getString(R.string.dialog_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								deleteFile(tag);

							}
						});
		AlertDialog alert = builder.create();

		// The title, message and buttons are looked up after show(), since the dialog builds its
		// views there.
		alert.show();

		// The title TextView is found by the platform's internal id name, as AlertDialog offers no
		// public accessor for it.
		int alertTitle = getResources().getIdentifier("alertTitle", "id",
				"android");
		alert.getWindow().getAttributes();
		TextView tit = (TextView) alert.findViewById(alertTitle);

		TextView msg = (TextView) alert.findViewById(android.R.id.message);
		Button btn2 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
		Button btn1 = alert.getButton(DialogInterface.BUTTON_POSITIVE);

		// Applies the shared typeface from UtiliShare to all four dialog texts.
		tit.setTypeface(UtiliShare.getTf());
		msg.setTypeface(UtiliShare.getTf());
		btn1.setTypeface(UtiliShare.getTf());
		btn2.setTypeface(UtiliShare.getTf());
	}

	/**
	 * Loads the playlist off the UI thread; the pre and post steps run on the UI thread and update
	 * the views.
	 */
	private class GetListTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			displayProgressBar();
			// Page buttons stay disabled until loading finishes and the list is shown.
			rg.setEnabled(false);
		}

		@Override
		protected String doInBackground(String... arg0) {
			waveManager = new WaveManager();
			// Entries are appended to the existing wavesList, which the adapter also uses.
			wavesList.addAll(waveManager.getPlayList());
			Log.d("waveList = ", "" + wavesList.size());
			
			

			if (this.isCancelled()) {
			}

			return "All Done!";
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);

			// Forwards the first progress value to the activity.
			updateProgressBarlist(progress[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);
			
			if (wavesList.size() > 0) { // SELECT IF IT NOT EMPTY

				// Runs on the UI thread after loading; fills the list, enables paging, marks the
				// player ready and starts wave 0.
				fillMainList();
				// enable page buttons
				rg.setEnabled(true);
				currentWaveIndex = 0;
				isReady = true;
				UtiliShare.setWavesList(wavesList);

				play(currentWaveIndex);

			} else { // NO FILES FOUND

				// With no files, the list is not built and isReady stays false, so no notification
				// is shown on stop.
				Toast.makeText(PlayerActivityLocal.this,
						res.getString(R.string.no_files), Toast.LENGTH_SHORT)
						.show();
			}

			// The progress bar is hidden in both outcomes.
			dismissProgressBar();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			Log.d("Cancel", "canceled AsyncTask");

		}

	}
}
