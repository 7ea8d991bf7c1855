/*
 * Shows a single-choice settings dialog: type 1 picks the app language and type 2 turns automatic
 * advance to the next recording on or off. Item clicks only move checkedIndex; OK applies the
 * choice, and only when it differs from the index the dialog opened with. After showing, the title
 * and buttons get the shared typeface from UtiliShare.
 */
package com.obtetro.tvquranapp.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obtetro.tvquranapp.R;

public class UtiliDialogs {
	/**
	 * Current selection shared by the item and OK listeners; reset to the initial index each time
	 * a dialog is built.
	 */
	int checkedIndex = 0;

	private Activity activity;

	public UtiliDialogs(Activity acivity) {
		this.activity = acivity;
	}

	public void listDialogForMenue(CharSequence title, String[] strArray,
			int checked, int type)

	{
		final int _type=type;
		checkedIndex=checked;
				
		ArrayAdapter<String> aa = new ArrayAdapter<String>(activity,
				R.layout.list_choice_dialog, strArray);
		final int _checked=checked;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title)
				.setCancelable(false)
				.setNegativeButton(
						activity.getResources().getString(R.string.dialog_cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						})
				.setPositiveButton(activity.getResources().getString(R.string.dialog_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								switch(_type)
								{
								case 1:
									// For example, opening with checked 0 and picking 1 saves
									// language index 1 and restarts; picking 0 again does nothing.
									if(checkedIndex!=_checked)
									{
										Log.d("Restart", "Restart"+checkedIndex);
										UtiliPref utiliPref=new UtiliPref(activity);	
										utiliPref.setLanguage(checkedIndex);
										restartActivity();
									}
									
									break;
									
								case 2:
									if(checkedIndex!=_checked)
									{
										UtiliPref utiliPref=new UtiliPref(activity);
										// Index 0 means on and any other index off; both the
										// stored preference and the in-memory flag are set, so the
										// change takes effect without a restart.
										if(checkedIndex==0)
										{
											utiliPref.setAutoNext(true);
											UtiliShare.setAutoNext(true);
										}else
										{
											utiliPref.setAutoNext(false);
											UtiliShare.setAutoNext(false);
										}
									}
									break;
									
								}
								
							}
						})
				.setSingleChoiceItems(aa, checked,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								checkedIndex = which;

							}
						});

		AlertDialog alert = builder.create();
		alert.show();
		// Looks up the framework's title view id; getIdentifier returns 0 if it does not exist,
		// and findViewById then yields null, which the check below handles.
		int alertTitle = activity.getResources().getIdentifier("alertTitle", "id", "android"); 
		alert.getWindow().getAttributes();
		
		TextView tit=(TextView)alert.findViewById(alertTitle);
		// The buttons exist only after show(), which is why the styling follows it.
		Button btn2= alert.getButton(AlertDialog.BUTTON_NEGATIVE);
		Button btn1= alert.getButton(AlertDialog.BUTTON_POSITIVE); 
		
		if(tit!=null)
			{
				tit.setTypeface(UtiliShare.getTf());
			
				// Language index 1 gets right-aligned title text; every other index gets
				// left-aligned text.
				if(UtiliShare.languag_index==1)
				{
					tit.setGravity(Gravity.RIGHT);
				}
				else
				{
					tit.setGravity(Gravity.LEFT);
				}
			}
		if(btn1!=null)
			btn1.setTypeface(UtiliShare.getTf());
		if(btn2!=null)
			btn2.setTypeface(UtiliShare.getTf());
	}

	public void restartActivity() {
		// Finishing and relaunching with the same intent rebuilds the screen, so the newly saved
		// language is used.
		Intent intent = activity.getIntent();
		activity.finish();
		activity.startActivity(intent);
	}
}
