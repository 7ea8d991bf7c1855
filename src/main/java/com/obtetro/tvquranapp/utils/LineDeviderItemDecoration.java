package com.obtetro.tvquranapp.utils;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A thin line under each row of a vertical list, drawn with the theme's list divider.
 */
public class LineDeviderItemDecoration extends DividerItemDecoration {
    public LineDeviderItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
