/*
 * Maps one cast member from JSON through Gson, with capitalized fields fed by lowercase keys such
 * as "profile_path". The accessors read and write the fields directly.
 */
package com.prinolix.golbaltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CastDto{
	@Expose
	@SerializedName("character")
	public String Character;

	@Expose
	@SerializedName("id")
	public int Id;

	/**
	 * Gender is held as a String, so whatever the JSON sends is kept as text rather than
	 * interpreted.
	 */
	@Expose
	@SerializedName("gender")
	public String Gender;

	@Expose
	@SerializedName("name")
	public String Name;

	@Expose
	@SerializedName("profile_path")
	public String Profile_path;

	public String getCharacter() {
		return Character;
	}

	public String getGender() {
		return Gender;
	}

	public int getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public String getProfile_path() {
		return Profile_path;
	}

	public void setCharacter(String character) {
		Character = character;
	}

	public void setGender(String gender) {
		Gender = gender;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setProfile_path(String profile_path) {
		Profile_path = profile_path;
	}
}
