/*
 * Holds a section's fixed name and subname plus a mutable expanded flag that starts out false,
 * meaning collapsed.
 */
package com.obrizo.teacheramlapara.Adapter;

public class Section {

    private final String name;
    private final String subname;
    public boolean isExpanded;

    public Section(String name,String subname) {
        this.name = name;
        this.subname = subname;
        this.isExpanded  = false;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subname;
    }
}
