package com.prinolix.golbaltv.model;

import e.e.b.a.a_2;
import e.e.b.a.c_2;

import java.util.ArrayList;

public class ContentMediaDto{
	@a_2
	@c_2("status")
	public int status;

	@a_2
	@c_2("Ddi")
	public String Ddi;

	@a_2
	@c_2("Seasons")
	public int Seasons;

	@a_2
	@c_2("Data")
	public ArrayList<ContentMediaInfoDto> Data;

	/**
	 * Carried next to status and Data; nothing here ties the error text to either.
	 */
	@a_2
	@c_2("MessageError")
	public String MessageError;
}
