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
 * Asks academic_calendar for the teacher's calendar and publishes its link as pdf_link, as
 * ViewPdfRepository does; an unknown teacher gets no link, and the screen then shows nothing.
 */
public class AcademicCalenderRepository extends ViewPdfRepository {
    public AcademicCalenderRepository(Context application, JSONObject reqJsonObj) {
        super(application, reqJsonObj);
    }

    public LiveData<HashMap<String, String>> getDownloadPDF() {
        return getViewPDF();
    }

    @Override
    Call<ResponseBody> request(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doAcademicCalendar(reqBody);
    }
}
