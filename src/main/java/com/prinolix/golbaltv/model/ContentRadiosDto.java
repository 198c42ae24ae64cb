/*
 * Wraps a radio response: status and Ddi are copied as sent, MessageError stays null when absent,
 * and "Radios" becomes a list of Radios.
 */
package com.prinolix.golbaltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContentRadiosDto{
    @Expose
    @SerializedName("status")
    public int status;

    @Expose
    @SerializedName("Ddi")
    public String Ddi;

    @Expose
    @SerializedName("MessageError")
    public String MessageError;

    @Expose
    @SerializedName("Radios")
    public ArrayList<Radios> Radios;
}
