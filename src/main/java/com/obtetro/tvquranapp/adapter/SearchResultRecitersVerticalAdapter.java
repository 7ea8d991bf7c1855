/*
 * Shows reciter search results as text-only rows, reusing list_item_reciters_vertical with its
 * image hidden. Each MapModel supplies the displayed value and a key. When a row is tapped, the
 * key is parsed as an integer and passed with the row position to an OnReaderClickSearchResults
 * listener.
 */
package com.obtetro.tvquranapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.db.entities.RecitersEntity;
import com.obtetro.tvquranapp.model.MapModel;
import com.obtetro.tvquranapp.network.listeneres.OnReaderClickSearchResults;

import java.util.List;

public class SearchResultRecitersVerticalAdapter extends RecyclerView.Adapter<SearchResultRecitersVerticalAdapter.CustomViewHolder> {
    private List<MapModel> list;
    private List<RecitersEntity> listReciters;
    private OnReaderClickSearchResults onReaderClick;

    public SearchResultRecitersVerticalAdapter(List<MapModel> list, OnReaderClickSearchResults onReaderClick) {
        this.list = list;
        this.onReaderClick = onReaderClick;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;

        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_reciters_vertical, viewGroup, false);
        return new CustomViewHolder(view);
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView rectirsName;
        ImageView profile_image;

        public CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            rectirsName = itemView.findViewById(R.id.rectirsName);
            profile_image = itemView.findViewById(R.id.profile_image);
            // Result rows have no picture, so the image view is set to GONE and takes no space in
            // the row.
            profile_image.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder customViewHolder, final int position) {
        MapModel mapModel = list.get(position);
        customViewHolder.rectirsName.setText(mapModel.getValue());
        customViewHolder.itemView.setOnClickListener(v -> {
            // The key must be a decimal integer string, because Integer.parseInt throws
            // NumberFormatException otherwise; for example "12" gives 12 and "abc" throws.
            onReaderClick.onClick(position, Integer.parseInt(list.get(position).getKey()));
        });
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    @Override
    public int getItemCount() {
        // Only list is set by the constructor, so the count is list's size, or zero when list is
        // null.
        int result = 0;
        if (list == null && listReciters != null) {
            result = listReciters.size();
        } else if (listReciters == null && list != null) {
            result = list.size();
        }
        return result;
    }

}
