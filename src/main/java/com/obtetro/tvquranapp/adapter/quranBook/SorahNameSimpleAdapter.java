/*
 * Lists surah names in a RecyclerView, inflating one simple_surah_item_list row per string and
 * reporting which row was tapped. Each holder registers itself as its row's click handler and
 * forwards the position to the adapter's listener.
 */
package com.obtetro.tvquranapp.adapter.quranBook;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtetro.tvquranapp.R;

public class SorahNameSimpleAdapter extends RecyclerView.Adapter<SorahNameSimpleAdapter.CustomViewHolder> {

    private String[] listItem;

    /**
     * Static, so every instance shares it: building a new adapter replaces the listener that all
     * existing holders call.
     */
    static OnSurahNameClickListener mListener;

    public interface OnSurahNameClickListener {
        void onSurahNameClicked(int position);
    }

    public SorahNameSimpleAdapter(String[] listItem, OnSurahNameClickListener onSurahNameClickListener) {
        this.listItem = listItem;
        this.mListener = onSurahNameClickListener;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        holder.surahNameTv.setText(listItem[position]);
    }

    @Override
    public int getItemCount() {
        return listItem.length;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_surah_item_list, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // Defers to the base class, which returns RecyclerView.NO_ID.
        return super.getItemId(position);
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView surahNameTv;

        public CustomViewHolder(View itemView) {
            super(itemView);
            this.surahNameTv = (TextView) itemView.findViewById(R.id.surah_name_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Uses the position at click time rather than at bind time, so it stays current after
            // items shift.
            mListener.onSurahNameClicked(getAdapterPosition());
        }
    }
}
