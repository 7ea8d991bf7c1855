/*
 * Shared base for the app's screens. onCreate builds the dialog and preference helpers, then swaps
 * res for resources localized to the saved language, and publishes the language index and typeface
 * through UtiliShare. Subclasses read res for every string and drawable, so labels follow that
 * choice. The options menu adds an about entry here. Selections route the language and auto-next
 * choices to list dialogs and the about entry to AboutActivity.
 */
package com.obtetro.tvquranapp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.obtetro.tvquranapp.helper.UtiliDialogs;
import com.obtetro.tvquranapp.helper.UtiliPref;
import com.obtetro.tvquranapp.helper.UtiliShare;

public class BaseActivity extends Activity{
	/**
	 * Replaced in onCreate by the localized resources, so subclasses should use it only after
	 * calling super.onCreate.
	 */
	public Resources res;
	public UtiliDialogs utiliDialog;
	public UtiliPref utiliPref;

	/**
	 * Item ids shared by menu.add and onOptionsItemSelected; subclasses add the language item
	 * themselves.
	 */
	public final int MENU_LANG_ID_1 = 0;
	public final int MENU_AUTONEXT_ID_2 = 1;
	public final int MENU_ABOUT_ID_3 = 2;
	public final int MENU_CLOSE_ID_4 = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		utiliDialog= new UtiliDialogs(this);
		utiliPref = new UtiliPref(this);
		res = getResources();
		// Index 0 passes an empty code; any higher index takes its short code from lang_short,
		// e.g. index 2 uses that array's third entry.
		int langindex =utiliPref.getLanguage();
		if(langindex>0){
		String sh = res.getStringArray(R.array.lang_short)[langindex];
		res = utiliPref.getCustomResource(sh);
		}else{
			res = utiliPref.getCustomResource("");
		}
		UtiliShare.languag_index=langindex;
		UtiliShare.setTf(this,"my.ttf");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_ABOUT_ID_3, 0,res.getString(R.string.menu_about)).setIcon(res.getDrawable(R.drawable.tv_quran_icon));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean b=true;
		switch (item.getItemId()) {
		
		case MENU_LANG_ID_1:
			int index =utiliPref.getLanguage();
			utiliDialog.listDialogForMenue(res.getString(R.string.dialog_lang_title), res.getStringArray(R.array.language), index,1);
			break;
		case MENU_AUTONEXT_ID_2:
			// Preselects row 0 when auto-next is on and row 1 when it is off.
			int ind = (utiliPref.getAutoNext()?0:1);
			utiliDialog.listDialogForMenue(res.getString(R.string.dialog_autonext_title), res.getStringArray(R.array.on_off), ind,2);
			break;
		case MENU_ABOUT_ID_3:
			Intent in = new Intent(this, AboutActivity.class);
			startActivity(in);
			break;

		default:
			b= super.onOptionsItemSelected(item);
			break;
		}
		return b;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
