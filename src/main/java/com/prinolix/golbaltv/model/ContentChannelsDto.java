/*
 * Groups a channel response: the "Channels" array becomes Channels objects, category entries reuse
 * ContentInfoDto, and "Guide" stays a single String.
 */
package com.prinolix.golbaltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContentChannelsDto{
    @Expose
    @SerializedName("Channels")
    public ArrayList<Channels> Channels;
    @Expose
    @SerializedName("ChannelsCategories")
    public ArrayList<ContentInfoDto> ChannelsCategories;
    @Expose
    @SerializedName("Ddi")
    public String Ddi;
    @Expose
    @SerializedName("Guide")
    public String Guide;
}
