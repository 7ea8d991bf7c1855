/*
 * Shows the reciter list from UtiliShare with a prefix search and a favorites-only switch, then
 * returns the chosen reciter to the caller. onCreate marks each reader map with a "fave" flag
 * taken from the favorites table and an "index" holding its position. It then fills
 * filteredReaders, the list the adapter shows, together with a SparseBooleanArray of checked rows.
 * The search watcher and onleyFav rebuild filteredReaders and the check array from readersList
 * with the same rules. editReaderList changes flags in the shared maps, and saveFav writes them
 * back to the database from onDestroy when isSaveFav is 2.
 */
package com.obtetro.tvquranapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obtetro.tvquranapp.adapters.ReadersrListAdapter;
import com.obtetro.tvquranapp.helper.DBAdapter;
import com.obtetro.tvquranapp.helper.UtiliPref;
import com.obtetro.tvquranapp.helper.UtiliShare;

import java.util.ArrayList;
import java.util.HashMap;

public class ReadersListActivity extends Activity {

	private Resources res;

	private EditText inputSearch;
	private ListView list;
	private ReadersrListAdapter adapter;
	/**
	 * Maps hold the keys "title", "path", "fave" and "index"; filteredReaders holds these same map
	 * objects, so a flag change shows in both lists.
	 */
	public ArrayList<HashMap<String, String>> readersList = new ArrayList<HashMap<String, String>>();
	private ArrayList<HashMap<String, String>> filteredReaders = new ArrayList<HashMap<String, String>>();
	private UtiliPref utiliPref;
	private static final int MENU_Fav_ID_0 = 0;
	private DBAdapter db = new DBAdapter(ReadersListActivity.this);
	/**
	 * onCreate sets this to 1, and favorites are written back in onDestroy only when it equals 2.
	 */
	public int isSaveFav = 0;

