/*
 * Holds one reciter's profile as an int id plus nine strings, and moves it between Android
 * components either through a Parcel or through Java serialization. The Parcel path goes through
 * CREATOR, which calls the protected Parcel constructor; writeToParcel is its mirror, and the two
 * must keep the same field order. The public getters and setters go through the realmGet$ and
 * realmSet$ methods, so reading a public field directly and calling its getter return the same
 * value.
 */
package com.obtetro.tvquranapp.model;

import android.os.Parcel;
import android.os.Parcelable;


import java.io.Serializable;

/**
 * Reciter model that can be passed between components as a Parcelable, or sent through Java
 * serialization.
 */
public class SpecialReciters implements Serializable, Parcelable {

    /**
     * The Parcelable contract looks up this static CREATOR: createFromParcel rebuilds an instance
     * through the Parcel constructor, and newArray returns an array of the given size with every
     * slot null.
     */
    public static final Creator<SpecialReciters> CREATOR = new Creator<SpecialReciters>() {
        @Override
        public SpecialReciters createFromParcel(Parcel in) {
            return new SpecialReciters(in);
        }

        @Override
        public SpecialReciters[] newArray(int size) {
            return new SpecialReciters[size];
        }
    };

    public int id ;
    public String name ;
    public String reciterImage ;
    public String brief_biography ;
    public String reciterDetails ;
    /**
     * Counts and totals are held as strings, so nothing here parses or checks them, and a
     * non-numeric value passes through unchanged.
     */
    public String recitations_count ;
    public String total_likes ;
    public String total_listened ;
    /**
     * recitersType and reciterType are two separate fields, written third and tenth in the Parcel;
     * setting one leaves the other untouched.
     */
    public String recitersType ;
    private String reciterType ;

    /**
     * Leaves id at 0 and every string null.
     */
    public SpecialReciters() {
    }

    /**
     * Reads values in the same order writeToParcel writes them, because a Parcel stores no field
     * names. Adding a field to only one of the two methods, or swapping two lines, shifts every
     * later value into the wrong field. For example, swapping the name and recitersType reads here
     * would put the type into name.
     */
    protected SpecialReciters(Parcel in) {
        realmSet$id(in.readInt());
        realmSet$name(in.readString());
        realmSet$recitersType(in.readString());
        realmSet$reciterImage(in.readString());
        realmSet$reciterDetails(in.readString());
        realmSet$brief_biography(in.readString());
        realmSet$recitations_count(in.readString());
        realmSet$total_likes(in.readString());
        realmSet$total_listened(in.readString());
        realmSet$reciterType(in.readString());

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, name, recitersType, reciterImage, reciterDetails, brief_biography,
        // recitations_count, total_likes, total_listened, reciterType; null strings round-trip as
        // null.
        dest.writeInt(realmGet$id());
        dest.writeString(realmGet$name());
        dest.writeString(realmGet$recitersType());
        dest.writeString(realmGet$reciterImage());
        dest.writeString(realmGet$reciterDetails());
        dest.writeString(realmGet$brief_biography());
        dest.writeString(realmGet$recitations_count());
        dest.writeString(realmGet$total_likes());
        dest.writeString(realmGet$total_listened());
        dest.writeString(realmGet$reciterType());
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold nothing special such as file descriptors, since the fields
        // are only an int and strings.
        return 0;
    }

    /**
     * Every accessor delegates to realmGet$ or realmSet$.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getRecitersType() {
        return realmGet$recitersType();
    }

    public void setRecitersType(String recitersType) {
        realmSet$recitersType(recitersType);
    }

    public String getReciterImage() {
        return realmGet$reciterImage();
    }

    public void setReciterImage(String reciterImage) {
        realmSet$reciterImage(reciterImage);
    }

    public String getReciterDetails() {
        return realmGet$reciterDetails();
    }

    public void setReciterDetails(String reciterDetails) {
        realmSet$reciterDetails(reciterDetails);
    }

    public String getBrief_biography() {
        return realmGet$brief_biography();
    }

    public void setBrief_biography(String brief_biography) {
        realmSet$brief_biography(brief_biography);
    }

    public String getRecitations_count() {
        return realmGet$recitations_count();
    }

    public void setRecitations_count(String recitations_count) {
        realmSet$recitations_count(recitations_count);
    }

    public String getTotal_likes() {
        return realmGet$total_likes();
    }

    public void setTotal_likes(String total_likes) {
        realmSet$total_likes(total_likes);
    }

    public String getTotal_listened() {
        return realmGet$total_listened();
    }

    public void setTotal_listened(String total_listened) {
        realmSet$total_listened(total_listened);
    }

    public String getReciterType() {
        return realmGet$reciterType();
    }

    public void setReciterType(String reciterType) {
        realmSet$reciterType(reciterType);
    }

    /**
     * These touch the plain fields only.
     */
    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$reciterImage() {
        return this.reciterImage;
    }

    public void realmSet$reciterImage(String reciterImage) {
        this.reciterImage = reciterImage;
    }

    public String realmGet$brief_biography() {
        return this.brief_biography;
    }

    public void realmSet$brief_biography(String brief_biography) {
        this.brief_biography = brief_biography;
    }

    public String realmGet$reciterDetails() {
        return this.reciterDetails;
    }

    public void realmSet$reciterDetails(String reciterDetails) {
        this.reciterDetails = reciterDetails;
    }

    public String realmGet$recitations_count() {
        return this.recitations_count;
    }

    public void realmSet$recitations_count(String recitations_count) {
        this.recitations_count = recitations_count;
    }

    public String realmGet$total_likes() {
        return this.total_likes;
    }

    public void realmSet$total_likes(String total_likes) {
        this.total_likes = total_likes;
    }

    public String realmGet$total_listened() {
        return this.total_listened;
    }

    public void realmSet$total_listened(String total_listened) {
        this.total_listened = total_listened;
    }

    public String realmGet$reciterType() {
        return this.reciterType;
    }

    public void realmSet$reciterType(String reciterType) {
        this.reciterType = reciterType;
    }

    public String realmGet$recitersType() {
        return this.recitersType;
    }

    public void realmSet$recitersType(String recitersType) {
        this.recitersType = recitersType;
    }

    public int realmGet$id() {
        return this.id;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }
}
