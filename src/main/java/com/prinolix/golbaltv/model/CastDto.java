package com.prinolix.golbaltv.model;

import e.e.b.a.a_2;
import e.e.b.a.c_2;

/**
 * Fields are capitalised while the annotation keys are lower case. The getters and setters follow
 * the field names, e.g. getProfile_path for "profile_path".
 */
public class CastDto{
	@a_2
	@c_2("character")
	public String Character;

	@a_2
	@c_2("id")
	public int Id;

	@a_2
	@c_2("gender")
	public String Gender;

	@a_2
	@c_2("name")
	public String Name;

	@a_2
	@c_2("profile_path")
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
