/*
 * Carries one content item that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. Parsing goes through the no-argument constructor and the @SerializedName keys.
 * On the Parcel path, writeToParcel writes all 27 fields and the Parcel constructor reads them
 * back in the same sequence, while CREATOR is the entry point Android calls to rebuild items.
 * ContentDto and ContentChannelsDto hold lists of this type.
 */
package com.prinolix.golbaltv.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementing Parcelable requires the static CREATOR field plus describeContents and
 * writeToParcel. Without CREATOR, rebuilding the item from a Bundle or Intent fails at runtime.
 */
public class ContentInfoDto implements Parcelable {
    @Expose
    @SerializedName("id")
    public int id;
    /**
     * Identifiers, values such as year, rate and duration, and dates all arrive as Strings, so
     * sorting or doing arithmetic on them needs explicit parsing.
     */
    @Expose
    @SerializedName("media_id")
    public String media_id;
    @Expose
    @SerializedName("idmdb")
    public String idmdb;
    /**
     * Each _en/_es pair is two separate keys, and nothing here picks one or falls back to the
     * other. A caller choosing between them must handle a null in either.
     */
    @Expose
    @SerializedName("name_en")
    public String name_en;
    @Expose
    @SerializedName("synopsis_en")
    public String synopsis_en;
    @Expose
    @SerializedName("name_es")
    public String name_es;
    @Expose
    @SerializedName("synopsis_es")
    public String synopsis_es;
    @Expose
    @SerializedName("year")
    public String year;
    @Expose
    @SerializedName("rate")
    public String rate;
    @Expose
    @SerializedName("duration")
    public String duration;
    @Expose
    @SerializedName("quality")
    public String quality;
    @Expose
    @SerializedName("language")
    public String language;
    @Expose
    @SerializedName("background")
    public String background;
    @Expose
    @SerializedName("poster_en")
    public String poster_en;
    @Expose
    @SerializedName("poster_es")
    public String poster_es;
    /**
     * genere, generes_special, saga and cast are single Strings, so any list held inside them
     * stays unsplit until a caller parses it.
     */
    @Expose
    @SerializedName("genere")
    public String genere;
    @Expose
    @SerializedName("generes_special")
    public String generes_special;
    @Expose
    @SerializedName("saga")
    public String saga;
    @Expose
    @SerializedName("cast")
    public String cast;
    /**
     * These six ints default to 0 when absent from the JSON, so a 0 cannot be told apart from a
     * missing key.
     */
    @Expose
    @SerializedName("recent")
    public int recent;
    @Expose
    @SerializedName("active")
    public int active;
    @Expose
    @SerializedName("child")
    public int child;
    @Expose
    @SerializedName("special")
    public int special;
    @Expose
    @SerializedName("type")
    public int type;
    @Expose
    @SerializedName("isdelete")
    public int isdelete;
    /**
     * created_date and updated_date are kept as the text that was sent; no format is enforced.
     */
    @Expose
    @SerializedName("created_date")
    public String created_date;
    @Expose
    @SerializedName("updated_date")
    public String updated_date;

    /**
     * This empty constructor lets Gson create an instance through a real constructor before it
     * sets fields; every String starts null and every int starts at 0.
     */
    public ContentInfoDto() {
    }

    /**
     * Parameters follow field declaration order one to one, 27 in all. After id come 18
     * consecutive String parameters, so a swapped argument compiles without warning and callers
     * must match this order carefully.
     */
    public ContentInfoDto(int id, String media_id, String idmdb, String name_en, String synopsis_en, String name_es, String synopsis_es, String year
            , String rate, String duration, String quality, String language, String background, String poster_en, String poster_es, String genere
            , String generes_special, String saga, String cast, int recent, int active, int child, int special, int type, int isdelete, String created_date, String updated_date) {
        this.id = id;
        this.media_id = media_id;
        this.idmdb = idmdb;
        this.name_en = name_en;
        this.synopsis_en = synopsis_en;
        this.name_es = name_es;
        this.synopsis_es = synopsis_es;
        this.year = year;
        this.rate = rate;
        this.duration = duration;
        this.quality = quality;
        this.language = language;
        this.background = background;
        this.poster_en = poster_en;
        this.poster_es = poster_es;
        this.genere = genere;
        this.generes_special = generes_special;
        this.saga = saga;
        this.cast = cast;
        this.recent = recent;
        this.active = active;
        this.child = child;
        this.special = special;
        this.type = type;
        this.isdelete = isdelete;
        this.created_date = created_date;
        this.updated_date = updated_date;
    }

