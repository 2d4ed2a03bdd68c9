/*
 * Holds one label and its value, both set once in the constructor and read back unchanged by the
 * two getters.
 */
package com.obrizo.teacheramlapara.Model;

/**
 * One label-and-value row of a profile (ProfileAdapter).
 */
public class Profile {
    private final String name;
    private final String details;

    public Profile(String name, String details) {
        this.name = name;
        this.details = details;
    }

    public String getName() {
        return name;
    }

    public String getDetails() {
        return details;
    }
}
