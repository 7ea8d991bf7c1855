/*
 * Binds maps holding a title, reciter and progress string under DownloadService keys to rows
 * inflated from downloader_item. getView reuses convertView when it can. Each call rewrites the
 * texts, the progress bar and the cancel button's tag. A cancel tap casts the activity to
 * DownloadersActivity and passes the tag to cancelDownload.
 */
package com.obtetro.tvquranapp.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obtetro.tvquranapp.DownloadService;
import com.obtetro.tvquranapp.DownloadersActivity;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.helper.UtiliShare;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per queued download: title, reciter, progress and a cancel control tagged with the row
 * position, which DownloadService uses as its queue index.
 */
public class DownloaderListAdapter extends BaseAdapter {
	private final Activity activity;
	private final ArrayList<HashMap<String, String>> data;

	public DownloaderListAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so ids shift when rows before it are removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.downloader_item, parent, false);
			// The listener is attached only when a view is inflated. Because the position sits in
			// the tag, which every bind rewrites, a recycled view cancels the row it currently
			// shows.
			convertView.findViewById(R.id.btnCancelDown).setOnClickListener(mOnClickListener);
		}
		// KEY_PROG must be a decimal string, because Integer.parseInt throws on null or other
		// text. Example: "45" sets the bar to 45.
		HashMap<String, String> download = data.get(position);
		TextView title = (TextView) convertView.findViewById(R.id.downTitle);
		TextView reciter = (TextView) convertView.findViewById(R.id.downReciter);
		title.setTypeface(UtiliShare.getTf());
		reciter.setTypeface(UtiliShare.getTf());
		title.setText(download.get(DownloadService.KEY_TITLE));
		reciter.setText(download.get(DownloadService.KEY_RECITER));
		((ProgressBar) convertView.findViewById(R.id.downProgress))
				.setProgress(Integer.parseInt(download.get(DownloadService.KEY_PROG)));
		// Boxed here and unboxed by the cancel listener as an Integer.
		convertView.findViewById(R.id.btnCancelDown).setTag(position);
		return convertView;
	}

	/**
	 * The cast happens only at tap time. An adapter built with another Activity type fails with
	 * ClassCastException on the first cancel tap, not at construction.
	 */
	View.OnClickListener mOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			((DownloadersActivity) activity).cancelDownload((Integer) v.getTag());
		}
	};
}
