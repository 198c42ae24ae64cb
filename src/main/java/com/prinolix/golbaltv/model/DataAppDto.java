/*
 * Holds the JSON object that InfoAppDto.data points to, which Gson fills by matching each
 * @SerializedName key to the field under it. There is no logic here, so callers read the public
 * fields directly.
 */
package com.prinolix.golbaltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataAppDto {
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("link")
    @Expose
    public String link;
    @SerializedName("server")
    @Expose
    public String server;
    @SerializedName("server_two")
    @Expose
    public String server_two;
    @SerializedName("server_three")
    @Expose
    public String server_three;
    @SerializedName("app_code")
    @Expose
    public String app_code;
    @SerializedName("app_version")
    @Expose
    public String app_version;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * Most fields from here on are ints. A key missing from the JSON leaves an int at 0 and a
     * String at null, so a 0 cannot be told apart from an absent key.
     */
    @SerializedName("tv")
    @Expose
    public int tv;
    @SerializedName("movie")
    @Expose
    public int movie;
    @SerializedName("serie")
    @Expose
    public int serie;
    @SerializedName("adult")
    @Expose
    public int adult;
    @SerializedName("user_agent")
    @Expose
    public String user_agent;
    @SerializedName("radio")
    @Expose
    public int radio;
    @SerializedName("ppv")
    @Expose
    public int ppv;
    @SerializedName("send_online")
    @Expose
    public int send_online;
    @SerializedName("documental")
    @Expose
    public int documental;
    @SerializedName("musical")
    @Expose
    public int musical;
    @SerializedName("mensaje")
    @Expose
    public String mensaje;
}
