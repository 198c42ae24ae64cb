package com.prinolix.golbaltv.model;

import e.e.b.a.a_2;
import e.e.b.a.c_2;

import java.util.ArrayList;

public class ContentDto{
	@a_2
	@c_2("report_status")
	public int report_status;

	@a_2
	@c_2("new_desing")
	public int NewDesing;

	@a_2
	@c_2("user_content")
	public int User_Content;

	@a_2
	@c_2("Ddi")
	public String Ddi;

	@a_2
	@c_2("GenereSpecial")
	public ArrayList<GenereSpecialDto> GenereSpecial;

	@a_2
	@c_2("Date")
	public String Date;

	@a_2
	@c_2("code")
	public int code;

	@a_2
	@c_2("Data")
	public ArrayList<ContentInfoDto> Data;

	@a_2
	@c_2("app_content")
	public int App_Content;

	@a_2
	@c_2("Generes")
	public ArrayList<GeneresDto> Generes;
}
