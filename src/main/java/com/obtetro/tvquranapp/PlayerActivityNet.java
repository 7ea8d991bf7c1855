/*
 * Plays online recitation lists through a bound PlayerServiceNet, and shows each list in pages
 * with favourite marks. onCreate picks one of three list files at random and binds the service.
 * onServiceConnected then starts GetListTask, which reads that wave list and, once, the reciters
 * list. Its onPostExecute fills the adapter, shares wavesList through UtiliShare and plays index
 * 0. mainWavesList is the full loaded list, and wavesList is the part shown and played, either all
 * of it or only favourites. Favourite flags live in each entry's "fave" key and are written to the
 * database by saveFav when isSaveFav is 2.
 */
package com.obtetro.tvquranapp;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obtetro.tvquranapp.adapters.MainNetListAdapter;
import com.obtetro.tvquranapp.helper.DBAdapter;
import com.obtetro.tvquranapp.helper.UtiliShare;
import com.obtetro.tvquranapp.helper.Utilities;
import com.obtetro.tvquranapp.helper.WaveManagerNet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.xmlpull.v1.XmlPullParserException;

public class PlayerActivityNet extends BaseActivity {

	/**
	 * Path of the reciters list that GetListTask reads; onCreate rebuilds it from the language
	 * setting, and it is static, so one value is shared by all instances.
	 */
	private static String KEY_RURL = "full-xml/reciters_en.xml"; // Reciters's List
	static final String URL = "full-xml/";

	/**
	 * Set only when onStop has posted the service notification, so onResume knows to remove it.
	 */
	private boolean isForground = false;

	// variable for playing
	int currentWaveIndex = 0;
	private ImageButton btnPlay;
	private ImageButton btnNext;
	private ImageButton btnPrevious;
	private ImageButton btnPlaylist;
	private ImageButton btnRepeat;
	private ImageButton btnSave;
	private SeekBar waveProgressBar;
	private ProgressBar progrssbarlist;
	private RadioGroup rg;
	private CheckBox chkStar;
	private boolean isRepeat = false;

	/**
	 * Every loaded wave; each entry carries "fave" ("1" or empty) and "index" (its own position
	 * here), which refreshListFav writes and saveFav and editWaveList rely on.
	 */
	private ArrayList<HashMap<String, String>> mainWavesList = new ArrayList<HashMap<String, String>>();
	/**
	 * What the adapter shows and the service plays; currentWaveIndex and the adapter positions
	 * index into this list, not mainWavesList.
	 */
	public ArrayList<HashMap<String, String>> wavesList = new ArrayList<HashMap<String, String>>();
	/**
	 * Reciters list, loaded only while it is still empty, so it is read once per activity.
	 */
	private ArrayList<HashMap<String, String>> xmlListReader = new ArrayList<HashMap<String, String>>();

	// Main List View
	private ListView list;

	/**
	 * Stays null until the first fillMainList, which uses the null as its first-fill test.
	 */
	private MainNetListAdapter adapter;// custom adapter

	// Service bounded
	boolean mBounded;
	/**
	 * Null until onServiceConnected; the button handlers dereference it without a check.
	 */
	private PlayerServiceNet mServer;
	boolean mBoundedDownloader;
	private DownloadService mServerDownloader;
	
	private Utilities utili;
	
	/**
	 * Set while this activity is left on purpose (readers picker, back key), so onStop posts no
	 * notification.
	 */
	private boolean isPerventNotifiShow = false;
	private boolean isOnlyFav = false;
	private String finalurl;
	/**
	 * True once a loaded list has waves to play; onStop posts the notification only then.
	 */
	private boolean isReady;
	
	private GetListTask getTask;
	
	private DBAdapter db = new DBAdapter(this);
	/**
	 * Set to 1 after each fill; when it holds 2, onActivityResult and onDestroy save favourites to
	 * the database before the list goes away.
	 */
	public int isSaveFav = 0;
	
