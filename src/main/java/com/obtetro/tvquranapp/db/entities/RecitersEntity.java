/*
 * Room entity and Gson model for one reciter, also passed as a Parcelable. Gson fills the fields
 * from the names in @SerializedName, and Room stores them in columns of the same names. The server
 * id is the primary key and is not generated, so a row must carry its id before insert, and two
 * reciters with the same id map to the same row. The Parcelable code reads and writes all eleven
 * fields in a fixed order.
 */
package com.obtetro.tvquranapp.db.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A reciter, keyed by the server's reciter id. The same row shape serves the reciters list, the
 * A–Z lists (stored with their content language) and the favourite reciters.
 */
@Entity(tableName = "reciters_table")
public class RecitersEntity implements Parcelable {

    @PrimaryKey
    @SerializedName("id")
    @ColumnInfo(name = "id")
    public int id;

    @SerializedName("name")
    @ColumnInfo(name = "name")
    public String name;

    /**
     * Here and for full_biography the field name differs from the column: the column and JSON name
     * is photo, the field is reciterImage.
     */
    @SerializedName("photo")
    @ColumnInfo(name = "photo")
    public String reciterImage;

    @SerializedName("language")
    @ColumnInfo(name = "language")
    public String language;

    @SerializedName("full_biography")
    @ColumnInfo(name = "full_biography")
    public String reciterDetails;

    @SerializedName("brief_biography")
    @ColumnInfo(name = "brief_biography")
    public String brief_biography;

    /**
     * The counts are held as text, not numbers, so sorting or adding them needs a parse first.
     */
    @SerializedName("recitations_count")
    @ColumnInfo(name = "recitations_count")
    public String recitations_count;

    @SerializedName("total_likes")
    @ColumnInfo(name = "total_likes")
    public String total_likes;

    @SerializedName("total_listened")
    @ColumnInfo(name = "total_listened")
    public String total_listened;

    /**
     * Has no getter; callers read the public field, while setFavorite returns this for chaining.
     */
    @SerializedName("is_favorite")
    @ColumnInfo(name = "is_favorite")
    public boolean isFavorite;

    @SerializedName("listen_count")
    @ColumnInfo(name = "listen_count")
    public int listenCount;

    public RecitersEntity() {
    }

    public int getId() {
        return id;
    }

    /**
     * Setters return this, so a row can be built in one expression, as in new
     * RecitersEntity().setId(7).setName(n).setLanguage(l).
     */
    public RecitersEntity setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public RecitersEntity setName(String name) {
        this.name = name;
        return this;
    }

    public String getReciterImage() {
        return reciterImage;
    }

    public RecitersEntity setReciterImage(String reciterImage) {
        this.reciterImage = reciterImage;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    public RecitersEntity setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getReciterDetails() {
        return reciterDetails;
    }

    public String getBrief_biography() {
        return brief_biography;
    }

    public String getRecitations_count() {
        return recitations_count;
    }

    public String getTotal_likes() {
        return total_likes;
    }

    public String getTotal_listened() {
        return total_listened;
    }

    public RecitersEntity setFavorite(boolean favorite) {
        isFavorite = favorite;
        return this;
    }

    public int getListenCount() {
        return listenCount;
    }

    public RecitersEntity setListenCount(int listenCount) {
        this.listenCount = listenCount;
        return this;
    }

    /**
     * Reads in the exact order of writeToParcel; a field added to one must go in the same place in
     * the other.
     */
    protected RecitersEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        reciterImage = in.readString();
        language = in.readString();
        reciterDetails = in.readString();
        brief_biography = in.readString();
        recitations_count = in.readString();
        total_likes = in.readString();
        total_listened = in.readString();
        // The boolean travels as an int, 1 or 0.
        isFavorite = in.readInt() != 0;
        listenCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(reciterImage);
        dest.writeString(language);
        dest.writeString(reciterDetails);
        dest.writeString(brief_biography);
        dest.writeString(recitations_count);
        dest.writeString(total_likes);
        dest.writeString(total_listened);
        dest.writeInt(isFavorite ? 1 : 0);
        dest.writeInt(listenCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecitersEntity> CREATOR = new Creator<RecitersEntity>() {
        @Override
        public RecitersEntity createFromParcel(Parcel in) {
            return new RecitersEntity(in);
        }

        @Override
        public RecitersEntity[] newArray(int size) {
            return new RecitersEntity[size];
        }
    };
}
