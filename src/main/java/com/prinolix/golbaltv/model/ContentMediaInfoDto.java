/*
 * Describes one media entry that Gson fills from JSON and that Android passes between components
 * as a Parcelable. The Parcel constructor and writeToParcel move its eight fields in the same
 * order, and CREATOR rebuilds instances from a Parcel.
 */
package com.prinolix.golbaltv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentMediaInfoDto implements Parcelable {
    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("media_id")
    public String media_id;
    @Expose
    @SerializedName("title")
    public String title;
    /**
     * link_original and link_encode are both kept as given; nothing here chooses between them.
     */
    @Expose
    @SerializedName("link_original")
    public String link_original;
    @Expose
    @SerializedName("link_encode")
    public String link_encode;
    @Expose
    @SerializedName("season")
    public int season;
    @Expose
    @SerializedName("chapter")
    public int chapter;
    @Expose
    @SerializedName("language")
    public String language;

    /**
     * This is the only constructor, so Gson creates parsed instances without running it. Its reads
     * must mirror writeToParcel: one int, four Strings, two ints, then one String. Reading season
     * before link_encode, for instance, would read a String slot as an int and shift every later
     * value.
     */
    public ContentMediaInfoDto(Parcel parcel) {
        id = parcel.readInt();
        media_id = parcel.readString();
        title = parcel.readString();
        link_original = parcel.readString();
        link_encode = parcel.readString();
        season = parcel.readInt();
        chapter = parcel.readInt();
        language = parcel.readString();
    }

    /**
     * createFromParcel hands the Parcel to the constructor above, and newArray returns a
     * null-filled array of size i.
     */
    public static final Creator<ContentMediaInfoDto> CREATOR = new Creator<ContentMediaInfoDto>() {
        @Override
        public ContentMediaInfoDto createFromParcel(Parcel parcel) {
            return new ContentMediaInfoDto(parcel);
        }

        @Override
        public ContentMediaInfoDto[] newArray(int i) {
            return new ContentMediaInfoDto[i];
        }
    };

    /**
     * Each accessor reads or assigns a single field without checks and plays no part in parceling.
     */
    public int getChapter() {
        return chapter;
    }

    public int getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getLink_encode() {
        return link_encode;
    }

    public String getLink_original() {
        return link_original;
    }

    public String getMedia_id() {
        return media_id;
    }

    public int getSeason() {
        return season;
    }

    public String getTitle() {
        return title;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLink_encode(String link_encode) {
        this.link_encode = link_encode;
    }

    public void setLink_original(String link_original) {
        this.link_original = link_original;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 because no file descriptors are held.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; null Strings are written as null and come back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(media_id);
        parcel.writeString(title);
        parcel.writeString(link_original);
        parcel.writeString(link_encode);
        parcel.writeInt(season);
        parcel.writeInt(chapter);
        parcel.writeString(language);
    }
}
