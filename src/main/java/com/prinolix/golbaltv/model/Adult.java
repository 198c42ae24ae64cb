/*
 * Holds one entry of the list that AdultInfo carries under its "Data" key. Gson fills it from JSON
 * objects whose keys match the @SerializedName values. Every field is public and can also be
 * reached through plain getters and setters that neither check nor copy values.
 */
package com.prinolix.golbaltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Adult {
    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("nombre")
    public String nombre;
    @Expose
    @SerializedName("poster")
    public String poster;
    @Expose
    @SerializedName("fondo")
    public String fondo;
    @Expose
    @SerializedName("idioma")
    public String idioma;
    @Expose
    @SerializedName("trailer")
    public String trailer;
    @Expose
    @SerializedName("link")
    public String link;
    @Expose
    @SerializedName("calidad")
    public String calidad;
    @Expose
    @SerializedName("tipo")
    public String tipo;
    @Expose
    @SerializedName("info")
    public String info;

    /**
     * Each accessor only reads or assigns its matching field, so a key missing from the JSON comes
     * back here as null.
     */
    public String getCalidad() {
        return calidad;
    }

    public String getFondo() {
        return fondo;
    }

    public int getId() {
        return id;
    }

    public String getIdioma() {
        return idioma;
    }

    public String getInfo() {
        return info;
    }

    public String getLink() {
        return link;
    }

    public String getNombre() {
        return nombre;
    }

    public String getPoster() {
        return poster;
    }

    public String getTipo() {
        return tipo;
    }

    public String getTrailer() {
        return trailer;
    }

    public void setCalidad(String calidad) {
        this.calidad = calidad;
    }

    public void setFondo(String fondo) {
        this.fondo = fondo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }
}
