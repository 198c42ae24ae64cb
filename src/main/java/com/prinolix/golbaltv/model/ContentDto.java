/*
 * Top-level content response parsed by Gson. Its "Data" array becomes ContentInfoDto items, and
 * the genre lists use their own DTOs. The remaining ints and Strings are copied as sent, or left
 * at 0 or null when a key is absent.
 */
package com.prinolix.golbaltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ContentDto{
	@Expose
	@SerializedName("report_status")
	public int report_status;

	/**
	 * The key "new_desing" is mapped to NewDesing, and both spellings must stay as they are to
	 * match the JSON.
	 */
	@Expose
	@SerializedName("new_desing")
	public int NewDesing;

	@Expose
	@SerializedName("user_content")
	public int User_Content;

	@Expose
	@SerializedName("Ddi")
	public String Ddi;

	@Expose
	@SerializedName("GenereSpecial")
	public ArrayList<GenereSpecialDto> GenereSpecial;

	@Expose
	@SerializedName("Date")
	public String Date;

	@Expose
	@SerializedName("code")
	public int code;

	@Expose
	@SerializedName("Data")
	public ArrayList<ContentInfoDto> Data;

	@Expose
	@SerializedName("app_content")
	public int App_Content;

	@Expose
	@SerializedName("Generes")
	public ArrayList<GeneresDto> Generes;
}
