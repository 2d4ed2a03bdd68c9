/*
 * Holds one subject's result values for a student as Strings, plus an int id. The constructor
 * fills only id, firsterm, secondterm, termavg, gp, lg and chavg. The remaining fields are filled
 * afterwards through setters, so code that builds the object must set them before reading them.
 */
package com.obrizo.teacheramlapara.Model;

public class SubjectResults{
    /**
     * ct1, creative, lgfirst, mcq, position, status and total are never assigned by the
     * constructor and read as null until their setters run.
     */
    String ct1;
    String creative;
    String lgfirst;
    String mcq;
    String position;
    String status;
    String total;

public String getCt1() {
        return ct1;
        }

public void setCt1(String ct1) {
        this.ct1 = ct1;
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

public String getTotal() {
        return total;
        }

public void setTotal(String total) {
        this.total = total;
        }

public String getLgfirst() {
        return lgfirst;
        }

public void setLgfirst(String lgfirst) {
        this.lgfirst = lgfirst;
        }

public String getStatus() {
        return status;
        }

public void setStatus(String status) {
        this.status = status;
        }

public String getPosition() {
        return position;
        }

public void setPosition(String position) {
        this.position = position;
        }

    /**
     * id is the only numeric field; every score here is text, so any arithmetic needs parsing by
     * the caller, which fails on empty or non-numeric strings.
     */
    int id;
    String firsterm;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirsterm() {
        return firsterm;
    }

    public void setFirsterm(String firsterm) {
        this.firsterm = firsterm;
    }

    public String getSecondterm() {
        return secondterm;
    }

    public void setSecondterm(String secondterm) {
        this.secondterm = secondterm;
    }

    public String getTermavg() {
        return termavg;
    }

    public void setTermavg(String termavg) {
        this.termavg = termavg;
    }

    public String getGp() {
        return gp;
    }

    public void setGp(String gp) {
        this.gp = gp;
    }

    public String getLg() {
        return lg;
    }

    public void setLg(String lg) {
        this.lg = lg;
    }

    public String getChavg() {
        return chavg;
    }

    public void setChavg(String chavg) {
        this.chavg = chavg;
    }

    /**
     * These fields are declared below their accessors, which Java allows; they are the ones the
     * constructor assigns besides id and firsterm.
     */
    String secondterm;
    String termavg;
    String gp;
    String lg;
    String chavg;

    public SubjectResults(int id, String firsterm, String secondterm, String termavg, String gp, String lg, String chavg) {
        this.id = id;
        this.firsterm = firsterm;

        this.secondterm = secondterm;
        this.termavg = termavg;
        this.gp = gp;
        this.lg = lg;
        this.chavg = chavg;
    }
}
