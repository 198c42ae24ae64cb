/*
 * Wraps a response whose "Data" array becomes the Adult list; note that the JSON key "status"
 * lands in the field named Code.
 */
package com.prinolix.golbaltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdultInfo {
    @Expose
    @SerializedName("Ddi")
    public String Ddi;

    @Expose
    @SerializedName("status")
    public int Code;

    @Expose
    @SerializedName("Data")
    public ArrayList<Adult> Data;
}
