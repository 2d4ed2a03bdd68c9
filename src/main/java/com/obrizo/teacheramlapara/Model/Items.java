package com.obrizo.teacheramlapara.Model;

/**
 * One dated text card of ScrollStockAdapter: a title, its date and the text under it.
 */
public class Items {
    String id;
    String title;
    String datetime;
    String subtitle;

    public Items(String id, String title, String datetime, String subtitle) {
        this.id = id;
        this.title = title;
        this.datetime = datetime;
        this.subtitle = subtitle;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
