/*
 * Row holder for one item in the item_list layout, caching its image, title, reciter name,
 * favorite icon and menu views so binding avoids repeated lookups. loveImg and menu are found
 * through itemView, which is the same view passed to the constructor.
 */
package com.obtetro.tvquranapp.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.obtetro.tvquranapp.R;

final class ItemViewHolder extends RecyclerView.ViewHolder {
    TextView tvReciterName, tvHeader;
    ImageView imgItem;
    AppCompatImageView loveImg;
    View rootView;
    AppCompatImageView menu;

    ItemViewHolder(final View view) {
        super(view);
        rootView = view;
        imgItem = (ImageView) view.findViewById(R.id.rectirs_image);
        tvHeader = (TextView) view.findViewById(R.id.sorahName);
        tvReciterName = (TextView) view.findViewById(R.id.rectirsName);
        loveImg = itemView.findViewById(R.id.love_img);
        menu = itemView.findViewById(R.id.menu);
    }
}
