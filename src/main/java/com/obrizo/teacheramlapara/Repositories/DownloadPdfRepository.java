/*
 * Reuses ViewPdfRepository's request and publishing, and changes only the endpoint that request()
 * names.
 */
package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Utils.RetrofitInstance;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Asks for the link to download one syllabus's file (syllabus_download), published as ViewPdfRepository does.
 */
public class DownloadPdfRepository extends ViewPdfRepository {
    public DownloadPdfRepository(Context application, JSONObject reqJsonObj) {
        super(application, reqJsonObj);
    }

    /**
     * Only delegates to getViewPDF(); the name is all that differs.
     */
    public LiveData<HashMap<String, String>> getDownloadPDF() {
        return getViewPDF();
    }

    /**
     * Replaces the endpoint of ViewPdfRepository's request(); the body passed in is sent as it is.
     */
    @Override
    Call<ResponseBody> request(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doGetDownloadSyllabus(reqBody);
    }
}
