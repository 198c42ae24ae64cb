/*
 * Holds three Strings, type, name and date_online, set by the constructor and then read or
 * replaced through plain getters and setters.
 */
package com.prinolix.golbaltv.model;

public class OnlineUserDto {
    public String type;
    public String name;
    /**
     * Kept as a String, so no date format is checked or parsed here.
     */
    public String date_online;

    public OnlineUserDto(String type, String name, String date_online) {
        this.type = type;
        this.name = name;
        this.date_online = date_online;
    }

    public String getDate_online() {
        return date_online;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setDate_online(String date_online) {
        this.date_online = date_online;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
