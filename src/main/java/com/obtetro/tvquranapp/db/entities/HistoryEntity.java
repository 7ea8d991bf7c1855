/*
 * Plain holder for a listened track, with a getter and a setter for each field and no validation:
 * every setter stores its argument as given, nulls included. It copies the track fields of the
 * Room entities, but keeps isDownloaded as a String and adds lastListendTimeStamp.
 */
package com.obtetro.tvquranapp.db.entities;

/** A listened track with the time it was last listened to (not stored by Room). */
public class HistoryEntity {

    /**
     * The track's id; the class has no key of its own, so two objects for the same track are never
     * merged.
     */
    private int id;
    private int author_id;
    private String title;
    private String content;
    private int views_count;
    private String reciter_name;
    private String reciter_photo;
    private String category_name;
    private String category_desc;
    /**
     * Holds the same value that the Room entities store in their path column.
     */
    private String soundPath;
    private int upVotes;
    private int isHistory;
    /**
     * This is a String here, while LastStateEntity and OfflineTracksEntity hold isDownloaded as an
     * int, so copying between them needs a conversion.
     */
    private String isDownloaded;
    private String downloadedPath;
    private String fistOrSecond;
    /**
     * Position in a queue, as in the other track entities; it stays 0 until set.
     */
    private int order;
    /**
     * Kept as text whose format is whatever the caller writes; nothing in this class parses or
     * compares it.
     */
    private String lastListendTimeStamp;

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

    public int getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(int isHistory) {
        this.isHistory = isHistory;
    }

    public String getIsDownloaded() {
        return isDownloaded;
    }

    public void setIsDownloaded(String isDownloaded) {
        this.isDownloaded = isDownloaded;
    }

    public String getDownloadedPath() {
        return downloadedPath;
    }

    public void setDownloadedPath(String downloadedPath) {
        this.downloadedPath = downloadedPath;
    }

    public String getFistOrSecond() {
        return fistOrSecond;
    }

    public void setFistOrSecond(String fistOrSecond) {
        this.fistOrSecond = fistOrSecond;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getLastListendTimeStamp() {
        return lastListendTimeStamp;
    }

    /**
     * Accepts null, which leaves the track with no listening time.
     */
    public void setLastListendTimeStamp(String lastListendTimeStamp) {
        this.lastListendTimeStamp = lastListendTimeStamp;
    }
}
