/*
 * Builds two TextViews in code: a bold, single-line, 20sp title above a 14sp subtitle, both white.
 */
package com.obtetro.tvquranapp.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title over a subtitle, in white for the reciter profile's photo and toolbar.
 */
public class HeaderView extends LinearLayout {
    private final TextView title, subtitle;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setMaxLines(1);
        subtitle = new TextView(context);
        subtitle.setTextColor(Color.WHITE);
        subtitle.setTextSize(14);
        addView(title);
        addView(subtitle);
    }

    public void bindTo(String title, String subtitle) {
        this.title.setText(title);
        this.subtitle.setText(subtitle);
        // GONE, not INVISIBLE, so an empty subtitle takes no space; subtitle must be non-null,
        // since isEmpty is called on it.
        this.subtitle.setVisibility(subtitle.isEmpty() ? GONE : VISIBLE);
    }
}
