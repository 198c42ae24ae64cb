/*
 * Gson fills this from a JSON reply keyed by the @SerializedName values. Every field except status
 * and special_content is a String, so values such as expira and credits arrive as text for callers
 * to parse.
 */
package com.prinolix.golbaltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfoDto {
    @SerializedName("user")
    @Expose
    public String user;
    @SerializedName("user_status")
    @Expose
    public String user_status;
    @SerializedName("expira")
    @Expose
    public String expira;
    @SerializedName("credits")
    @Expose
    public String credits;
    /**
     * MessageUser, MessageApp, MessageError and Ddi use capitalized JSON keys, and Gson matches
     * keys case-sensitively.
     */
    @SerializedName("MessageUser")
    @Expose
    public String MessageUser;
    @SerializedName("MessageApp")
    @Expose
    public String MessageApp;
    @SerializedName("MessageError")
    @Expose
    public String MessageError;
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("special_content")
    @Expose
    public int special_content;
    @SerializedName("Ddi")
    @Expose
    public String Ddi;
}
