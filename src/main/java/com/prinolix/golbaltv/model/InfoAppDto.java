/*
 * Wraps a server reply: Gson puts the nested data object into a DataAppDto, the "status" key into
 * Code, and the chapters and backgrounds arrays into lists, which stay null when those keys are
 * absent.
 */
package com.prinolix.golbaltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InfoAppDto {
    @SerializedName("data")
    @Expose
    public DataAppDto data;
    @SerializedName("status")
    @Expose
    public int Code;
    @SerializedName("link")
    @Expose
    public String link;
    @SerializedName("chapters")
    @Expose
    public ArrayList<String> chapters;
    @SerializedName("backgrounds")
    @Expose
    public ArrayList<BackgroundDto> backgrounds;
}
