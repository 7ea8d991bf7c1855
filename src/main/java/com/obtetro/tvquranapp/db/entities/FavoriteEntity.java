/*
 * Room entity for favorite_table: each row holds a copy of a track's fields and is keyed by its
 * own generated unique_id rather than by the track's id. Fields are private and are read only
 * through getters.
 */
package com.obtetro.tvquranapp.db.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A favourite track in favorite_table (written by insertFavorits; the screens read favourites from quran_track). */
@Entity(tableName = "favorite_table")
public class FavoriteEntity {

    private int author_id;

    /**
     * With autoGenerate, a unique_id of 0 at insert lets SQLite assign the next key; because the
     * key is not id, nothing here stops the same track from being stored twice.
     */
    @PrimaryKey(autoGenerate = true)
    public int unique_id;

    private String title;

    private String content;

    private int views_count;

    private String reciter_name;

    private String reciter_photo;

    private String category_name;

    private String category_desc;

    /**
     * soundPath and upVotes are stored under the column names path and up_votes, so queries must
     * use those names.
     */
    @ColumnInfo(name = "path")
    private String soundPath;

    @ColumnInfo(name = "up_votes")
    private int upVotes;

    private int id;

    private String fistOrSecond;

    private int isHistory;

    private int isDownloaded;

    private String downloadedPath;

    /**
     * order is an SQL keyword; Room quotes the column, and hand-written queries must quote it too.
     */
    private int order;

    @ColumnInfo(name = "is_offline")
    private String isOffline;

    public int getAuthor_id() {
        return author_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getViews_count() {
        return views_count;
    }

    public String getReciter_name() {
        return reciter_name;
    }

    public String getReciter_photo() {
        return reciter_photo;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_desc() {
        return category_desc;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public int getUpVotes() {
        return upVotes;
    }

    public int getId() {
        return id;
    }

    public String getFistOrSecond() {
        return fistOrSecond;
    }

    public int getIsHistory() {
        return isHistory;
    }

    public int getIsDownloaded() {
        return isDownloaded;
    }

    public String getDownloadedPath() {
        return downloadedPath;
    }

    public int getOrder() {
        return order;
    }

    public String getIsOffline() {
        return isOffline;
    }
}
