package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;

import com.obrizo.teacheramlapara.Utils.RetrofitInstance;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Asks academic_calendar_download for the teacher's calendar file and publishes its link as pdf_link, as AcademicCalenderRepository does.
 */
public class AcademicCalenderDownloadRepository extends AcademicCalenderRepository {
    public AcademicCalenderDownloadRepository(Context application, JSONObject reqJsonObj) {
        super(application, reqJsonObj);
    }

    @Override
    Call<ResponseBody> request(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doAcademicCalendarDownload(reqBody);
    }
}
