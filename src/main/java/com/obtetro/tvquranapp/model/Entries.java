/*
 * Models one entry with title, content, reciter, category, vote and sound-path fields, filled by
 * Gson from the JSON keys named in the @SerializedName tags and rebuilt by Android from a Parcel
 * through CREATOR. It implements both Serializable and Parcelable, so it can travel either way
 * between components. The two constructors that take arguments, and every public getter and
 * setter, call the realmGet$ or realmSet$ method for the field. historyType, order, isHistory and
 * the two download fields carry no JSON tag and are set in code or carried through a Parcel.
 * Reading and writing the Parcel must list all seventeen fields in the same order.
 */
package com.obtetro.tvquranapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


import java.io.Serializable;

/**
 * Mapped from JSON by Gson, and passed between components as a Parcelable. All
 * field access goes through the realmGet$/realmSet$ pairs below.
 */
public class Entries implements Serializable, Parcelable {

    @Expose
    @SerializedName("id")
    int id;

    @Expose
    private String fistOrSecond;

    private String historyType;
    private int order;

    @Expose
    @SerializedName("author_id")
    int author_id;

    @Expose
    @SerializedName("title")
    String title;

    @Expose
    @SerializedName("content")
    String content;

    @Expose
    @SerializedName("views_count")
    int views_count;

    @Expose
    @SerializedName("category_name")
    String category_name;
    @Expose
    @SerializedName("category_desc")
    String category_desc;

    /**
     * Filled from the JSON key "path", so the code name and the wire name differ; renaming this
     * field does not change the key Gson reads.
     */
    @Expose
    @SerializedName("path")
    String soundPath;

    @Expose
    @SerializedName("reciter_name")
    String reciter_name;

    @Expose
    @SerializedName("reciter_photo")
    String reciter_photo;

    /**
     * isHistory is an int flag and isDownloaded a String, both without JSON tags; together with
     * downloadedPath they are set through setters, the 14-argument constructor or the Parcel.
     */
    int isHistory;

    String isDownloaded, downloadedPath;

    @Expose
    @SerializedName("up_votes")
    int upVotes;

    /**
     * Reads values in exactly the order writeToParcel writes them: an int, two strings, two ints,
     * two strings, an int, five strings, two ints, then two strings. A read or write added to only
     * one of the two methods shifts every later field, so each value after it lands in the wrong
     * field or the wrong type is read.
     */
    protected Entries(Parcel in) {
        realmSet$id(in.readInt());
        realmSet$fistOrSecond(in.readString());
        realmSet$historyType(in.readString());
        realmSet$order(in.readInt());
        realmSet$author_id(in.readInt());
        realmSet$title(in.readString());
        realmSet$content(in.readString());
        realmSet$views_count(in.readInt());
        realmSet$reciter_name(in.readString());
        realmSet$reciter_photo(in.readString());
        realmSet$category_name(in.readString());
        realmSet$category_desc(in.readString());
        realmSet$soundPath(in.readString());
        realmSet$upVotes(in.readInt());
        realmSet$isHistory(in.readInt());
        realmSet$isDownloaded(in.readString());
        realmSet$downloadedPath(in.readString());
    }

    /**
     * Null strings are allowed here, since Parcel.writeString accepts null and readString gives it
     * back as null; int fields always write a number, with 0 for any that were never set.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$id());
        dest.writeString(realmGet$fistOrSecond());
        dest.writeString(realmGet$historyType());
        dest.writeInt(realmGet$order());
        dest.writeInt(realmGet$author_id());
        dest.writeString(realmGet$title());
        dest.writeString(realmGet$content());
        dest.writeInt(realmGet$views_count());
        dest.writeString(realmGet$reciter_name());
        dest.writeString(realmGet$reciter_photo());
        dest.writeString(realmGet$category_name());
        dest.writeString(realmGet$category_desc());
        dest.writeString(realmGet$soundPath());
        dest.writeInt(realmGet$upVotes());
        dest.writeInt(realmGet$isHistory());
        dest.writeString(realmGet$isDownloaded());
        dest.writeString(realmGet$downloadedPath());
    }

    /**
     * Returns 0 because the parcel holds only ints and strings, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the exact name CREATOR to rebuild instances from a
     * Parcel; newArray only allocates an empty array of the requested size.
     */
    public static final Creator<Entries> CREATOR = new Creator<Entries>() {
        @Override
        public Entries createFromParcel(Parcel in) {
            return new Entries(in);
        }

        @Override
        public Entries[] newArray(int size) {
            return new Entries[size];
        }
    };

    public String getHistoryType() {
        return realmGet$historyType();
    }

    public void setHistoryType(String historyType) {
        realmSet$historyType(historyType);
    }

    public int getOrder() {
        return realmGet$order();
    }

    public void setOrder(int order) {
        realmSet$order(order);
    }

    /**
     * Gson builds instances through this no-argument constructor.
     */
    public Entries() {
    }

    public int getAuthor_id() {
        return realmGet$author_id();
    }

    public void setAuthor_id(int author_id) {
        realmSet$author_id(author_id);
    }

    public String getDownloadedPath() {
        return realmGet$downloadedPath();
    }

    public void setDownloadedPath(String downloadedPath) {
        realmSet$downloadedPath(downloadedPath);
    }

