/*
 * Plain holder for one student's profile: serialid, srl, name, srlname, mobile, gender and roll,
 * all kept as Strings with matching getters and setters and no validation.
 */
package com.obrizo.teacheramlapara.Model;

public class StudentProfiles {
    /**
     * Kept apart from srl; the constructor takes it as its first argument, ahead of srl.
     */
    String serialid;

    String srl;
    String name;
    String srlname;
    String mobile;
    String gender;
    String roll;

    public String getSrl() {
        return srl;
    }

    public void setSrl(String srl) {
        this.srl = srl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSrlname() {
        return srlname;
    }

    public void setSrlname(String srlname) {
        this.srlname = srlname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRoll() {
        return roll;
    }

    public void setRoll(String roll) {
        this.roll = roll;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSerialid() {
        return serialid;
    }

    public void setSerialid(String serialid) {
        this.serialid = serialid;
    }

    /**
     * Seven String parameters in the order serialid, srl, name, srlname, mobile, gender, roll.
     * This is not the order the getters appear in, and a swap still compiles without error.
     */
    public StudentProfiles(String serialid, String srl, String name, String srlname, String mobile, String gender, String roll) {
        this.serialid = serialid;
        this.srl = srl;
        this.name = name;
        this.srlname = srlname;
        this.mobile = mobile;
        this.gender = gender;
        this.roll = roll;
    }
}
