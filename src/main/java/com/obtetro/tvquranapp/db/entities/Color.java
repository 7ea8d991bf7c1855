package com.obtetro.tvquranapp.db.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The one stored palette colour (color_table keeps a single row). */
@Entity(tableName = "color_table")
public class Color {

    @PrimaryKey(autoGenerate = true)
    public int color;

    public Color setColor(int color) {
        this.color = color;
        return this;
    }
}
