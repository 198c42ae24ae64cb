/*
 * Holds one programme entry: the constructor sets a name, title, start and end text and a
 * description, and a category list is built up afterwards.
 */
package com.prinolix.golbaltv.model;

import java.util.ArrayList;
import java.util.List;

public class EGP {
    public String nombre;
    public String title;
    public String inicia;
    public String termina;
    public String description;
    /**
     * Stays null until addCategory runs, so getCategories returns null, not an empty list, for an
     * entry with no categories.
     */
    public List<String> categories;

    public EGP(String nombre, String title, String inicia, String termina, String description) {
        this.nombre = nombre;
        this.title = title;
        this.inicia = inicia;
        this.termina = termina;
        this.description = description;
    }

    /**
     * Creates the list on the first call and appends on every call, so duplicates are kept in call
     * order.
     */
    public void addCategory(String category){
        if (categories == null) {
            categories = new ArrayList<>();
        }
        categories.add(category);
    }

    /**
     * Returns the internal list itself, so changes a caller makes to it show up in this object.
     */
    public List<String> getCategories() {
        return categories;
    }

    public String getDescription() {
        return description;
    }

    public String getInicia() {
        return inicia;
    }

    public String getNombre() {
        return nombre;
    }

    public String getTermina() {
        return termina;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInicia(String inicia) {
        this.inicia = inicia;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setTermina(String termina) {
        this.termina = termina;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
