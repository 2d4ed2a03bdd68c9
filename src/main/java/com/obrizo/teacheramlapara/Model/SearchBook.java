package com.obrizo.teacheramlapara.Model;

/**
 * One library book row of ViewSearchLibraryBookListAdapter: its title, writer, status and date.
 */
public class SearchBook {
    public final String title, writer, status, date;

    public SearchBook(String title, String writer, String status, String date) {
        this.title = title;
        this.writer = writer;
        this.status = status;
        this.date = date;
    }
}
