/*
 * Mutable settings row identified by a final key; the other fields stay at view type 0, value 0
 * and null name and hint until their setters run. SettingsAdapter finds rows by key and shows a
 * toggle as on only when value is exactly 1.
 */
package com.belbeza.lucid.mobile.app.views.settings.model;

/**
 * A row of the settings list, found by its key. View types: 1 action, 2 choice, 3 toggle (value 1
 * on, 0 off).
 */
public class SettingsItem {

    private final String key;
    private int viewType;
    private int value;
    private String name;
    private String hint;

    public SettingsItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
