/*
 * Gson fills this from a JSON reply: the "cast" array becomes Cast and the "results" array becomes
 * Trailers, and each stays null if its key is absent.
 */
package com.prinolix.golbaltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MovieDbResultDto {
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("cast")
    @Expose
    public ArrayList<CastDto> Cast;
    @SerializedName("results")
    @Expose
    public ArrayList<TrailersDto> Trailers;
}
