/*
 * A started and bound service that downloads queued MP3 files one at a time. initDownload appends
 * an entry to pendingList and starts a GetDownloadTask only when none is running. Each task's
 * onPostExecute shows its result and calls checkNext, which starts the next entry or stops the
 * service when none is left. DownloadersActivity talks to it through onStartCommand intents
 * carrying a ResultReceiver, and progress and queue changes are pushed back as serialized copies
 * of pendingList. The background loop and the command handlers share pendingList,
 * currentIndexDownload and isCancelDownlod.
 */
package com.obtetro.tvquranapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.obtetro.tvquranapp.helper.UtiliShare;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class DownloadService extends  Service {
	/**
	 * Set in onCreate and cleared in onDestroy; static so other classes can read it without a
	 * reference.
	 */
	public static boolean isServerRunning = false;
	private GetDownloadTask getTask;
	private static final int NOTIFICATION_ID = 165135;
	private static final String CHANNEL_ID = "old_downloads";
	/**
	 * Set by cancelDownload only for the entry being downloaded, and read by the download loop on
	 * the background thread.
	 */
	private boolean isCancelDownlod = false;
	private static DownloadersActivity MAIN_ACTIVITY;
	private Resources res;
	IBinder mBinder = new LocalBinderD();
	private ResultReceiver receiver;
	/**
	 * Result codes sent through receiver; DownloadersActivity.onReceiveResult switches on them.
	 */
	public static final int STATUS_RUNNING = 1;
	public static final int STATUS_FINISHED = 2;
	public static final int STATUS_SUCCESS = 3;
	public static final int STATUS_ERROR = 4;
	public static final int STATUS_UPDATE = 5;
	public static final int STATUS_CANCEL = 6;

	/**
	 * Intent extra keys; an intent must carry DOWN_ACTIVITY_KEY for onStartCommand to act on it.
	 */
	public static final String RECEIVER_KEY="serivce_receiver";
	public static final String COMMAND_KEY="service_command";
	public static final String SERVICE_WAS_SUCCESS_KEY="service_was_success";
	public static final String DOWN_ACTIVITY_KEY="activitdown";
	public static final String KEY_LIST="list";
	public static final String KEY_TITLE="title";
	public static final String KEY_URL="url";
	public static final String KEY_PROG="progress";
	public static final String KEY_RECITER="reciter";
	public static final String KEY_CANCEL="cancel";



	/**
	 * Each entry maps KEY_TITLE, KEY_URL, KEY_RECITER and KEY_PROG (a percent as text). Finished
	 * entries stay in the list, and a list index is the id used for cancelling.
	 */
	private ArrayList<HashMap<String,String>> pendingList = new ArrayList<HashMap<String,String>> ();
	/**
	 * Set by the task constructor and cleared when the queue drains. While it is set, initDownload
	 * only queues, and later entries are started by checkNext.
	 */
	private boolean isGetTaskRunning = false;
	/**
	 * Index in pendingList of the entry being downloaded; checkNext advances it by one.
	 */
	private int currentIndexDownload = 0;
	private boolean isDownloaderActivity = false;

	public static final int PERFORM_SERVICE_ACTIVITY = 6;
	public static final int FINISH_DOWN_ACTIVITY = 7;
	public static final int CANCEL_DOWN_ACTIVITY = 8;
	public static void setMainActivity(DownloadersActivity mainActivity) {
		MAIN_ACTIVITY = mainActivity;
	}
	/**
	 * Returned from onBind so a bound client can call initDownload directly on this instance.
	 */
	public class LocalBinderD extends Binder {
		public DownloadService getServer() {
			return DownloadService.this;

		
		}
	}
	@Override
	public IBinder onBind(Intent intent) {
		
		return mBinder;
	}


	@Override
	public void onCreate() {
		super.onCreate();
		isServerRunning=true;
		res=getResources();
		// The low-importance channel must exist before updateNoti posts to CHANNEL_ID.
		NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder(
				CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW).setName(res.getString(R.string.notifi_down_perfix_desc)).build());
		UtiliShare.isDownloadServiceRun= true;
		Log.d("onCreate", "onCreate");
	}
	@Override
	public int onStartCommand(Intent intent,  int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// Commands are handled only while UtiliShare.ISDOWNLODACTIVITY is true and the intent
		// carries DOWN_ACTIVITY_KEY; any other start intent just keeps the service running as
		// START_STICKY.
		if(UtiliShare.ISDOWNLODACTIVITY){
			if(intent.hasExtra(DOWN_ACTIVITY_KEY)){
				if(intent.hasExtra(RECEIVER_KEY)){
					// A new receiver replaces the previous one and is told STATUS_RUNNING at once.
					receiver = intent.getParcelableExtra(RECEIVER_KEY);
					receiver.send(STATUS_RUNNING, Bundle.EMPTY);
				}
				if(intent.hasExtra(COMMAND_KEY)){
					int command =intent.getIntExtra(COMMAND_KEY, PERFORM_SERVICE_ACTIVITY);
					switch (command) {
					case PERFORM_SERVICE_ACTIVITY:
						// Hands the screen a snapshot of the whole queue with STATUS_SUCCESS; from
						// now on, progress updates are pushed because isDownloaderActivity is
						// true.
						isDownloaderActivity=true;
						Bundle b = new Bundle();
						b.putBoolean(SERVICE_WAS_SUCCESS_KEY, isDownloaderActivity);
						b.putSerializable(KEY_LIST, pendingList);
						receiver.send(STATUS_SUCCESS, b);
						break;
					case FINISH_DOWN_ACTIVITY:
						// Stops progress pushes to the closed screen.
						UtiliShare.ISDOWNLODACTIVITY=false;
						isDownloaderActivity =false;
						break;
					case CANCEL_DOWN_ACTIVITY:
						// -1 means no index was sent, so nothing is cancelled.
						int ind = intent.getIntExtra(KEY_CANCEL, -1);
						if(ind>-1){
							cancelDownload(ind);
						}
						break;
					default:
						receiver.send(STATUS_FINISHED, Bundle.EMPTY);
						break;
					}
				}
			}
		}
		return START_STICKY;
	}
	private void cancelDownload(int ind) {
		// The entry being downloaded is only flagged, and the download loop removes it. Any other
		// entry is removed at once and the new list is pushed; removing one before the current entry
		// moves the current index down with it, so the running download keeps writing to its own.
		if(currentIndexDownload==ind){
			isCancelDownlod=true;
		}else{
		// Example: with current 3, cancelling 1 shrinks the list and makes current 2, which is
		// still the same entry.
		if(ind<currentIndexDownload){
			currentIndexDownload=currentIndexDownload-1;
		}
		pendingList.remove(ind);
		Bundle bun = new Bundle();
		bun.putSerializable(KEY_LIST, pendingList);
		receiver.send(STATUS_UPDATE, bun);
		}
	}

	@Override
	public  void onDestroy() {
		super.onDestroy();
		isServerRunning=false;
		// Cancelling the task interrupts the background read; the notification is then removed and
		// an open downloads screen is told STATUS_FINISHED.
		if(getTask!=null){
			getTask.cancel(true);
		}
		getTask=null;
		endNoti();
		if(isDownloaderActivity){
			receiver.send(STATUS_FINISHED, Bundle.EMPTY);
		}
		UtiliShare.isDownloadServiceRun = false;
		Log.d("Doenloder", "onDestory");
	}

	/**
	 * Queues a download and, when no task is running, starts it at the new last index; otherwise
	 * checkNext reaches it later. Example: with two finished entries and no task, index 2 starts.
	 * The notification count is refreshed either way.
	 */
	public void initDownload(String title,String url,String reciter){
		HashMap<String, String> data = new HashMap<String, String>();
		data.put(KEY_TITLE, title);
		data.put(KEY_URL, url);
		data.put(KEY_RECITER, reciter);
		data.put(KEY_PROG, "0");
		pendingList.add(data);
		if(!isGetTaskRunning){
			currentIndexDownload=pendingList.size()-1;
			getTask= new GetDownloadTask(title, url, reciter,currentIndexDownload);
			getTask.execute();		
		}
		updateNoti();
	}

	private void checkNext(){
		// Runs on the main thread from onPostExecute. With 3 entries and current 1, entry 2
		// starts; with current 2 the queue is done, so the flag is cleared and the service stops
		// itself.
		if(pendingList.size()>(currentIndexDownload+1)){
			String tit = pendingList.get(currentIndexDownload+1).get(KEY_TITLE);
			String url = pendingList.get(currentIndexDownload+1).get(KEY_URL);
			String reciter = pendingList.get(currentIndexDownload+1).get(KEY_RECITER);
			currentIndexDownload=(currentIndexDownload+1);
			getTask= new GetDownloadTask(tit, url, reciter,currentIndexDownload);
			getTask.execute();
		}else{
			isGetTaskRunning = false;
			stopSelf();
		}
	}

	
	/**
	 * One task per entry. The download loop writes progress through currentIndexDownload rather
	 * than the captured index, so an index shift made by cancelDownload follows the entry.
	 */
	private class GetDownloadTask extends AsyncTask<String, Integer, String>  {
		private String url = "";
		private String title="";
		private String reciter="";
		private int indexDownload=0;
		public GetDownloadTask(String title, String url,String reciter,int indexDownload) {
			this.url = url;
			this.title = title;
			this.reciter = reciter;
			this.indexDownload = indexDownload;
			isGetTaskRunning = true;
			// A cancel that came too late for the previous entry must not cancel this one.
			isCancelDownlod = false;
		}


		@Override
		protected String doInBackground(String... param) {
			return startDownloading(title, url, reciter,indexDownload);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);	
			// Shows the message returned by startDownloading: file exists, finished, cancelled or
			// error.
			Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
			checkNext();
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();
			Log.d("Cancel", "canceled AsyncTask");
		}
	}
	/**
	 * Runs on the background thread and returns a message for a Toast; every return names
	 * fullname.
	 */
	private String startDownloading(String title,String link,String reciter,int indexDownload) {
		String downloadMsg = "";
		// Files are named "title-reciter.mp3" in /obtetro/ on external storage, so the same title
		// and reciter always map to one file.
		String fullname = title+"-"+reciter;
		try {
			URL url = new URL(link);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);
			urlConnection.connect();
			// The server's content length is used both to detect an already complete file and as
			// the divisor for the percent.
			int maxProgressSize = urlConnection.getContentLength();
			File SDCardRoot = Environment.getExternalStorageDirectory();
			File fileDirectory = new File(SDCardRoot+"/obtetro/");
			if(!fileDirectory.exists()){
				fileDirectory.mkdirs();
			}
			File file = new File(fileDirectory, fullname+".mp3");
			// An existing file of exactly the server's length counts as done and is not fetched
			// again; a file of any other size is deleted and downloaded afresh.
			if(file.exists()){
				if(file.length()==maxProgressSize){
					downloadMsg=res.getString(R.string.exist_file)+"("+fullname+")";
					return downloadMsg;
				}else{
					file.delete();
				}
			}	
			FileOutputStream fileOutput = new FileOutputStream(file); 
			InputStream inputStream = urlConnection.getInputStream();
			int totalSize = maxProgressSize;
			int downloadedSize = 0;  
			byte[] buffer = new byte[1024];
			int bufferLength = 0;  
			// Reads 1 KB at a time; the loop ends when read returns no bytes.
			while ((bufferLength = inputStream.read(buffer)) > 0 )  
			{
				fileOutput.write(buffer, 0, bufferLength);  
				downloadedSize += bufferLength;  

				// Progress is stored in the shared entry as text. It is pushed to the screen only
				// when the percent is a multiple of 5, and because the check runs after every
				// chunk, the same multiple can be pushed several times.
				Integer per  = getPercentDownloaded(downloadedSize, totalSize);
				pendingList.get(currentIndexDownload).put(KEY_PROG, per+"");
				if(isDownloaderActivity&&per%5==0){
					
					Bundle bun = new Bundle();
					bun.putSerializable(KEY_LIST, pendingList);
					receiver.send(STATUS_UPDATE, bun);
				}
				// A cancel is acted on only while the percent is below 100. The partial file and
				// the entry are removed, and the index drops by one so that checkNext starts the
				// entry that slid into this slot; e.g. current 2 becomes 1, and checkNext then
				// starts index 2.
				if(isCancelDownlod&& per<100){
					deleteFile(file);
					pendingList.remove(currentIndexDownload);
					Bundle bun = new Bundle();
					bun.putSerializable(KEY_LIST, pendingList);
					receiver.send(STATUS_UPDATE, bun);
					currentIndexDownload=currentIndexDownload-1;
					isCancelDownlod =false;
					downloadMsg=res.getString(R.string.canceled_download)+"("+fullname+")";
					break;
				}

			}  
			fileOutput.close();
			inputStream.close();
			// An empty message means the loop ran to the end without a cancel.
			if(downloadMsg.equalsIgnoreCase("")){
			downloadMsg=res.getString(R.string.finished_download)+"("+fullname+")";
			}
			return downloadMsg;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} 
		// Reached after a URL or I/O failure; the queue still goes on, because onPostExecute calls
		// checkNext.
		return downloadMsg= res.getString(R.string.error_download)+"("+fullname+")";
	}


	private void deleteFile(File file) {
		if(file.exists()){
			file.delete();
		}
	}
	/**
	 * Truncates to a whole percent: 512 of 2048 bytes gives 0.25, so 25.
	 */
	private int getPercentDownloaded(int downloadedSize , int totalSize){
		float per = ((float)downloadedSize/(float)totalSize);
		return (int) (per*100);
	}

	/**
	 *anouncement in status bar and open download activity on click*/
	public void updateNoti() {
		// The count includes finished entries. Posting under the same id replaces the earlier
		// notification, and a tap opens DownloadersActivity.
		int downNom = pendingList.size();
		String title = res.getString(R.string.app_name);
		String desc = res.getString(R.string.notifi_down_perfix_desc)+" : "+downNom;
		Intent i = new Intent(this,DownloadersActivity.class);
		Bundle extras = new Bundle();
		extras.putInt("finish", 1);
		i.putExtras(extras);
		PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
				.setTicker(res.getString(R.string.app_name)).setSmallIcon(R.drawable.stat_ic_download)
				.setOngoing(true).setContentTitle(title).setContentText(desc).setContentIntent(pi).build();
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE); 
		notificationManager.notify(NOTIFICATION_ID, notification);
	}

	/**
	 * Removes the notification that updateNoti posted under the same id.
	 */
	public void endNoti() {
		NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		nm.cancel(NOTIFICATION_ID);
	}

}