    /**
     * Reads in exactly the order writeToParcel writes: one int, 18 Strings, six ints, then two
     * Strings. Parcel values carry no names, so adding a field to only one of the two methods
     * misaligns everything after it. For example, writing an extra String right after id without
     * reading it would put that String into media_id and shift every following value by one slot.
     */
    public ContentInfoDto(Parcel parcel) {
        id = parcel.readInt();
        media_id = parcel.readString();
        idmdb = parcel.readString();
        name_en = parcel.readString();
        synopsis_en = parcel.readString();
        name_es = parcel.readString();
        synopsis_es = parcel.readString();
        year = parcel.readString();
        rate = parcel.readString();
        duration = parcel.readString();
        quality = parcel.readString();
        language = parcel.readString();
        background = parcel.readString();
        poster_en = parcel.readString();
        poster_es = parcel.readString();
        genere = parcel.readString();
        generes_special = parcel.readString();
        saga = parcel.readString();
        cast = parcel.readString();
        recent = parcel.readInt();
        active = parcel.readInt();
        child = parcel.readInt();
        special = parcel.readInt();
        type = parcel.readInt();
        isdelete = parcel.readInt();
        created_date = parcel.readString();
        updated_date = parcel.readString();
    }

    /**
     * Android calls createFromParcel when it rebuilds items from a Parcel, and that call delegates
     * to the Parcel constructor. newArray only allocates an array of the requested size whose
     * entries are all null.
     */
    public static final Creator<ContentInfoDto> CREATOR = new Creator<ContentInfoDto>() {
        @Override
        public ContentInfoDto createFromParcel(Parcel parcel) {
            return new ContentInfoDto(parcel);
        }

        @Override
        public ContentInfoDto[] newArray(int i) {
            return new ContentInfoDto[i];
        }
    };

    /**
     * The getters and setters below each read or assign one field with no checks or copying, so
     * they never affect Parcel order or JSON mapping.
     */
    public int getActive() {
        return active;
    }

    public String getBackground() {
        return background;
    }

    public String getCast() {
        return cast;
    }

    public int getChild() {
        return child;
    }

    public String getCreated_date() {
        return created_date;
    }

    public String getDuration() {
        return duration;
    }

    public String getGenere() {
        return genere;
    }

    public String getGeneres_special() {
        return generes_special;
    }

    public int getId() {
        return id;
    }

    public String getIdmdb() {
        return idmdb;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public String getLanguage() {
        return language;
    }

    public String getMedia_id() {
        return media_id;
    }

    public String getName_en() {
        return name_en;
    }

    public String getName_es() {
        return name_es;
    }

    public String getPoster_en() {
        return poster_en;
    }

    public String getPoster_es() {
        return poster_es;
    }

    public String getQuality() {
        return quality;
    }

    public String getRate() {
        return rate;
    }

    public int getRecent() {
        return recent;
    }

    public String getSaga() {
        return saga;
    }

    public int getSpecial() {
        return special;
    }

    public String getSynopsis_en() {
        return synopsis_en;
    }

    public String getSynopsis_es() {
        return synopsis_es;
    }

    public int getType() {
        return type;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public String getYear() {
        return year;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setChild(int child) {
        this.child = child;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGenere(String genere) {
        this.genere = genere;
    }

    public void setGeneres_special(String generes_special) {
        this.generes_special = generes_special;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdmdb(String idmdb) {
        this.idmdb = idmdb;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setName_es(String name_es) {
        this.name_es = name_es;
    }

    public void setPoster_en(String poster_en) {
        this.poster_en = poster_en;
    }

    public void setPoster_es(String poster_es) {
        this.poster_es = poster_es;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRecent(int recent) {
        this.recent = recent;
    }

    public void setSaga(String saga) {
        this.saga = saga;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public void setSynopsis_en(String synopsis_en) {
        this.synopsis_en = synopsis_en;
    }

    public void setSynopsis_es(String synopsis_es) {
        this.synopsis_es = synopsis_es;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Returns 0 because the object holds no file descriptors, which is the only content flag
     * describeContents reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is ignored, and every field is written, including nulls: writeString
     * accepts null and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(media_id);
        parcel.writeString(idmdb);
        parcel.writeString(name_en);
        parcel.writeString(synopsis_en);
        parcel.writeString(name_es);
        parcel.writeString(synopsis_es);
        parcel.writeString(year);
        parcel.writeString(rate);
        parcel.writeString(duration);
        parcel.writeString(quality);
        parcel.writeString(language);
        parcel.writeString(background);
        parcel.writeString(poster_en);
        parcel.writeString(poster_es);
        parcel.writeString(genere);
        parcel.writeString(generes_special);
        parcel.writeString(saga);
        parcel.writeString(cast);
        // The six ints follow the 18 Strings to match the Parcel constructor's reads, so moving
        // this block means moving those reads too.
        parcel.writeInt(recent);
        parcel.writeInt(active);
        parcel.writeInt(child);
        parcel.writeInt(special);
        parcel.writeInt(type);
        parcel.writeInt(isdelete);
        parcel.writeString(created_date);
        parcel.writeString(updated_date);
    }
}
