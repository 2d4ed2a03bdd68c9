/*
 * Holds one student's row of marks: a serial number, name, roll, and the creative, MCQ and
 * class-test values, each kept as a String with a getter and setter. Nothing is parsed or checked,
 * so every number arrives and leaves as text.
 */
package com.obrizo.teacheramlapara.Model;

public class Marks {

    String srlno;
    String name;
    String roll;
    String creative;
    String mcq;
    String classtest;

    /**
     * All six arguments are Strings, so the compiler cannot catch a swapped order; pass them as
     * serial, name, roll, creative, mcq, class test.
     */
    public Marks(String srlno, String name, String roll, String creative, String mcq, String classtest) {
        this.srlno = srlno;
        this.name = name;
        this.roll = roll;
        this.creative = creative;
        this.mcq = mcq;
        this.classtest = classtest;
    }

    public String getSrlno() {
        return srlno;
    }

    public void setSrlno(String srlno) {
        this.srlno = srlno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoll() {
        return roll;
    }

    public void setRoll(String roll) {
        this.roll = roll;
    }

    public String getCreative() {
        return creative;
    }

    public void setCreative(String creative) {
        this.creative = creative;
    }

    public String getMcq() {
        return mcq;
    }

    public void setMcq(String mcq) {
        this.mcq = mcq;
    }

    public String getClasstest() {
        return classtest;
    }

    public void setClasstest(String classtest) {
        this.classtest = classtest;
    }
}
