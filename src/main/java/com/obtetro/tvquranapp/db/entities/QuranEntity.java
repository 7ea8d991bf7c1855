/*
 * Room entity and Gson model for one track, also passed between components as a Parcelable or
 * Serializable. The annotated fields at the top take the server's JSON names, and the fields after
 * them carry no Gson annotations. Identity rests on the server id alone: equals and hashCode
 * ignore unique_id, and id -1 marks the empty track. playlistList is kept in one text column
 * through the nested Converters. The Parcel constructor must read the fields in the exact order
 * writeToParcel writes them.
 */
package com.obtetro.tvquranapp.db.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One track, as the server sends it (Gson names as in model/Entries) and as every database stores
 * it in quran_track. unique_id is the row key of each database; id is the server's track id.
 */
@Entity(tableName = "quran_track")
public class QuranEntity implements Parcelable, Serializable {

    /**
     * Server track id and the basis of equals and hashCode. getEmptyTrack sets it to -1, which
     * NormalPlayerFragment checks before toggling a favourite.
     */
    @Expose
    @SerializedName("id")
    @ColumnInfo(name = "id")
    public int id;

    @Expose
    @SerializedName("author_id")
    @ColumnInfo(name = "author_id")
    private int author_id;

    @Expose
    @SerializedName("title")
    @ColumnInfo(name = "title")
    public String title;

    @Expose
    @SerializedName("content")
    @ColumnInfo(name = "content")
    private String content;

    @Expose
    @SerializedName("views_count")
    @ColumnInfo(name = "views_count")
    private int views_count;

    @Expose
    @SerializedName("reciter_name")
    @ColumnInfo(name = "reciter_name")
    public String reciter_name;

    @Expose
    @SerializedName("reciter_photo")
    @ColumnInfo(name = "reciter_photo")
    private String reciter_photo;

    @Expose
    @SerializedName("category_name")
    @ColumnInfo(name = "category_name")
    private String category_name;

    @Expose
    @SerializedName("category_desc")
    @ColumnInfo(name = "category_desc")
    private String category_desc;

    @Expose
    @SerializedName("path")
    @ColumnInfo(name = "path")
    public String soundPath;

    @Expose
    @SerializedName("up_votes")
    @ColumnInfo(name = "up_votes")
    private int upVotes;

    @ColumnInfo(name = "track_type")
    private int trackType;

    private String fistOrSecond;

    private int isHistory;

    public String isDownloaded;

    public String downloadedPath;

    private int order;

    @ColumnInfo(name = "is_offline")
    public String isOffline;

    @ColumnInfo(name = "smart_cache_dire")
    public String smartCaheDire;

    @ColumnInfo(name = "play_list_id")
    public int playListId;

    @ColumnInfo(name = "playList_name")
    public String playListName;

    @ColumnInfo(name = "last_listend_timeStamp")
    private String lastListendTimeStamp;

    /** Names of the playlists this track belongs to. */
    public ArrayList<String> playlistList = new ArrayList<>();

    @ColumnInfo(name = "is_favorit")
    public boolean isFavorite;

    /**
     * The row key. It is private, so Room uses getUnique_id and setUnique_id. Left at 0, it makes
     * Room assign a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "unique_id")
    private int unique_id;

    /**
     * Stored as a long, and the only field written to the parcel with writeLong.
     */
    public long duration;

    @ColumnInfo(name = "is_in_smart_cach")
    public boolean isInSmartCach;

    @ColumnInfo(name = "listen_count")
    private int listenCount;

    public String added_timeStamp;

    @ColumnInfo(name = "thumb_string")
    public String thumbString;

    /**
     * Public no-argument constructor. Every field keeps its Java default (0, false or null) apart
     * from playlistList, which starts as an empty list.
     */
    public QuranEntity() {
    }

