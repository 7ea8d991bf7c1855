/*
 * Shows a window of at most 20 titles from a list of string maps, each row with a delete icon.
 * Tapping the icon passes the entry's index in the whole list to PlayerActivityLocal.deleteDialog.
 * The window starts at customPosition, and its length is kept in count. setData resets the window
 * to the start and refreshes the list, while setCustomPosition moves the window without
 * refreshing, so the caller must refresh afterwards. getItem and getItemId both return the row
 * position, not the map.
 */
package com.obtetro.tvquranapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtetro.tvquranapp.PlayerActivityLocal;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.helper.UtiliShare;

import java.util.ArrayList;
import java.util.HashMap;

public class MainLocalListAdapter extends BaseAdapter {
	public static final int LIMIT_LIST_COUNT = 20;
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	private LayoutInflater inflater = null;
	/**
	 * Capped at LIMIT_LIST_COUNT and at the entries left after customPosition; for example, 45
	 * entries at offset 40 give a count of 5.
	 */
	private int count = LIMIT_LIST_COUNT;
	private int customPosition = 0;

	/**
	 * The activity must be a PlayerActivityLocal, because the click listener casts it, and d must
	 * be non-null, because its size is read here.
	 */
	public MainLocalListAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		if (count > data.size())
			count = data.size();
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
		// rows show a page of the data starting at customPosition
		int newPos = customPosition + position;
		ViewHolder holder;

		// Fresh rows get the click listener once; recycled rows keep it and only have their tag
		// and text rebound below.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.playlist_local_item, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.waveTitle2);
			holder.textView.setTypeface(UtiliShare.getTf());
			holder.btnDelete = (ImageView) convertView
					.findViewById(R.id.btndel);
			holder.btnDelete.setOnClickListener(mOnClickListener);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// count keeps newPos below data.size() for any offset from 0 to data.size(), so the lookup
		// stays in range; with an empty list the row is left unbound.
		if (!(data.isEmpty())) {
			HashMap<String, String> song = data.get(newPos);
			// Tags the entry's index in the whole list (newPos); deleteDialog receives it.
			holder.btnDelete.setTag(newPos);
			holder.textView.setText(song.get("title"));
		}
		return convertView;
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
	 * Does not call notifyDataSetChanged. For example, offset 20 on 33 entries gives a count of
	 * 13, and the caller must then refresh the list.
	 */
	public void setCustomPosition(int customPosition) {
		this.customPosition = customPosition;
		int nval = data.size() - this.customPosition;
		if (nval < LIMIT_LIST_COUNT)
			count = nval;
		else
			count = LIMIT_LIST_COUNT;
	}

	private static class ViewHolder {
		public TextView textView;
		ImageView btnDelete;

	}

	/**
	 * The tag is the whole-list index set in getView, so deleteDialog gets the entry's place in
	 * data, not its row on screen.
	 */
	View.OnClickListener mOnClickListener = new View.OnClickListener() {
		public void onClick(final View v) {
			final int position = (Integer) v.getTag();

			((PlayerActivityLocal) activity).deleteDialog(position);
		}
	};
}
