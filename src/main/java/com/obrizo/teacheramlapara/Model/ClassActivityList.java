package com.obrizo.teacheramlapara.Model;

import java.util.List;

/**
 * The class activities that ApiInterface.getClassActivity reads, as a Gson converter would fill them.
 */
public class ClassActivityList {
    String id;
    String title;
    String description;
    String activity_date;

    public static class ListData {
        String status;
        List<ClassActivityList> data;
    }
}
