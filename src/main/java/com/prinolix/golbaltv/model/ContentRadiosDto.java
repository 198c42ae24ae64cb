package com.prinolix.golbaltv.model;

import e.e.b.a.a_2;
import e.e.b.a.c_2;

import java.util.ArrayList;

public class ContentRadiosDto{
    @a_2
    @c_2("status")
    public int status;

    @a_2
    @c_2("Ddi")
    public String Ddi;

    @a_2
    @c_2("MessageError")
    public String MessageError;

    /**
     * The field shares its name with its element type Radios.
     */
    @a_2
    @c_2("Radios")
    public ArrayList<Radios> Radios;
}
