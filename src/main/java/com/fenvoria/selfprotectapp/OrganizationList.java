package com.fenvoria.selfprotectapp;

/**
 * One organization: its name, its id and the full URL of its logo.
 */
public class OrganizationList {
    String name, id, logo;

    public OrganizationList(String name, String id, String logo) {
        this.name = name;
        this.id = id;
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }
}
