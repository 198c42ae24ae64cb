/*
 * Wraps one SharedPreferences instance with typed getters and putters; every write goes through
 * apply(), so it updates memory at once and reaches disk in the background. Lists of every model
 * type share getList and putList, serialised by one Gson instance.
 */
package com.prinolix.golbaltv.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinolix.golbaltv.model.BackgroundDto;
import com.prinolix.golbaltv.model.ContentMediaInfoDto;
import com.prinolix.golbaltv.model.Radios;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The app's settings and small lists in the default SharedPreferences. Missing values read as 0,
 * "", false or an empty list; lists are stored as JSON.
 */
public class TinyDB {
    /**
     * Package-private so Constants.getServerUrl can read string resources through this same
     * context.
     */
    final Context context;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public TinyDB(Context context) {
        this.context = context;
        // The default file is shared with all other code that uses the default preferences, so
        // these keys live in that one namespace.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(String key) {
        // Reading a key that was stored with another type makes SharedPreferences throw
        // ClassCastException.
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The adult content password exactly as the settings stored it. */
    public String getStringPass(String key) {
        return getString(key);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public ArrayList<String> getListString(String key) {
        // The anonymous TypeToken subclass keeps the element type, which Gson needs to build the
        // right objects.
        return getList(key, new TypeToken<ArrayList<String>>() {}.getType());
    }

    public void putListString(String key, ArrayList<String> list) {
        putList(key, list);
    }

    public ArrayList<BackgroundDto> getListBackgrounds(String key) {
        return getList(key, new TypeToken<ArrayList<BackgroundDto>>() {}.getType());
    }

    public void putListBackgrounds(String key, ArrayList<BackgroundDto> list) {
        putList(key, list);
    }

    public ArrayList<ContentMediaInfoDto> getSelectCaps(String key) {
        return getList(key, new TypeToken<ArrayList<ContentMediaInfoDto>>() {}.getType());
    }

    public void putSelectCaps(String key, ArrayList<ContentMediaInfoDto> list) {
        putList(key, list);
    }

    public ArrayList<Radios> getRadio(String key) {
        return getList(key, new TypeToken<ArrayList<Radios>>() {}.getType());
    }

    public void putRadio(String key, ArrayList<Radios> list) {
        putList(key, list);
    }

    private <T> ArrayList<T> getList(String key, Type type) {
        // A missing key parses "[]" to an empty list; a stored "null" makes Gson return null,
        // which the next line replaces with an empty list.
        ArrayList<T> list = gson.fromJson(preferences.getString(key, "[]"), type);
        return list != null ? list : new ArrayList<T>();
    }

    private void putList(String key, ArrayList<?> list) {
        // Overwrites the whole list on each call; a null list is stored as the text null and reads
        // back as empty.
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }
}
