/*
 * Home screen built on BaseActivity's localized res. On the first launch it shows the language
 * dialog once. Three buttons open the local player after making sure the /obtetro/ folder exists,
 * the network player when a connection is detected, or the downloads screen while UtiliShare
 * reports the download service as running. The options menu adds a language entry ahead of
 * BaseActivity's about entry.
 */
package com.obtetro.tvquranapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.obtetro.tvquranapp.helper.ConnectionDetector;
import com.obtetro.tvquranapp.helper.UtiliShare;
import com.obtetro.tvquranapp.helper.Utilities;

import java.io.File;

public class MainActivity extends BaseActivity {	
	private Bundle extras;
	private Intent intent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				setContentView(R.layout.main_activity);
				// The flag is cleared before the dialog opens, so the dialog appears only on the
				// first launch, preselecting the saved language index.
				if(utiliPref.getIsFirstTime()){
					int index =utiliPref.getLanguage();
					utiliPref.setIsFirstTime(false);
					utiliDialog.listDialogForMenue(res.getString(R.string.dialog_lang_title), res.getStringArray(R.array.language), index, 1);
				}
				
				UtiliShare.setTf(this, "my.ttf");
				
				ImageButton btnlocal = (ImageButton)findViewById(R.id.btnLocal) ;
				ImageButton btnweb = (ImageButton)findViewById(R.id.btnNet);
				ImageButton downloadbtn =(ImageButton ) findViewById(R.id.btnDown);
				btnlocal.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Utilities utili = new Utilities();
						int index = utili.checkSdCard();
						// A checkSdCard result of 3 is the only case that blocks opening the local
						// player.
						if(index==3){
							Toast.makeText(getApplicationContext(), res.getString(R.string.sdcard_notavilibale), Toast.LENGTH_SHORT).show();
						}else{
							File SDCardRoot = Environment.getExternalStorageDirectory();
							File fileDirectory = new File(SDCardRoot+"/obtetro/");
							// Creates the same /obtetro/ folder that DownloadService writes to.
							fileDirectory.mkdirs();
							intent = new Intent (getBaseContext(),PlayerActivityLocal.class);
							extras = new Bundle();
							// mainextra is 1 from this button and 2 from the network button.
							extras.putInt("mainextra", 1);
							intent.putExtras(extras);
							startActivity(intent);
						}
					}
				});

				btnweb.setOnClickListener(new View.OnClickListener() {						
					@Override
					public void onClick(View v) {

						ConnectionDetector con = new ConnectionDetector(getApplicationContext());
						if(!con.isConnectingToInternet()){
							Toast.makeText(getApplicationContext(), res.getString(R.string.connect_not), Toast.LENGTH_LONG).show();	
						}else{
							intent = new Intent (getBaseContext(),PlayerActivityNet.class);
							extras = new Bundle();
							extras.putInt("mainextra", 2);
							intent.putExtras(extras);
							startActivity(intent);
						}
					}					
				});
				
				downloadbtn.setOnClickListener(new View.OnClickListener() {					
					@Override
					public void onClick(View v) {
						
						// DownloadService.onCreate sets this flag and onDestroy clears it, so the
						// downloads screen opens only while that service exists.
						if(UtiliShare.isDownloadServiceRun){
							Intent i = new Intent (getBaseContext(),DownloadersActivity.class);
							startActivity(i);
						}else{
						Toast.makeText(MainActivity.this, res.getString(R.string.nothing_download), Toast.LENGTH_LONG).show();
						}
					}
				});

			}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Added before calling super, which then appends the about item, so both items appear.
		menu.add(0, MENU_LANG_ID_1, 0,res.getString(R.string.menu_language)).setIcon(res.getDrawable(R.drawable.earth));
		return super.onCreateOptionsMenu(menu);
	}


		}
