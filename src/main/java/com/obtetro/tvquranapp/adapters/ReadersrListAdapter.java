/*
 * Lists every reader entry with two row kinds. Titles beginning with "-" are disabled section
 * headers shown without dashes, and all other titles are items with a favourite checkbox. Checkbox
 * states live in a SparseBooleanArray keyed by list position. A tap flips the stored state, moves
 * ReadersListActivity.isSaveFav from 1 to 2, and sends the entry's "index" value with the new
 * state to editReaderList. getItemViewType drives both the layout choice and view recycling, so a
 * recycled view always matches its row's kind.
 */
package com.obtetro.tvquranapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.ReadersListActivity;
import com.obtetro.tvquranapp.helper.UtiliShare;

import java.util.ArrayList;
import java.util.HashMap;

public class ReadersrListAdapter extends BaseAdapter {
	private ArrayList<HashMap<String, String>> data;
	private static final int TYPE_SEPARATOR = 0;
	private static final int TYPE_ITEM = 1;
	/**
	 * The types are 0 and 1, so getViewTypeCount returns 2 and the list keeps a separate recycle
	 * pool for each kind.
	 */
	private static final int TYPE_MAX_COUNT = TYPE_ITEM + 1;
	private LayoutInflater mInflater = null;
	private Activity activity;
	private SparseBooleanArray checked = new SparseBooleanArray();

	public ReadersrListAdapter(Activity a,
			ArrayList<HashMap<String, String>> d, SparseBooleanArray c) {
		activity = a;
		data = d;
		mInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setCheck(c);
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public boolean areAllItemsEnabled() {
		return false; // separator rows are disabled
	}

	/**
	 * Every entry needs a non-null "title", since startsWith is called on it here, in
	 * getItemViewType and in getView.
	 */
	@Override
	public boolean isEnabled(int position) {
		String txt = data.get(position).get("title");
		// DO NOT ALLOW USER CLICKS TO SEPARATOR ITEM
		if (txt.startsWith("-")) {
			return false;
		}
		return true;

	}

	@Override
	public int getItemViewType(int position) {
		String txt = data.get(position).get("title");
		// For example, "-Section" gives TYPE_SEPARATOR and "Name" gives TYPE_ITEM.
		return txt.startsWith("-") ? TYPE_SEPARATOR : TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {

		return TYPE_MAX_COUNT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String txt = data.get(position).get("title");

		int type = getItemViewType(position);

		// Only fresh views choose a layout; recycled views come from the pool of the same type,
		// which is why the else branch can cast the tag by type.
		if (convertView == null) {
			switch (type) {
			case TYPE_SEPARATOR:
				ViewHolder2 holder2 = new ViewHolder2();

				convertView = mInflater.inflate(
						R.layout.reader_list_devider, null);
				holder2.textView = (TextView) convertView
						.findViewById(R.id.readerTitle);
				holder2.textView.setTypeface(UtiliShare.getTf());
				// replace removes every dash, not only the leading one, so "-A-B" shows as "AB".
				txt = txt.replace("-", "");
				holder2.textView.setText(txt);

				convertView.setTag(holder2);
				break;
			case TYPE_ITEM:
				ViewHolder holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.reader_list_item,
						null);
				holder.textView = (TextView) convertView
						.findViewById(R.id.readerTitle);
				holder.textView.setTypeface(UtiliShare.getTf());
				holder.star = (CheckBox) convertView.findViewById(R.id.btn_Fav);
				// The listener is detached before setChecked so that showing the stored state does
				// not count as a tap that would flip it and call editReaderList.
				holder.star.setOnCheckedChangeListener(null);

				holder.star.setChecked(checked.get(position, false));
				holder.star.setTag(position);
				holder.star
						.setOnCheckedChangeListener(mStarCheckedChanceChangeListener);
				holder.textView.setText(txt);
				holder.textView.setText(txt);

				convertView.setTag(holder);
				break;
			}
		} else {
			// Recycled item rows repeat the detach, rebind and reattach order, so a reused box
			// whose state differs does not toggle the reader it now shows.
			if (type == TYPE_ITEM) {
				ViewHolder holder = (ViewHolder) convertView.getTag();
				holder.star.setOnCheckedChangeListener(null);
				holder.star.setTag(position);
				holder.star.setChecked(checked.get(position, false));
				holder.star
						.setOnCheckedChangeListener(mStarCheckedChanceChangeListener);
				holder.textView.setText(txt);
				
			} else {
				txt = txt.replace("-", "");
				ViewHolder2 holder2 = (ViewHolder2) convertView.getTag();
				holder2.textView.setText(txt);

			}
		}

		return convertView;
	}
	

	/**
	 * The tag is the raw list position, and since there is no offset here it matches the index
	 * into data.
	 */
	public CompoundButton.OnCheckedChangeListener mStarCheckedChanceChangeListener = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (buttonView != null) {
				if(((ReadersListActivity) activity).isSaveFav==1)
				((ReadersListActivity) activity).isSaveFav=2;
				int position = (Integer) buttonView.getTag();
				toggleCheck(position);
			}
		}
	};

	/**
	 * Flips the stored value rather than trusting isChecked. For example, a missing key reads
	 * false, is stored as true, and true is sent with that entry's "index".
	 */
	public void toggleCheck(int position) {
		boolean state = checked.get(position, false);
		checked.put(position, !state);
		((ReadersListActivity) activity).editReaderList(data.get(position).get(
				"index"), !state); // save on change checkbox position
	}

	/**
	 * The constructor calls this too, so the default empty array is replaced by c; on later calls
	 * the old array is emptied in place first, which other references to it also see.
	 */
	public void setCheck(SparseBooleanArray a) {
		if (checked.size() > 0)
			checked.clear();
		checked = a;
	}

	public SparseBooleanArray getCheck() {
		return checked;
	}

	
	private static class ViewHolder {
		public CheckBox star;
		public TextView textView;
	}

	private static class ViewHolder2 {
		public TextView textView;
	}
}
