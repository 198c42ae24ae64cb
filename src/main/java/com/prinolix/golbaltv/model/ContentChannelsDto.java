package com.prinolix.golbaltv.model;

import e.e.b.a.a_2;
import e.e.b.a.c_2;

import java.util.ArrayList;

public class ContentChannelsDto{
    @a_2
    @c_2("Channels")
    public ArrayList<Channels> Channels;
    @a_2
    @c_2("ChannelsCategories")
    public ArrayList<ContentInfoDto> ChannelsCategories;
    @a_2
    @c_2("Ddi")
    public String Ddi;
    @a_2
    @c_2("Guide")
    public String Guide;
}
