/*
 * Holds one syllabus row: a serial number, a class name and a read value, all Strings.
 */
package com.obrizo.teacheramlapara.Model;

public class Syllabus {

    String srlno;
    String classname;
    String read;

    public String getSrlno() {
        return srlno;
    }

    public void setSrlno(String srlno) {
        this.srlno = srlno;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    /**
     * Arguments go in the order srlno, classname, read; all are Strings, so a swap compiles
     * unnoticed.
     */
    public Syllabus(String srlno, String classname, String read) {
        this.srlno = srlno;
        this.classname = classname;
        this.read = read;
    }
}
