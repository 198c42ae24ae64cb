/*
 * Describes one genre with two name fields, name_es and name_en, filled by Gson from the
 * @SerializedName keys or built with the constructor. The accessors only copy values in and out of
 * the public fields.
 */
package com.prinolix.golbaltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneresDto {
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("name_es")
    @Expose
    public String name_es ;
    @SerializedName("name_en")
    @Expose
    public String name_en;
    @SerializedName("status")
    @Expose
    public int status;
    /**
     * Held as an int read straight from the JSON, with no limit on its value. An absent key leaves
     * it at 0 when Gson fills the object.
     */
    @SerializedName("special")
    @Expose
    public int special;

    /**
     * Parameters follow the field order. Gson skips this constructor when it deserializes, since
     * the class has no no-arg constructor.
     */
    public GeneresDto(int id, String name_es, String name_en, int status, int special) {
        this.id = id;
        this.name_es = name_es;
        this.name_en = name_en;
        this.status = status;
        this.special = special;
    }

    public int getId() {
        return id;
    }

    public String getName_en() {
        return name_en;
    }

    public String getName_es() {
        return name_es;
    }

    public int getSpecial() {
        return special;
    }

    public int getStatus() {
        return status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setName_es(String name_es) {
        this.name_es = name_es;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
