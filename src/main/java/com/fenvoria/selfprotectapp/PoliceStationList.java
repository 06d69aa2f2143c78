package com.fenvoria.selfprotectapp;

/**
 * One police station of a district: its name and its id.
 */
public class PoliceStationList {
    String name, id;

    public PoliceStationList(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