	private String[] swra;

	/**
	 * List loading waits for this callback because play() in onPostExecute needs mServer.
	 */
	ServiceConnection mConnection = new ServiceConnection() {

		public void onServiceDisconnected(ComponentName name) {
			Log.d("onServiceDisconnected", "onServiceDisconnected");
			mBounded = false;
			mServer = null;
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d("Connect", "Connect");
			mBounded = true;
			PlayerServiceNet.LocalBinder mLocalBinder = (PlayerServiceNet.LocalBinder) service;
			mServer = mLocalBinder.getServerInstance();
			// finalurl is already set here: the bind result is delivered on the main thread after
			// onCreate has returned.
			getTask = new GetListTask();
			getTask.execute(finalurl);
		}
	};


	/**
	 * Bound with flags 0 after startService, so the bind does not create the service; on connect
	 * it downloads the wave at currentWaveIndex as of that moment.
	 */
	ServiceConnection mDownloaderConnection = new ServiceConnection() {

		public void onServiceDisconnected(ComponentName name) {
			Log.d("onServiceDisconnected", "onServiceDisconnected");
			unbindService(mDownloaderConnection);
			mBoundedDownloader = false;
			mServerDownloader = null;
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d("Connect", "Connect");
			mBoundedDownloader = true;
			DownloadService.LocalBinderD mLocalBinder = (DownloadService.LocalBinderD) service;
			
			mServerDownloader = mLocalBinder.getServer();
			mServerDownloader.initDownload(UtiliShare.getWaveListTitle(currentWaveIndex), UtiliShare.getWaveListPath(currentWaveIndex),UtiliShare.getReciterListTitle());
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player);

		swra = res.getStringArray(R.array.swra);
		
		btnPlay = (ImageButton) findViewById(R.id.btnPlay);
		btnNext = (ImageButton) findViewById(R.id.btnNext);
		btnPrevious = (ImageButton) findViewById(R.id.btnPrevious);
		btnPlaylist = (ImageButton) findViewById(R.id.btnPlaylist);
		btnRepeat = (ImageButton) findViewById(R.id.btnRepeat);
		btnSave = (ImageButton) findViewById(R.id.btnSave);

		waveProgressBar = (SeekBar) findViewById(R.id.waveProgressBar);
		progrssbarlist = (ProgressBar) findViewById(R.id.progressBar1);

		rg = (RadioGroup) findViewById(R.id.radiobuttons);
		chkStar = (CheckBox) findViewById(R.id.btn_star);
		chkStar.setVisibility(View.GONE);
	
		utili = new Utilities();
		
		// Playback controls stay disabled while no list is loaded.
		prepeareBtns(false);

		int langindex = utiliPref.getLanguage();
		// Index 0 keeps the English file; any other index takes its short code from lang_short to
		// form "full-xml/reciters_" + code + ".xml".
		if (langindex > 0) {
			String[] str = res.getStringArray(R.array.lang_short);
			String sh = str[langindex];
			KEY_RURL = "full-xml/reciters_" + sh + ".xml";
		} else {
			KEY_RURL = "full-xml/reciters_en.xml";
		}

		UtiliShare.setAutoNext(utiliPref.getAutoNext());
		startServiceAudio();
		
		btnPlaylist.setEnabled(false);

		Random rn = new Random();
		int range = 3;
		// nextInt(3) gives 0, 1 or 2, which picks one of the three start files and its matching
		// title below.
		int randomNum = rn.nextInt((range - 0) + 0) + 0;

		if (langindex == 0) {
			String[] str = { "Tilawat_1_en", "Tilawat_2_en", "Tilawat_3_en" };
			String[] reciter = { "Beautiful Tilawat 1", "Beautiful Tilawat 2", "Beautiful Tilawat 3" };
			finalurl = "full-xml/"+str[randomNum]+".xml";
			UtiliShare.setReciterListTitle(reciter[randomNum]);
		} else {
			String[] str = { "Tilawat_1_ar", "Tilawat_2_ar", "Tilawat_3_ar" };
			String[] reciter = { "تلاوات خاشعة 1", "تلاوات خاشعة 2", "تلاوات خاشعة 3" };
			finalurl = "full-xml/"+str[randomNum]+".xml";
			UtiliShare.setReciterListTitle(reciter[randomNum]);
		}
		
		btnPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Toggles pause and play; nothing happens while the service has no media player.
				if (mServer.getMediaPlayer() != null) {

					if (mServer.getMediaPlayer().isPlaying()) {
						mServer.getMediaPlayer().pause();
						btnPlay.setImageResource(R.drawable.btn_play);
					} else {

						mServer.getMediaPlayer().start();
						btnPlay.setImageResource(R.drawable.btn_pause);

					}
				}
			}

		});

		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Wraps at the end: with 20 waves and index 19, the next press plays index 0.
				if (currentWaveIndex < (wavesList.size() - 1)) {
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

		btnPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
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

		btnRepeat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isRepeat) {
					isRepeat = false;
					Toast.makeText(getApplicationContext(), res.getString(R.string.repeat_off), Toast.LENGTH_SHORT).show();
					btnRepeat.setImageResource(R.drawable.btn_repeat);

					// The flag goes to the service and looping is set on the current player, so
					// the change applies at once.
					mServer.setRepeat(isRepeat);
					mServer.getMediaPlayer().setLooping(false);

				} else {
					isRepeat = true;
					Toast.makeText(getApplicationContext(), res.getString(R.string.repeat_on), Toast.LENGTH_SHORT).show();
					btnRepeat.setImageResource(R.drawable.btn_repeat_focused);

					mServer.setRepeat(isRepeat);
					mServer.getMediaPlayer().setLooping(true);
				}
			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Codes 2 and 3 only show a message; any other value opens the save dialog.
				int checkS = utili.checkSdCard();

				if (checkS == 2) {
					Toast.makeText(getApplicationContext(), res.getString(R.string.sdcard_reader), Toast.LENGTH_SHORT).show();
				} else if (checkS == 3) {
					Toast.makeText(getApplicationContext(), res.getString(R.string.sdcard_notavilibale), Toast.LENGTH_SHORT).show();
				} else {
					saveDialog();
				}

			}
		});

		btnPlaylist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Cleared again in onActivityResult once the picker returns.
				isPerventNotifiShow = true;
				Intent i = new Intent(getApplicationContext(), ReadersListActivity.class);
				// onActivityResult tests resultCode 100, not this request code.
				startActivityForResult(i, 100);
				overridePendingTransition(R.anim.fade_in, 0);
			}
		});
		
		chkStar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Turning the filter on needs at least one favourite; otherwise the box is
				// unchecked again, and that re-entry does nothing because isOnlyFav is still
				// false.
				if (isChecked) {
					if (checkThereFav()) {
						isOnlyFav = true;
						SparseBooleanArray sp = onlyFav();
						adapter.setCheck(sp);
						adapter.setData(wavesList);
						createRadioButton();
					} else {
						Toast.makeText(PlayerActivityNet.this, res.getString(R.string.no_fav), Toast.LENGTH_SHORT).show();
						buttonView.setChecked(false);
					}
				} else {
					if (isOnlyFav) {
						isOnlyFav = false;
						SparseBooleanArray sp = onlyFav();
						adapter.setCheck(sp);
						adapter.setData(wavesList);
						createRadioButton();
					}
				}
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The picker answers with the list path in "waveIndex" and the reciter title in "rec".
		if (resultCode == 100) {
			String currentWavelist = data.getExtras().getString("waveIndex");
			String recNew = data.getExtras().getString("rec");
			if (mBounded) {
				if (isSaveFav == 2) {
					// This must run before the title changes, because saveFav keys the rows by the
					// current reciter title.
					saveFav();
				}
				
				UtiliShare.setReciterListTitle(recNew);
				prepeareBtns(false);
				// The service is told of the list change before the new list is loaded.
				mServer.changeListEvent();
				getTask = new GetListTask();
				getTask.execute(currentWavelist);
				
			}
		}
		isPerventNotifiShow = false;
	}

	private void startServiceAudio() {
		try {
			// The service gets this activity before binding.
			PlayerServiceNet.setMainActivity(this);
			Intent mIntent = new Intent(this, PlayerServiceNet.class);
			bindService(mIntent, mConnection, BIND_AUTO_CREATE);
		} catch (Exception e) {
			Log.e(getClass().getName(), "Error starting to stream audio.", e);
		}
	}
	
	private void startDownloaderService() {
		try {
			Intent mIntent = new Intent(this, DownloadService.class);
			startService(mIntent);				
			bindService(mIntent, mDownloaderConnection, 0);
		} catch (Exception e) {
			Log.e(getClass().getName(), "Error starting to Downloader Service.", e);
		}
	}
		
	
	/**
	 * Loads the chosen wave list as type 1 and the reciters list as type 2 off the main thread;
	 * the UI work is done in onPreExecute and onPostExecute.
	 */
	private class GetListTask extends AsyncTask<String, Integer, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			displayProgressBar();
			chkStar.setEnabled(false);
			rg.setEnabled(false);
		}

		@Override
		protected String doInBackground(String... params) {
			String url = params[0];
			try {
				WaveManagerNet waveManagernet = new WaveManagerNet(PlayerActivityNet.this,swra);
				// If getPlayList throws, the assignment is skipped and mainWavesList keeps its
				// earlier contents.
				mainWavesList = waveManagernet.getPlayList(url, 1);
				if (xmlListReader.size() < 1) {					
					waveManagernet = new WaveManagerNet(PlayerActivityNet.this);
					xmlListReader = waveManagernet.getPlayList(KEY_RURL,2);
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			isCancelled();
			return "All Done!";

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);

			updateProgressBarlist(values[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A list that could not be read comes back empty: once a list is shown, the empty one
			// replaces it too, so the earlier reciter's waves are not kept under the new title.
			if (mainWavesList.size() > 0 || adapter != null) {
				fillMainList();
				chkStar.setEnabled(true);
				rg.setEnabled(true);
				// Each new list starts from its first wave.
				currentWaveIndex = 0;
				// With favourites only on, the new list may hold none of them: then nothing plays.
				isReady = wavesList.size() > 0;
				UtiliShare.setWavesList(wavesList);
				if (isReady) play(currentWaveIndex);
			}

			if (xmlListReader.size() > 0) {
				btnPlaylist.setEnabled(true);
				// The readers list is handed to UtiliShare only if it holds none yet.
				if (UtiliShare.getReadersList().size() < 1) {
					UtiliShare.setReadersList(xmlListReader);
				}
			}

			dismissProgressBar();

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			Log.d("Cancel", "canceled AsyncTask");
		}

	}
	/**
	 * Returns true at the first entry with a non-empty "fave"; an empty list gives false.
	 */
	private boolean checkThereFav() {
		boolean b = false;
		for(int i = 0 ;i < mainWavesList.size();i++){			
			if (mainWavesList.get(i).get("fave").length() > 0) {
				b = true;
				break;
			} else {
				b = false;
			}
		}
		return b;
	}

	
	/**
	 * Rebuilds wavesList from mainWavesList under isOnlyFav and marks the favourite positions
	 * within the new list. Example: favourites at entries 1 and 3 of 4 give [1,3] with marks {0,1}
	 * when filtered, or all four with marks {1,3} when not. An empty result leaves wavesList as it
	 * was and returns null.
	 */
	private SparseBooleanArray onlyFav() {

		ArrayList<HashMap<String, String>> wavesListss = new ArrayList<HashMap<String, String>>();
		SparseBooleanArray sp = new SparseBooleanArray();

		for (int i = 0; i < mainWavesList.size(); i++) {
			HashMap<String, String> wave = mainWavesList.get(i);

			if (isOnlyFav) {
				if (wave.get("fave").length() > 0) {
					wavesListss.add(wave);
					sp.put(wavesListss.size() - 1, true);
				}
			} else {
				wavesListss.add(wave);
				if (wave.get("fave").length() > 0) {
					sp.put(wavesListss.size() - 1, true);
				}
			}
		}
		if (wavesListss.size() > 0) {
			wavesList = wavesListss;
			UtiliShare.setWavesList(wavesList);
		} else {
			sp = null;
		}
		return sp;
	}

	/**
	 * Marks each entry of mainWavesList as favourite when the database holds a wave of the same
	 * title, case ignored, for the current reciter; it then builds wavesList and the position
	 * marks the same way onlyFav does.
	 */
	private SparseBooleanArray refreshListFav() {

		SparseBooleanArray sp = new SparseBooleanArray();
		ArrayList<HashMap<String, String>> dbListData = getCheckedDB();

		ArrayList<HashMap<String, String>> wavesListss = new ArrayList<HashMap<String, String>>();
		if (wavesList != null)
			wavesList.clear();

		for (int i = 0; i < mainWavesList.size(); i++) {
			HashMap<String, String> wave = mainWavesList.get(i);
			String str = "";
			for (int j = 0; j < dbListData.size(); j++) {
				if (dbListData.get(j).get("title").equalsIgnoreCase(wave.get("title"))) {
					str = "1";
					break;
				}
			}
			wave.put("fave", str);
			// Records the position in mainWavesList, the form editWaveList parses back.
			wave.put("index", i + "");
			mainWavesList.set(i, wave);

			if (isOnlyFav) {
				if (str.length() > 0) {
					wavesListss.add(wave);
					sp.put(wavesListss.size() - 1, true);
				}
			} else {
				wavesListss.add(wave);
				if (str.length() > 0) {
					sp.put(wavesListss.size() - 1, true);
				}
			}
		}
		wavesList = wavesListss;
		return sp;
	}

	/**
	 * The first call builds the adapter, the row listener and the page buttons; later calls only
	 * refresh the data, the marks and the buttons.
	 */
	public void fillMainList() { 
			
		if (adapter == null) {
			// Only the first list is trimmed to 20 waves; lists loaded later keep their full
			// length.
			randomizList();
			SparseBooleanArray sp = refreshListFav();
			// save data to wavesList for use in player activity
			// and send it to adapter
			list = (ListView) findViewById(R.id.mainList); // list view
			adapter = new MainNetListAdapter(this, wavesList, sp);
			adapter.setCustomPosition(0);
			list.setAdapter(adapter);
			isSaveFav = 1;
			

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// The adapter shows one page, so its offset is added: an offset of 20 and row
					// 3 give index 23.
					currentWaveIndex = adapter.getCustomPosition() + position;
					play(currentWaveIndex);
				}

			});
			createRadioButton();
		} else {
			SparseBooleanArray sp = refreshListFav();
			adapter.setCheck(sp);
			adapter.setData(wavesList);
			createRadioButton();
			isSaveFav = 1;
		}
		
	}

	/**
	 * The pause icon is set only when the service reports that playback began.
	 */
	private void play(int index) {
		if (mServer.playWave(index)) {
			btnPlay.setImageResource(R.drawable.btn_pause);
		}
	}

	public void displayProgressBar() {
		progrssbarlist.setVisibility(View.VISIBLE);
	}

	public void updateProgressBarlist(Integer value) {	
	}

	public void dismissProgressBar() {
		progrssbarlist.setVisibility(View.GONE);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Leaving the screen with a playable list posts the service notification, unless the exit
		// was in-app navigation.
		if (isReady) {
			if (!isPerventNotifiShow) {
				mServer.initNoti();
				isForground = true;
			}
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
		
		if (mBounded) {
			// Each binding is undone only if it was made.
			unbindService(mConnection);
			mBounded = false;			
		}
		if (mBoundedDownloader) {
			unbindService(mDownloaderConnection);
			mBoundedDownloader = false;
		}
		
		if(getTask != null){
			getTask.cancel(true);
			getTask = null;
		}
		isPerventNotifiShow = false;
		// Favourites are saved before UtiliShare.destroy(), because saveFav reads the reciter
		// title from UtiliShare.
		if (isSaveFav == 2) {
			saveFav();
		}
		UtiliShare.destroy();

	}
	
	/**
	 * The parameter hides the isReady field; only the enabled state of the controls changes.
	 */
	public void prepeareBtns(boolean isReady) {
		btnNext.setEnabled(isReady);
		btnPlay.setEnabled(isReady);
		btnPrevious.setEnabled(isReady);
		btnRepeat.setEnabled(isReady);
		btnSave.setEnabled(isReady);
		waveProgressBar.setEnabled(isReady);
	}

	private void saveDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(res.getString(R.string.dialog_title)).setMessage(res.getString(R.string.dialog_saveconfirm)).setCancelable(false)
				.setNegativeButton(res.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				}).setPositiveButton(res.getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// On the first save, and once the service has stopped, the download is
						// started from mDownloaderConnection once it connects. Later saves call
						// initDownload directly while it is still bound.
						if(mServerDownloader == null || !DownloadService.isServerRunning){
							startDownloaderService();
						}else{							
							if(mBoundedDownloader){
								mServerDownloader.initDownload(UtiliShare.getWaveListTitle(currentWaveIndex), UtiliShare.getWaveListPath(currentWaveIndex),UtiliShare.getReciterListTitle());							
							}
						}
					}
				});
		
		AlertDialog alert = builder.create();
		alert.show();

		// Set Typeface
		int alertTitle = res.getIdentifier("alertTitle", "id", "android");
		alert.getWindow().getAttributes();

		TextView tit = (TextView) alert.findViewById(alertTitle);
		TextView msg = (TextView) alert.findViewById(android.R.id.message);
		
		Button btn2 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
		Button btn1 = alert.getButton(DialogInterface.BUTTON_POSITIVE);

		if (tit != null) {
			tit.setTypeface(UtiliShare.getTf());
			if (UtiliShare.languag_index == 1) {
				tit.setGravity(Gravity.RIGHT);
			} else {
				tit.setGravity(Gravity.LEFT);
			}
		}
		msg.setTypeface(UtiliShare.getTf());
		btn1.setTypeface(UtiliShare.getTf());
		btn2.setTypeface(UtiliShare.getTf());
	}

	private void createRadioButton() {
		// The page count is the ratio rounded up: 45 waves over a page count of 20 give 2.25, so 3
		// buttons.
		double nom = (double) wavesList.size() / (double) adapter.getCount();
		int count = (int) Math.ceil(nom);
		if (count > 0) {
			if(!chkStar.isShown()){				
				chkStar.setVisibility(View.VISIBLE);
			}
			if (rg.getChildCount() > 0) {
				// Old buttons are removed, so each rebuild starts the group from empty.
				rg.removeAllViews();
			}
			
			RadioButton[] rb = new RadioButton[count];
			for (int i = 0; i < rb.length; i++) {
				rb[i] = new RadioButton(this);
				rb[i].setButtonDrawable(R.drawable.radio_btns);
				rg.addView(rb[i]);
			}

			// The first page is selected after each rebuild.
			rb[0].setChecked(true);
			rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					int radioButtonID = group.getCheckedRadioButtonId();
					View radioButton = group.findViewById(radioButtonID);
					int idx = group.indexOfChild(radioButton);

					// The page's first wave is the button index times LIMIT_LIST_COUNT: the third
					// button with a limit of 20 gives offset 40.
					int cup = (idx * MainNetListAdapter.LIMIT_LIST_COUNT);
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
		// Set after super, so the onStop that follows this finish posts no notification.
		isPerventNotifiShow = true;
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    menu.add(Menu.NONE, MENU_AUTONEXT_ID_2, Menu.NONE, res.getString(R.string.menu_autonext)).setIcon(res.getDrawable(R.drawable.menu_auto_next));
	    menu.add(Menu.NONE, MENU_CLOSE_ID_4, Menu.NONE, res.getString(R.string.menu_work_back)).setIcon(res.getDrawable(R.drawable.menu_background_ic));
	    
	    return super.onCreateOptionsMenu(menu);
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		
		if (item.getItemId() == MENU_CLOSE_ID_4) {
			// The task goes to the background instead of finishing, so the service binding and
			// playback stay.
			moveTaskToBack(true);
	    }else{
	    	result = super.onOptionsItemSelected(item);	    	
	    }
		return result;
	
	}

	/**
	 * Reads the saved favourites of the current reciter as title and path maps from columns 0 and
	 * 1; an exception is swallowed, and the rows read so far are returned.
	 */
	private ArrayList<HashMap<String, String>> getCheckedDB() {
		ArrayList<HashMap<String, String>> favList = new ArrayList<HashMap<String, String>>();
		try {
			db.Open();
			Log.d("CheckDB", UtiliShare.getReciterListTitle());
			Cursor c = db.getWavesFav(UtiliShare.getReciterListTitle());
			startManagingCursor(c);

			if (c.moveToFirst()) {
				do {
					String name = c.getString(0);
					String link = c.getString(1);

					Log.d("DBBBB", name);

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("title", name);
					map.put("path", link);					
					favList.add(map);

				} while (c.moveToNext());
			}
			db.Close();
			c.close();
		} catch (Exception e) {
			e.getMessage();
		}
		return favList;

	}
	

	/**
	 * ind is a position in mainWavesList; only the in-memory flag changes until saveFav runs.
	 */
	public void editWaveList(String ind, boolean stat) {
		int index = Integer.parseInt(ind);
		if (stat) {
			mainWavesList.get(index).put("fave", "1");
		} else {
			mainWavesList.get(index).put("fave", "");
		}
	}

	/**
	 * Replaces the reciter's favourite rows: all are deleted, then one is inserted per entry whose
	 * "fave" is non-empty.
	 */
	private void saveFav() {
		db.Open();
		db.deleteWavesFavorit(UtiliShare.getReciterListTitle());
		for (int i = 0; i < mainWavesList.size(); i++) {
			HashMap<String, String> hash = mainWavesList.get(i);
			if (hash.get("fave").length() > 0) {
				String name = hash.get("title");
				String link = hash.get("path");

				db.insertWaveFavorit(name, link, UtiliShare.getReciterListTitle());
			}
		}
		db.Close();

	}
	
	/**
	 * Trims mainWavesList in place by removing random entries until 20 remain: with 50 entries rem
	 * is 30, and the loop stops after removal number 30 (i == 29). A list of 20 or fewer is kept
	 * whole. The 1000 bound caps the number of removals.
	 */
	public void randomizList(){
		Random rn = new Random();
		int rem = mainWavesList.size() - 20;
		for(int i = 0; i < rem && i < 1000; i++){			
			int range = mainWavesList.size() - 1;
			int rand = (range - 0 + 1) + 0;
			// nextInt(size) picks any current index, from 0 to size - 1, so every removal stays in
			// range as the list shrinks.
			int randomNum = rn.nextInt(rand) + 0;
			mainWavesList.remove(randomNum);
			
			if(i >= rem - 1)
				break;
		}
		
	}

}
