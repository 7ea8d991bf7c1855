/*
 * Row holder for a section footer that keeps the inflated root view so binders can find children
 * and attach clicks.
 */
package com.obtetro.tvquranapp.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class FooterViewHolder extends RecyclerView.ViewHolder {
    final View rootView;

     FooterViewHolder(final View view) {
        super(view);
        rootView = view;
    }
}
