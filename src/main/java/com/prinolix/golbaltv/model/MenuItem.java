/*
 * Pairs a title and an Android Drawable icon with an int type for one item. The constructor sets
 * all three, and the accessors read and replace them with no checks.
 */
package com.prinolix.golbaltv.model;

import android.graphics.drawable.Drawable;

public class MenuItem {
    public Drawable Icon;
    public String Title;
    public int Type;

    public MenuItem(String title, Drawable icon, int type) {
        Title = title;
        Icon = icon;
        Type = type;
    }

    public Drawable getIcon() {
        return Icon;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public void setIcon(Drawable icon) {
        Icon = icon;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setType(int type) {
        Type = type;
    }
}