    /** The "no track" value: id -1. */
    public static QuranEntity getEmptyTrack() {
        // Only id is set, so title, soundPath and the other strings of this track stay null.
        QuranEntity empty = new QuranEntity();
        empty.id = -1;
        return empty;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getViews_count() {
        return views_count;
    }

    public void setViews_count(int views_count) {
        this.views_count = views_count;
    }

    public String getReciter_name() {
        return reciter_name;
    }

    public void setReciter_name(String reciter_name) {
        this.reciter_name = reciter_name;
    }

    public String getReciter_photo() {
        return reciter_photo;
    }

    public void setReciter_photo(String reciter_photo) {
        this.reciter_photo = reciter_photo;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_desc() {
        return category_desc;
    }

    public void setCategory_desc(String category_desc) {
        this.category_desc = category_desc;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    public int getUpVotes() {
        return upVotes;
    }

    public void setUpVotes(int upVotes) {
        this.upVotes = upVotes;
    }

    public int getTrackType() {
        return trackType;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public String getFistOrSecond() {
        return fistOrSecond;
    }

    public void setFistOrSecond(String fistOrSecond) {
        this.fistOrSecond = fistOrSecond;
    }

    public int getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(int isHistory) {
        this.isHistory = isHistory;
    }

    public String getIsDownloaded() {
        return isDownloaded;
    }

    /**
     * Returns this so calls chain, as in track.setIsDownloaded(a).setDownloadedPath(b); setOffline
     * and setFavorite below do the same.
     */
    public QuranEntity setIsDownloaded(String isDownloaded) {
        this.isDownloaded = isDownloaded;
        return this;
    }

    public String getDownloadedPath() {
        return downloadedPath;
    }

    public QuranEntity setDownloadedPath(String downloadedPath) {
        this.downloadedPath = downloadedPath;
        return this;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getOffline() {
        return isOffline;
    }

    public QuranEntity setOffline(String isOffline) {
        this.isOffline = isOffline;
        return this;
    }

    public String getLastListendTimeStamp() {
        return lastListendTimeStamp;
    }

    public void setLastListendTimeStamp(String lastListendTimeStamp) {
        this.lastListendTimeStamp = lastListendTimeStamp;
    }

    /** Never null: a row stored without playlists reads back as an empty list. */
    public List<String> getPlaylistList() {
        return playlistList;
    }

    /** Adds the track to one more playlist (by name). */
    public void setPlaylistList(String playlistName) {
        playlistList.add(playlistName);
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public QuranEntity setFavorite(boolean favorite) {
        isFavorite = favorite;
        return this;
    }

    public int getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(int unique_id) {
        this.unique_id = unique_id;
    }

    public int getListenCount() {
        return listenCount;
    }

    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    /**
     * Adds one and returns this for chaining. The count is an int, so past Integer.MAX_VALUE it
     * wraps to a negative number.
     */
    public QuranEntity increseListenCount() {
        listenCount++;
        return this;
    }

    /** A track is identified by its server id: copies of it from any table are equal. */
    @Override
    public boolean equals(Object o) {
        // Two rows of the same track, say id 42 with unique_id 3 and with unique_id 7, are equal,
        // so List.contains or remove finds either one. Null or any object that is not a
        // QuranEntity gives false.
        return o instanceof QuranEntity && ((QuranEntity) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returning id keeps objects that equals matches on the same hash; a HashSet holds only
        // one of the two rows above.
        return id;
    }

    /**
     * Reads each field in the same order and with the same type that writeToParcel uses. A new
     * field must be added at the same position in both, or every later value lands in the wrong
     * field.
     */
    protected QuranEntity(Parcel in) {
        id = in.readInt();
        author_id = in.readInt();
        title = in.readString();
        content = in.readString();
        views_count = in.readInt();
        reciter_name = in.readString();
        reciter_photo = in.readString();
        category_name = in.readString();
        category_desc = in.readString();
        soundPath = in.readString();
        upVotes = in.readInt();
        trackType = in.readInt();
        fistOrSecond = in.readString();
        isHistory = in.readInt();
        isDownloaded = in.readString();
        downloadedPath = in.readString();
        order = in.readInt();
        isOffline = in.readString();
        smartCaheDire = in.readString();
        playListId = in.readInt();
        playListName = in.readString();
        lastListendTimeStamp = in.readString();
        // Fills the list that the field initializer has already created, so playlistList is not
        // null at this point.
        in.readStringList(playlistList);
        // Booleans travel as ints: writeToParcel writes 1 or 0, and any non-zero value reads back
        // as true.
        isFavorite = in.readInt() != 0;
        unique_id = in.readInt();
        duration = in.readLong();
        isInSmartCach = in.readInt() != 0;
        listenCount = in.readInt();
        added_timeStamp = in.readString();
        thumbString = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here sets the layout that the Parcel constructor expects.
        dest.writeInt(id);
        dest.writeInt(author_id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(views_count);
        dest.writeString(reciter_name);
        dest.writeString(reciter_photo);
        dest.writeString(category_name);
        dest.writeString(category_desc);
        dest.writeString(soundPath);
        dest.writeInt(upVotes);
        dest.writeInt(trackType);
        dest.writeString(fistOrSecond);
        dest.writeInt(isHistory);
        dest.writeString(isDownloaded);
        dest.writeString(downloadedPath);
        dest.writeInt(order);
        dest.writeString(isOffline);
        dest.writeString(smartCaheDire);
        dest.writeInt(playListId);
        dest.writeString(playListName);
        dest.writeString(lastListendTimeStamp);
        dest.writeStringList(playlistList);
        dest.writeInt(isFavorite ? 1 : 0);
        dest.writeInt(unique_id);
        dest.writeLong(duration);
        dest.writeInt(isInSmartCach ? 1 : 0);
        dest.writeInt(listenCount);
        dest.writeString(added_timeStamp);
        dest.writeString(thumbString);
    }

    @Override
    public int describeContents() {
        // 0: the object holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR field; Android finds it by name to rebuild single
     * objects and arrays.
     */
    public static final Creator<QuranEntity> CREATOR = new Creator<QuranEntity>() {
        @Override
        public QuranEntity createFromParcel(Parcel in) {
            return new QuranEntity(in);
        }

        @Override
        public QuranEntity[] newArray(int size) {
            return new QuranEntity[size];
        }
    };

    /** Stores playlistList as JSON text in its one column. */
    public static class Converters {
        @TypeConverter
        public static String fromArrayList(ArrayList<String> list) {
            // A null list is stored as a null column. Otherwise Gson writes a JSON array, so a
            // list holding "Morning" and "Night" becomes ["Morning","Night"].
            return list == null ? null : new Gson().toJson(list);
        }

        @TypeConverter
        public static ArrayList<String> fromString(String value) {
            // A null column reads back as a new empty list rather than null, so a row saved with a
            // null list comes back empty.
            if (value == null) {
                return new ArrayList<>();
            }
            // The TypeToken keeps the element type String, which the erased ArrayList class alone
            // would not give Gson.
            return new Gson().fromJson(value, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }
}
