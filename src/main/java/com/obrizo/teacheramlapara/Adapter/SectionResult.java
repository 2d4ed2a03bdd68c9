/*
 * Holds one result section's id, name and score summary (full marks, subject total, class highest,
 * grade point), each with a getter and setter, plus an expanded flag that starts false.
 */
package com.obrizo.teacheramlapara.Adapter;

public class SectionResult {
    private int id;
    private String name;
    /**
     * Kept as strings exactly as given; nothing here parses them, so any arithmetic needs the
     * caller to convert.
     */
    private String fullmarks,subjectotal,classhighest,gradepoint;
    /**
     * Public and also wrapped by isExpanded and setExpanded, so writing the field directly or
     * through the setter has the same effect.
     */
    public boolean isExpanded;

    public SectionResult(int id, String name,String fullmarks,String subjectotal,String classhighest,String gradepoint) {
        this.id = id;
        this.name = name;
        this.fullmarks = fullmarks;
        this.subjectotal = subjectotal;
        this.classhighest = classhighest;
        this.gradepoint = gradepoint;
        this.isExpanded  = false;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullmarks() {
        return fullmarks;
    }

    public void setFullmarks(String fullmarks) {
        this.fullmarks = fullmarks;
    }

    public String getSubjectotal() {
        return subjectotal;
    }

    public void setSubjectotal(String subjectotal) {
        this.subjectotal = subjectotal;
    }

    public String getClasshighest() {
        return classhighest;
    }

    public void setClasshighest(String classhighest) {
        this.classhighest = classhighest;
    }

    public String getGradepoint() {
        return gradepoint;
    }

    public void setGradepoint(String gradepoint) {
        this.gradepoint = gradepoint;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
