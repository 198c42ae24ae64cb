package com.prinolix.golbaltv.model;

import e.e.b.a.a_2;
import e.e.b.a.c_2;

/**
 * Plain holder. Fields are public and also have getters and setters; both routes touch the same
 * field, and nothing is checked or copied.
 */
public class Adult {
    @a_2
    @c_2("id")
    public int id;
    @a_2
    @c_2("nombre")
    public String nombre;
    @a_2
    @c_2("poster")
    public String poster;
    @a_2
    @c_2("fondo")
    public String fondo;
    @a_2
    @c_2("idioma")
    public String idioma;
    @a_2
    @c_2("trailer")
    public String trailer;
    @a_2
    @c_2("link")
    public String link;
    @a_2
    @c_2("calidad")
    public String calidad;
    @a_2
    @c_2("tipo")
    public String tipo;
    @a_2
    @c_2("info")
    public String info;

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
