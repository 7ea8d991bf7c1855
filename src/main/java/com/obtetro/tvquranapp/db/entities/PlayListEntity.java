/*
 * Room entity for playlist_table, one row per playlist. It is Serializable, so an instance can
 * travel through Java serialization, for instance as a Bundle extra.
 */
package com.obtetro.tvquranapp.db.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/** A user playlist; its tracks name it in their playlistList. */
@Entity(tableName = "playlist_table")
public class PlayListEntity implements Serializable {

    private int author_id;

    @PrimaryKey(autoGenerate = true)
    private int playlist_id;

    @ColumnInfo(name = "playlist_name")
    public String playlist_name;

    /**
     * Stored as given; nothing here recounts it when tracks are added or removed.
     */
    public int tracks_count;

    public int getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public int getPlaylist_id() {
        return playlist_id;
    }

    public void setPlaylist_id(int playlist_id) {
        this.playlist_id = playlist_id;
    }

    public String getPlaylist_name() {
        return playlist_name;
    }

    /**
     * Returns this, so a new playlist can be built and named in one expression.
     */
    public PlayListEntity setPlaylist_name(String playlist_name) {
        this.playlist_name = playlist_name;
        return this;
    }
}
