/*
 * Gson fills one entry of the results array that MovieDbResultDto keeps in Trailers. Some keys are
 * renamed: "size" goes into Quality and "iso_639_1" into Languaje, while site, key, name and type
 * keep their names in capitalized form.
 */
package com.prinolix.golbaltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrailersDto {
    /**
     * Stored as a String even though the JSON key is size, so a numeric value arrives as text and
     * must be parsed before any numeric comparison.
     */
    @SerializedName("size")
    @Expose
    public String Quality;
    @SerializedName("site")
    @Expose
    public String Site;
    @SerializedName("key")
    @Expose
    public String Key;
    @SerializedName("name")
    @Expose
    public String Name;
    @SerializedName("type")
    @Expose
    public String Type;
    @SerializedName("iso_639_1")
    @Expose
    public String Languaje;

    public String getKey() {
        return Key;
    }

    public String getLanguaje() {
        return Languaje;
    }

    public String getName() {
        return Name;
    }

    public String getQuality() {
        return Quality;
    }

    public String getSite() {
        return Site;
    }

    public String getType() {
        return Type;
    }

    public void setKey(String key) {
        Key = key;
    }

    public void setLanguaje(String languaje) {
        Languaje = languaje;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setQuality(String quality) {
        Quality = quality;
    }

    public void setSite(String site) {
        Site = site;
    }

    public void setType(String type) {
        Type = type;
    }
}
