/*
 * A plain holder for one radio station. Gson-style mapping fills the public fields by their names,
 * and the getters return them unchanged, with no defaults or checks.
 */
package com.prinolix.golbaltv.model;

/**
 * One radio station of the "Radios" list; the JSON keys are the field names.
 */
public class Radios {
    public String nombre;
    public String numero;
    public String logo;
    public String link;
    public String categoria;

    public String getNombre() {
        return nombre;
    }

    public String getNumero() {
        return numero;
    }

    public String getLogo() {
        return logo;
    }

    public String getLink() {
        return link;
    }

    public String getCategoria() {
        return categoria;
    }
}
