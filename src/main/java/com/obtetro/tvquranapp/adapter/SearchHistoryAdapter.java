/*
 * Lists past search texts from SearchHistoryEntity rows; tapping a row's text passes its position
 * and search text to an OnSearchItemClick listener. ButterKnife fills the holder's rectirsName
 * view through the @Bind annotation when ButterKnife.bind runs in the holder's constructor.
 */
package com.obtetro.tvquranapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.db.entities.SearchHistoryEntity;
import com.obtetro.tvquranapp.network.listeneres.OnSearchItemClick;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.CustomViewHolder> {
    private List<SearchHistoryEntity> list;
    OnSearchItemClick onReaderClick;

    public SearchHistoryAdapter(List<SearchHistoryEntity> list, OnSearchItemClick onReaderClick) {
        this.list = list;
        this.onReaderClick = onReaderClick;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_search_name, viewGroup, false);
        return new CustomViewHolder(view);
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rectirsName)
        TextView rectirsName;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before onBindViewHolder reads rectirsName, which stays null until this
            // binding is done.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder customViewHolder, final int i) {
        customViewHolder.rectirsName.setText(list.get(i).getSearch_text());
        // The listener is on the text view, not the whole row, so only taps on the text register;
        // the text is read from the list again when tapped.
        customViewHolder.rectirsName.setOnClickListener(v -> {
            onReaderClick.onClick(i, list.get(i).getSearch_text());
        });
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        int result = 0;
        if (list != null) {
            result = list.size();
        }
        return result;
    }

}
