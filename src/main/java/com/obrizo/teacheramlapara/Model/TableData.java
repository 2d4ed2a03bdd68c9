/*
 * Holds one book row as Strings: serial number, title, writer name and link. These match the
 * per-book keys GetDownloadRepository publishes: srlno, title, writer_name and link.
 */
package com.obrizo.teacheramlapara.Model;

public class TableData {

    String srlno;
    String title;
    String writername;
    String link;

    public String getSrlno() {
        return srlno;
    }

    public void setSrlno(String srlno) {
        this.srlno = srlno;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWritername() {
        return writername;
    }

    public void setWritername(String writername) {
        this.writername = writername;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Order is srlno, title, writername, link; the matching map key is spelled writer_name, with
     * an underscore.
     */
    public TableData(String srlno, String title, String writername, String link) {
        this.srlno = srlno;
        this.title = title;
        this.writername = writername;
        this.link = link;
    }


}