    public int getIsHistory() {
        return realmGet$isHistory();
    }

    public void setIsHistory(int isHistory) {
        realmSet$isHistory(isHistory);
    }

    public String getIsDownloaded() {
        return realmGet$isDownloaded();
    }

    public void setIsDownloaded(String isDownloaded) {
        realmSet$isDownloaded(isDownloaded);
    }

    /**
     * Sets fourteen fields; fistOrSecond, historyType and order are not among the parameters, so
     * they keep null, null and 0. The upvotes parameter goes to upVotes and downlaodedPath to
     * downloadedPath.
     */
    public Entries(int id, int author_id, String title, String content, int views_count, String reciter_name, String reciter_photo, String category_name, String category_desc, String soundPath, int upvotes, int isHistory, String isDownloaded, String downlaodedPath) {
        realmSet$id(id);
        realmSet$author_id(author_id);
        realmSet$title(title);
        realmSet$content(content);
        realmSet$views_count(views_count);
        realmSet$reciter_name(reciter_name);
        realmSet$reciter_photo(reciter_photo);
        realmSet$category_name(category_name);
        realmSet$category_desc(category_desc);
        realmSet$soundPath(soundPath);
        realmSet$upVotes(upvotes);
        realmSet$isHistory(isHistory);
        realmSet$isDownloaded(isDownloaded);
        realmSet$downloadedPath(downlaodedPath);
    }

    public int getUpVotes() {
        return realmGet$upVotes();
    }

    public void setUpVotes(int upVotes) {
        realmSet$upVotes(upVotes);
    }

    public String getSoundPath() {
        return realmGet$soundPath();
    }

    public void setSoundPath(String soundPath) {
        realmSet$soundPath(soundPath);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public int getViews_count() {
        return realmGet$views_count();
    }

    public void setViews_count(int views_count) {
        realmSet$views_count(views_count);
    }

    public String getReciter_name() {
        return realmGet$reciter_name();
    }

    public void setReciter_name(String reciter_name) {
        realmSet$reciter_name(reciter_name);
    }

    public String getReciter_photo() {
        return realmGet$reciter_photo();
    }

    public void setReciter_photo(String reciter_photo) {
        realmSet$reciter_photo(reciter_photo);
    }

    public String getCategory_name() {
        return realmGet$category_name();
    }

    public void setCategory_name(String category_name) {
        realmSet$category_name(category_name);
    }

    public String getCategory_desc() {
        return realmGet$category_desc();
    }

    public void setCategory_desc(String category_desc) {
        realmSet$category_desc(category_desc);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getFistOrSecond() {
        return realmGet$fistOrSecond();
    }

    public void setFistOrSecond(String fistOrSecond) {
        realmSet$fistOrSecond(fistOrSecond);
    }


    /**
     * These only touch the plain fields; the public getters and setters delegate here.
     */
    public int realmGet$author_id() {
        // Plain field reads with no conversion: an unset String field returns null and an unset
        // int returns 0.
        return author_id;
    }

    public String realmGet$category_desc() {
        return category_desc;
    }

    public String realmGet$category_name() {
        return category_name;
    }

    public String realmGet$content() {
        return content;
    }

    public String realmGet$downloadedPath() {
        return downloadedPath;
    }

    public String realmGet$fistOrSecond() {
        return fistOrSecond;
    }

    public String realmGet$historyType() {
        return historyType;
    }

    public int realmGet$id() {
        return id;
    }

    public String realmGet$isDownloaded() {
        return isDownloaded;
    }

    public int realmGet$isHistory() {
        return isHistory;
    }

    public int realmGet$order() {
        return order;
    }

    public String realmGet$reciter_name() {
        return reciter_name;
    }

    public String realmGet$reciter_photo() {
        return reciter_photo;
    }

    public String realmGet$soundPath() {
        return soundPath;
    }

    public String realmGet$title() {
        return title;
    }

    public int realmGet$upVotes() {
        return upVotes;
    }

    public int realmGet$views_count() {
        return views_count;
    }

    /**
     * Plain assignments with no checks: null strings and any int, including negative ones, are
     * stored as given.
     */
    public void realmSet$author_id(int author_id) {
        this.author_id = author_id;
    }

    public void realmSet$category_desc(String category_desc) {
        this.category_desc = category_desc;
    }

    public void realmSet$category_name(String category_name) {
        this.category_name = category_name;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public void realmSet$downloadedPath(String downloadedPath) {
        this.downloadedPath = downloadedPath;
    }

    public void realmSet$fistOrSecond(String fistOrSecond) {
        this.fistOrSecond = fistOrSecond;
    }

    public void realmSet$historyType(String historyType) {
        this.historyType = historyType;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$isDownloaded(String isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public void realmSet$isHistory(int isHistory) {
        this.isHistory = isHistory;
    }

    public void realmSet$order(int order) {
        this.order = order;
    }

    public void realmSet$reciter_name(String reciter_name) {
        this.reciter_name = reciter_name;
    }

    public void realmSet$reciter_photo(String reciter_photo) {
        this.reciter_photo = reciter_photo;
    }

    public void realmSet$soundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$upVotes(int upVotes) {
        this.upVotes = upVotes;
    }

    public void realmSet$views_count(int views_count) {
        this.views_count = views_count;
    }
}
