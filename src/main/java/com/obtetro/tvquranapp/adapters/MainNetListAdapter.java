/*
 * Shows a window of at most 20 titles with a star checkbox per row, storing star states in a
 * SparseBooleanArray keyed by whole-list index. A tap flips that entry's stored state, moves
 * PlayerActivityNet.isSaveFav from 1 to 2, and passes the entry's "index" value and new state to
 * editWaveList. The window works by offset and count: setData resets the offset to 0 and
 * refreshes, while setCustomPosition moves the offset without refreshing. getCheck returns the
 * live array, and setCheck swaps it.
 */
package com.obtetro.tvquranapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obtetro.tvquranapp.PlayerActivityNet;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.helper.UtiliShare;

import java.util.ArrayList;
import java.util.HashMap;

public class MainNetListAdapter extends BaseAdapter {
	public static final int LIMIT_LIST_COUNT = 20;
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private LayoutInflater inflater = null;
	private int count = LIMIT_LIST_COUNT;
	private int customPosition = 0;
	/**
	 * Keys are offset plus row, so a star stays with its entry when the window moves; a missing
	 * key reads as unchecked.
	 */
	private SparseBooleanArray checked = new SparseBooleanArray();
	
	/**
	 * checkedDB replaces the default array and is kept as the same object, so toggles write into
	 * it.
	 */
	public MainNetListAdapter(Activity a, ArrayList<HashMap<String, String>> d,
			SparseBooleanArray checkedDB) {
		activity = a;
		data = d;
		if (count > data.size())
			count = data.size();
		this.checked = checkedDB;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return count;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// From here on, position is the index into data, and it is used both as the checkbox tag
		// and as the key into checked.
		position += customPosition;
		HashMap<String, String> song = data.get(position);

		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.playlist_item2, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.waveTitle2);
			holder.textView.setTypeface(UtiliShare.getTf());
			holder.star = (CheckBox) convertView
					.findViewById(R.id.btn_wave_fav);
			// The listener is detached before setChecked so that showing the stored state is not
			// treated as a tap that would flip it and call editWaveList.
			holder.star.setOnCheckedChangeListener(null);

			holder.star.setChecked(checked.get(position, false));
			holder.star.setTag(position);
			holder.star.setOnCheckedChangeListener(mStarCheckedChanceChangeListener);
			holder.textView.setText(song.get("title"));
			convertView.setTag(holder);
		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			// Recycled rows need the same detach, rebind and reattach order; otherwise a reused
			// box whose state differs would toggle the entry it now shows.
			holder.star.setOnCheckedChangeListener(null);
			holder.star.setTag(position);
			holder.star.setChecked(checked.get(position, false));
			holder.star.setOnCheckedChangeListener(mStarCheckedChanceChangeListener);
			holder.textView.setText(song.get("title"));
		}
		return convertView;
	}

	/**
	 * Flips the stored value rather than reading the box's isChecked, so stored and shown states
	 * agree only while programmatic setChecked calls stay detached. For example, a missing key
	 * reads false, becomes true, and editWaveList receives true.
	 */
	private void toggleCheck(int position) {
		boolean state = checked.get(position, false);
		checked.put(position, !state);
		((PlayerActivityNet) activity).editWaveList(
				data.get(position).get("index"), !state); // for save on change
															// checkbox
	}

	public void setData(ArrayList<HashMap<String, String>> d) {
		this.data = d;
		Log.d("setData+d", "" + d.size());
		Log.d("setData", data.size() + "");
		customPosition = 0;
		int nval = data.size();
		if (nval < LIMIT_LIST_COUNT)
			count = nval;
		else
			count = LIMIT_LIST_COUNT;
		notifyDataSetChanged();
	}

	public int getCustomPosition() {
		return customPosition;
	}

	/**
	 * Does not refresh the list. For example, offset 20 on 33 entries gives a count of 13.
	 */
	public void setCustomPosition(int customPosition) {
		this.customPosition = customPosition;
		int nval = data.size() - this.customPosition;
		if (nval < LIMIT_LIST_COUNT)
			count = nval;
		else
			count = LIMIT_LIST_COUNT;
	}

	/**
	 * The old array is emptied in place before the new one is kept, so any other reference to that
	 * old object also sees it empty.
	 */
	public void setCheck(SparseBooleanArray checkedDB) {
		if (checked.size() > 0)
			checked.clear();
		checked = checkedDB;
	}

	public SparseBooleanArray getCheck() {
		return checked;
	}

	private static class ViewHolder {
		CheckBox star;
		public TextView textView;
	}

	/**
	 * isSaveFav changes only from 1 to 2; other values are left as they are. The tag read here is
	 * the whole-list index set in getView.
	 */
	private CompoundButton.OnCheckedChangeListener mStarCheckedChanceChangeListener = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (buttonView != null) {
				if (((PlayerActivityNet) activity).isSaveFav == 1) {
					((PlayerActivityNet) activity).isSaveFav = 2;
				}
				int position = (Integer) buttonView.getTag();
				toggleCheck(position);
			}
		}
	};
}
