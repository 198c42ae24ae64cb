/*
 * Carries ten String values for a request in public fields. The constructor sets them together,
 * and the getters and setters read or replace them one at a time.
 */
package com.prinolix.golbaltv.model;

import org.json.JSONObject;

/**
 * Extends org.json.JSONObject, but the implicit super() call builds an empty JSONObject and no
 * method here calls put. The inherited key-value entries therefore stay empty, and the values live
 * only in the fields declared below.
 */
public class RequestInputDto extends JSONObject {
    public String token;
    public String date;
    public String app;
    public String media_id;
    public String app_version;
    public String app_code;
    public String type;
    public String name;
    public String date_online;
    public String problem;

    /**
     * All ten parameters are Strings taken in field order, so swapped arguments compile without
     * error. Nulls are stored as given, and every slot must be supplied because there is no
     * shorter constructor.
     */
    public RequestInputDto(String token, String date, String app,
                           String media_id, String app_version,
                           String app_code, String type, String name,
                           String date_online, String problem) {
        this.token = token;
        this.date = date;
        this.app = app;
        this.media_id = media_id;
        this.app_version = app_version;
        this.app_code = app_code;
        this.type = type;
        this.name = name;
        this.date_online = date_online;
        this.problem = problem;
    }

    public String getApp() {
        return app;
    }

    public String getApp_code() {
        return app_code;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getDate() {
        return date;
    }

    public String getDate_online() {
        return date_online;
    }

    public String getMedia_id() {
        return media_id;
    }

    public String getName() {
        return name;
    }

    public String getProblem() {
        return problem;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDate_online(String date_online) {
        this.date_online = date_online;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }
}
