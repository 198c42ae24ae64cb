/*
 * Maps a person's details from JSON through Gson. Each value is exposed as a String field with a
 * getter and setter, and nothing is parsed.
 */
package com.prinolix.golbaltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CastInfoDto{
	@Expose
	@SerializedName("biography")
	public String Biography;

	@Expose
	@SerializedName("birthday")
	public String birthday;

	@Expose
	@SerializedName("known_for_department")
	public String Departament;

	@Expose
	@SerializedName("name")
	public String Name;

	@Expose
	@SerializedName("place_of_birth")
	public String Place;

	/**
	 * Popularity and birthday are kept as raw text, so any numeric or date use needs parsing by
	 * the caller.
	 */
	@Expose
	@SerializedName("popularity")
	public String Popularity;

	public String getBiography() {
		return Biography;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getDepartament() {
		return Departament;
	}

	public String getName() {
		return Name;
	}

	public String getPlace() {
		return Place;
	}

	public String getPopularity() {
		return Popularity;
	}

	public void setBiography(String biography) {
		Biography = biography;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setDepartament(String departament) {
		Departament = departament;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setPlace(String place) {
		Place = place;
	}

	public void setPopularity(String popularity) {
		Popularity = popularity;
	}
}
