package com.prinolix.golbaltv.model;

import e.e.b.a.a_2;
import e.e.b.a.c_2;

public class CastInfoDto{
	@a_2
	@c_2("biography")
	public String Biography;

	@a_2
	@c_2("birthday")
	public String birthday;

	/**
	 * The field name differs from its key: Departament holds "known_for_department", and Place
	 * below holds "place_of_birth".
	 */
	@a_2
	@c_2("known_for_department")
	public String Departament;

	@a_2
	@c_2("name")
	public String Name;

	@a_2
	@c_2("place_of_birth")
	public String Place;

	/**
	 * Kept as a String, so any numeric use needs parsing by the caller.
	 */
	@a_2
	@c_2("popularity")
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
