/*
 * Holds one channel in bare public fields; since it has no annotations, Gson maps the fields by
 * their exact names.
 */
package com.prinolix.golbaltv.model;

import org.json.JSONArray;

public class Channels {
    public String id;
    public String id_guia;
    public String logo;
    public String numero;
    public String nombre;
    public String link;
    public String categoria;
    public JSONArray egp;
}
