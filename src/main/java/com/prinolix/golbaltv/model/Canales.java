/*
 * Models a channel as a plain object with no Gson annotations, built through its nine-argument
 * constructor and read back through getters. The guide entries stay as an org.json JSONArray
 * rather than typed objects.
 */
package com.prinolix.golbaltv.model;

import org.json.JSONArray;

public class Canales {
    public String id;
    public String numchannel;
    public String nombre;
    public String link;
    public String poster;
    public String catg;
    public JSONArray egp;
    /**
     * ResizeMode is capitalized, unlike the other fields. setResizeMode assigns it without
     * "this.", which works only because the parameter name differs from the field in case.
     */
    public int ResizeMode;
    public String idEgp;

    /**
     * Parameter order differs from field order: nombre comes before numchannel, and idEgp comes
     * before resizeMode. Positional arguments must therefore follow this signature, not the field
     * list.
     */
    public Canales(String id, String nombre, String numchannel, String link, String poster, String catg, JSONArray egp, String idEgp, int resizeMode) {
        this.id = id;
        this.nombre = nombre;
        this.numchannel = numchannel;
        this.link = link;
        this.poster = poster;
        this.catg = catg;
        this.egp = egp;
        this.idEgp=idEgp;
        this.ResizeMode=resizeMode;
    }

    public String getCatg() {
        return catg;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it show up in this object.
     */
    public JSONArray getEgp() {
        return egp;
    }

    public String getId() {
        return id;
    }

    public String getIdEgp() {
        return idEgp;
    }

    public String getLink() {
        return link;
    }

    public String getNombre() {
        return nombre;
    }

    public String getNumchannel() {
        return numchannel;
    }

    public String getPoster() {
        return poster;
    }

    public int getResizeMode() {
        return ResizeMode;
    }

    public void setCatg(String catg) {
        this.catg = catg;
    }

    public void setEgp(JSONArray egp) {
        this.egp = egp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdEgp(String idEgp) {
        this.idEgp = idEgp;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setNumchannel(String numchannel) {
        this.numchannel = numchannel;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setResizeMode(int resizeMode) {
        ResizeMode = resizeMode;
    }
}
