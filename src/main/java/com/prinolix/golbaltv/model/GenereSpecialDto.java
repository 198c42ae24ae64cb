/*
 * Describes one genre entry, either filled by Gson from the @SerializedName keys or built in code
 * with the constructor. The getters and setters only read and write the public fields.
 */
package com.prinolix.golbaltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenereSpecialDto {
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("background")
    @Expose
    public String background;
    @SerializedName("media")
    @Expose
    public String media;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("status")
    @Expose
    public int status;
    /**
     * Stored as text rather than as an int, unlike id and status.
     */
    @SerializedName("position")
    @Expose
    public String position;

    /**
     * The parameter order is id, name, image, media, background, status, position, which differs
     * from the field order above, so callers must follow this list. When Gson deserializes, it
     * does not call this constructor, because the class has no no-arg constructor.
     */
    public GenereSpecialDto(int id, String name, String image, String media, String background, int status, String position) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.media = media;
        this.background = background;
        this.status = status;
        this.position = position;
    }

    public String getBackground() {
        return background;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMedia() {
        return media;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public int getStatus() {
        return status;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