	private boolean isOnlyFav = false;
	private int checkedIndex;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.readerlist);

		res = getResources();
		utiliPref = new UtiliPref(ReadersListActivity.this);
		isOnlyFav = utiliPref.getOnlyReciterFav();
		inputSearch = (EditText) findViewById(R.id.inputSearch);
		inputSearch.setHint(res.getString(R.string.hint_search));
		inputSearch.setTypeface(UtiliShare.getTf());

		readersList = UtiliShare.getReadersList();

		SparseBooleanArray sp = new SparseBooleanArray();
		ArrayList<HashMap<String, String>> dbListData = getCheckedDB();

		for (int i = 0; i < readersList.size(); i++) {

			HashMap<String, String> reader = readersList.get(i);
			// An empty string means not a favorite and "1" means favorite; every later check tests
			// only whether the length is above zero.
			String str = "";
			for (int j = 0; j < dbListData.size(); j++) {
				// Matching is by title, ignoring case, so the stored link plays no part in
				// restoring the check marks.
				if (dbListData.get(j).get("title")
						.equalsIgnoreCase(reader.get("title"))) {
					str = "1";
				}
			}
			reader.put("fave", str);
			// Records the reader's position in readersList as text, the form editReaderList parses
			// back.
			reader.put("index", "" + i);

			readersList.set(i, reader);

			if (isOnlyFav) {
				if (str.length() > 0) {
					filteredReaders.add(reader);
					// Check keys are positions in filteredReaders, not in readersList.
					sp.put(filteredReaders.size() - 1, true);
				}
			} else {

				filteredReaders.add(reader);
				if (str.length() > 0) {
					sp.put(filteredReaders.size() - 1, true);
				}
			}

		}

		list = (ListView) findViewById(R.id.list_readers);
		adapter = new ReadersrListAdapter(ReadersListActivity.this,
				filteredReaders, sp);
		list.setAdapter(adapter);
		isSaveFav = 1;
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent,
					final View view,
					final int position,
					final long id) {

				String reciter = filteredReaders.get(position).get(
						"title");
				String newwavelist = filteredReaders.get(position).get(
						"path");
				Intent in = new Intent(getApplicationContext(),
						PlayerActivityNet.class);
				in.putExtra("waveIndex", newwavelist);
				in.putExtra("rec", reciter);
				// Result code 100 hands the caller the reader's path under "waveIndex" and its
				// title under "rec".
				setResult(100, in);
				finish();
				overridePendingTransition(0, R.anim.fade_out);
			}
		});

		inputSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(final CharSequence s,
					final int start,
					final int before,
					final int count) {
				// A fresh array is built because positions shift each time the filtered list is
				// rebuilt.
				SparseBooleanArray sp = new SparseBooleanArray();
				int textlength = inputSearch.getText().length();
				filteredReaders.clear();
				for (int i = 0; i < readersList.size(); i++) {
					// Titles shorter than the typed text are skipped, which also keeps subSequence
					// from going out of range.
					if (textlength <= readersList.get(i).get("title").length()) {
						// Case-insensitive prefix match: typing "ab" keeps a title whose first two
						// characters are "Ab", and empty text keeps every title.
						if (inputSearch
								.getText()
								.toString()
								.equalsIgnoreCase(
										(String) readersList
												.get(i)
												.get("title")
												.subSequence(0,
														textlength))) {
							HashMap<String, String> reader = readersList.get(i);
							if (isOnlyFav) {
								if (reader.get("fave").length() > 0) {
									filteredReaders.add(reader);
									sp.put(filteredReaders.size() - 1, true);
								}
							} else {
								filteredReaders.add(reader);
								if (reader.get("fave").length() > 0) {
									sp.put(filteredReaders.size() - 1, true);
								}
							}

						}
					}
				}
				adapter.setCheck(sp);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void beforeTextChanged(final CharSequence s,
					final int start,
					final int count,
					final int after) {
			}

			@Override
			public void afterTextChanged(final Editable s) {
			}
		});
	}

	/**
	 * Reads the favorites table, with column 1 as the title and column 2 as the link. On any
	 * exception, whatever was gathered before it is returned.
	 */
	private ArrayList<HashMap<String, String>> getCheckedDB() {
		ArrayList<HashMap<String, String>> favList = new ArrayList<HashMap<String, String>>();
		try {
			db.Open();
			Cursor c = db.getAllRecitersFav();
			if (c.moveToFirst()) {
				do {
					String name = c.getString(1);
					String link = c.getString(2);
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

	private void saveFav() {
		db.Open();
		// The table is cleared and then refilled, so afterwards it holds exactly the readers
		// currently flagged as favorites.
		db.deleteAllFavorit();
		for (int i = 0; i < readersList.size(); i++) {

			HashMap<String, String> hash = readersList.get(i);
			if (hash.get("fave").length() > 0) {
				String name = hash.get("title");
				String link = hash.get("path");
				db.insertReciterFavorit(name, link);
			}
		}
		db.Close();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (isSaveFav == 2) {
			saveFav();
		}
	}

	/**
	 * ind is the reader's "index" value, a position in readersList, not in the filtered list.
	 */
	public void editReaderList(final String ind, final boolean stat) {
		int index = Integer.parseInt(ind);

		if (stat) {
			readersList.get(index).put("fave", "1");
		} else {
			readersList.get(index).put("fave", "");
		}

	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		menu.add(Menu.NONE, MENU_Fav_ID_0, Menu.NONE,
				res.getString(R.string.menu_fav)).setIcon(
				res.getDrawable(R.drawable.ic_menu_star));

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean ret;
		switch (item.getItemId()) {

		case MENU_Fav_ID_0:
			// Choice 0 means favorites only and choice 1 means all readers; the dialog opens on
			// the choice matching the stored preference.
			int index = 1;
			if (utiliPref.getOnlyReciterFav()) {
				index = 0;
			}
			listDialogForMenue(res.getString(R.string.dialog_fav_title),
					res.getStringArray(R.array.yes_no), index);
			ret = true;
			break;

		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	public void listDialogForMenue(final CharSequence title,
			final String[] strArray,
			final int checked) {

		// Single-choice clicks update this field and the OK button reads it; Cancel leaves both
		// the preference and the list unchanged.
		checkedIndex = checked;
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this,
				R.layout.list_choice_dialog, strArray);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title)
				.setCancelable(false)
				.setNegativeButton(res.getString(R.string.dialog_cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog,
									final int which) {

								dialog.cancel();
							}
						})
				.setPositiveButton(res.getString(R.string.dialog_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog,
									final int which) {
								if (checkedIndex == 0) {
									utiliPref.setOnlyReciterFav(true);
									isOnlyFav = true;
									onleyFav();
								} else {
									utiliPref.setOnlyReciterFav(false);
									isOnlyFav = false;
									onleyFav();
								}
							}
						})
				.setSingleChoiceItems(aa, checked,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(final DialogInterface dialog,
									final int which) {
								checkedIndex = which;
							}
						});
		AlertDialog alert = builder.create();
		alert.show();

		// The title view and the buttons are looked up only after show(), since the dialog builds
		// its views then; each is checked for null before its typeface is set.
		int alertTitle = res.getIdentifier("alertTitle", "id", "android");

		alert.getWindow().getAttributes();

		TextView tit = (TextView) alert.findViewById(alertTitle);
		Button btn2 = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
		Button btn1 = alert.getButton(AlertDialog.BUTTON_POSITIVE);
		if (tit != null) {
			tit.setTypeface(UtiliShare.getTf());
		}
		if (btn1 != null) {
			btn1.setTypeface(UtiliShare.getTf());
		}
		if (btn2 != null) {
			btn2.setTypeface(UtiliShare.getTf());
		}
	}

	/**
	 * Rebuilds the visible list with the current search text and the new favorites-only setting,
	 * using the same rules as the search watcher.
	 */
	protected void onleyFav() {
		SparseBooleanArray sp = new SparseBooleanArray();
		int textlength = inputSearch.getText().length();
		filteredReaders.clear();
		for (int i = 0; i < readersList.size(); i++) {

			if (textlength <= readersList.get(i).get("title").length()) {
				if (inputSearch
						.getText()
						.toString()
						.equalsIgnoreCase(
								(String) readersList.get(i).get("title")
										.subSequence(0, textlength))) {
					HashMap<String, String> reader = readersList.get(i);
					if (isOnlyFav) {
						if (reader.get("fave").length() > 0) {
							filteredReaders.add(reader);
							sp.put(filteredReaders.size() - 1, true);
						}
					} else {
						filteredReaders.add(reader);
						if (reader.get("fave").length() > 0) {
							sp.put(filteredReaders.size() - 1, true);
						}
					}

				}
			}
		}
		adapter.setCheck(sp);
		adapter.notifyDataSetChanged();

	}

}
