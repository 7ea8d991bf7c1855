/*
 * A screen that lists the download queue held by DownloadService. onCreate sets
 * UtiliShare.ISDOWNLODACTIVITY and starts the service with a ServiceResultReceiver and the
 * PERFORM_SERVICE_ACTIVITY command. The service answers through onReceiveResult: STATUS_SUCCESS
 * fills downloaderList and builds the list view, and STATUS_UPDATE replaces the list's contents. A
 * cancel is confirmed in a dialog and sent back as CANCEL_DOWN_ACTIVITY with the row index.
 * onDestroy sends FINISH_DOWN_ACTIVITY so the service stops pushing updates.
 */
package com.obtetro.tvquranapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obtetro.tvquranapp.adapters.DownloaderListAdapter;
import com.obtetro.tvquranapp.helper.UtiliShare;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadersActivity extends Activity implements ServiceResultReceiver.Receiver {

	private DownloaderListAdapter adapter;
	public ArrayList<HashMap<String,String>> downloaderList = new ArrayList<HashMap<String,String>> ();
	private ListView list;
	private ServiceResultReceiver receiver;
	/**
	 * True after STATUS_SUCCESS and false after STATUS_FINISHED; the cancel and finish commands
	 * are sent only while it is true.
	 */
	boolean isConected=false;
	private Resources res;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				setContentView(R.layout.downloaders_activity);
				res=getResources();
				receiver = new ServiceResultReceiver(new Handler());
				receiver.setReceiver(this);
				// Set before the service is started, because onStartCommand ignores commands while
				// this flag is false.
				UtiliShare.ISDOWNLODACTIVITY = true;  	
				Intent serviceIntent = new Intent(Intent.ACTION_SYNC, null, getApplicationContext(), DownloadService.class); 
				serviceIntent.putExtra(DownloadService.RECEIVER_KEY, receiver);
				serviceIntent.putExtra(DownloadService.COMMAND_KEY, DownloadService.PERFORM_SERVICE_ACTIVITY);
				// The service acts only on intents carrying this extra; its value is not read.
				serviceIntent.putExtra(DownloadService.DOWN_ACTIVITY_KEY, DownloadService.DOWN_ACTIVITY_KEY);
				startService(serviceIntent);
	}
   
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Skipped once the service has reported STATUS_FINISHED.
		if(isConected){
			Intent serviceIntent = new Intent(Intent.ACTION_SYNC, null, getApplicationContext(), DownloadService.class); 
			serviceIntent.putExtra(DownloadService.COMMAND_KEY, DownloadService.FINISH_DOWN_ACTIVITY);
			serviceIntent.putExtra(DownloadService.DOWN_ACTIVITY_KEY, DownloadService.DOWN_ACTIVITY_KEY);
			startService(serviceIntent);
		}	

	}
	/**
	 * Called on STATUS_SUCCESS; the adapter created here is the one that STATUS_UPDATE later
	 * notifies.
	 */
	public void initActivity(){	
		list = (ListView) findViewById(R.id.list);
		// The adapter is bound to downloaderList, the screen's own copy of the service's queue.
		adapter = new DownloaderListAdapter(this, downloaderList);
		list.setAdapter(adapter);
	}
	@Override
	public void onReceiveResult(int resultCode, Bundle resultBundle) {
		switch (resultCode) {
		case DownloadService.STATUS_RUNNING:	

			break;
		case DownloadService.STATUS_FINISHED:
			isConected=false;
			break;
		case DownloadService.STATUS_SUCCESS:
			isConected=true;
			boolean isCon = resultBundle.getBoolean(DownloadService.SERVICE_WAS_SUCCESS_KEY);
			// Appends the service's snapshot, so the list shows the queue as it was when the
			// command was handled.
			downloaderList.addAll((ArrayList<HashMap<String, String>>) resultBundle.getSerializable(DownloadService.KEY_LIST));
			if(isCon){
				initActivity();
			}
			break;
		case DownloadService.STATUS_UPDATE:
			// The adapter holds downloaderList itself, so the new entries go into that list.
			downloaderList.clear();
			downloaderList.addAll((ArrayList<HashMap<String, String>>) resultBundle.getSerializable(DownloadService.KEY_LIST));
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	/**
	 * Entry point for a row's cancel action; tag goes to the service as the list index to cancel.
	 */
	public void cancelDownload(Integer tag) {
		confirmDialog(tag);
	}

	private void confirmDialog(int tag) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(res.getString(R.string.dialog_dowloadcancel))
		.setTitle(res.getString(R.string.dialog_title))
		.setCancelable(false)
		.setNegativeButton(res.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		})
		.setPositiveButton(res.getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Sends the index as KEY_CANCEL; the service flags or removes that entry and
				// pushes the new list with STATUS_UPDATE.
				if(isConected){
					Intent serviceIntent = new Intent(Intent.ACTION_SYNC, null, getApplicationContext(), DownloadService.class); 
					serviceIntent.putExtra(DownloadService.COMMAND_KEY, DownloadService.CANCEL_DOWN_ACTIVITY);
					serviceIntent.putExtra(DownloadService.KEY_CANCEL, tag);
					serviceIntent.putExtra(DownloadService.DOWN_ACTIVITY_KEY, DownloadService.DOWN_ACTIVITY_KEY);
					startService(serviceIntent);
				}
			}
		});
		AlertDialog alert = builder.create();

	alert.show();
	// Looks up the platform's dialog title view by name so the custom typeface can be applied; the
	// lookup can find no view, which the null check below handles.
	int alertTitle = getResources().getIdentifier( "alertTitle", "id", "android" );
	alert.getWindow().getAttributes();
	
	TextView tit =(TextView) alert.findViewById(alertTitle);
	TextView msg =(TextView) alert.findViewById(android.R.id.message);
	Button btn2 = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
	Button btn1 = alert.getButton(DialogInterface.BUTTON_POSITIVE);
	if(tit!=null){
		tit.setTypeface(UtiliShare.getTf());
		// Language index 1 right-aligns the title; every other index left-aligns it.
		if(UtiliShare.languag_index==1){
			tit.setGravity(Gravity.RIGHT);
		}else{
			tit.setGravity(Gravity.LEFT);
		}
	}
	msg.setTypeface(UtiliShare.getTf());
	btn1.setTypeface(UtiliShare.getTf());
	btn2.setTypeface(UtiliShare.getTf());
}
}
