package com.fenvoria.selfprotectapp;

/**
 * One crime type of an organization: its name, its id and the full URL of its icon.
 */
public class CrimeList {
    String name, id, icon;

    public CrimeList(String name, String id, String icon) {
        this.name = name;
        this.id = id;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }
}
