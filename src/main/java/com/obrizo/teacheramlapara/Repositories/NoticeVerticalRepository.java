package com.obrizo.teacheramlapara.Repositories;

import com.obrizo.teacheramlapara.View.Seemore;

import org.json.JSONObject;

/**
 * The notices for the Seemore screen: the same request and rows as NoticeRepository.
 */
public class NoticeVerticalRepository extends NoticeRepository {
    public NoticeVerticalRepository(Seemore application, JSONObject reqJsonObj) {
        super(application, reqJsonObj);
    }
}
