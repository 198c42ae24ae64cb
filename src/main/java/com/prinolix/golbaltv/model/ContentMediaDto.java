/*
 * Wraps a media response: "Data" becomes ContentMediaInfoDto items, Seasons is an int that is 0
 * when absent, and MessageError stays null when absent.
 */
package com.prinolix.golbaltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContentMediaDto{
	@Expose
	@SerializedName("status")
	public int status;

	@Expose
	@SerializedName("Ddi")
	public String Ddi;

	@Expose
	@SerializedName("Seasons")
	public int Seasons;

	@Expose
	@SerializedName("Data")
	public ArrayList<ContentMediaInfoDto> Data;

	@Expose
	@SerializedName("MessageError")
	public String MessageError;
}
