package com.prinolix.golbaltv.model;

import e.e.b.a.a_2;
import e.e.b.a.c_2;

import java.util.ArrayList;

public class AdultInfo {
    @a_2
    @c_2("Ddi")
    public String Ddi;

    @a_2
    @c_2("status")
    public int Code;

    @a_2
    @c_2("Data")
    public ArrayList<Adult> Data;
}
