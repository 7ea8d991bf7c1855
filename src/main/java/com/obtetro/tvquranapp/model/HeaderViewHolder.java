/*
 * Row holder for a section header that looks up the tvTitle text view once, so binding only sets
 * its text.
 */
package com.obtetro.tvquranapp.model;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtetro.tvquranapp.R;

final class HeaderViewHolder extends RecyclerView.ViewHolder {
    final TextView tvTitle;

     HeaderViewHolder(final View view) {
        super(view);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
    }
}
