/*
 * Reads notices through ListRepository.rows(); NoticeVerticalRepository reuses this endpoint and
 * row() unchanged.
 */
package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Utils.RetrofitInstance;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Fetches the general notices and publishes one map per notice: id, title, description, date.
 */
public class NoticeRepository extends ListRepository {
    public NoticeRepository(Context application, JSONObject reqJsonObj) {
        super(application, reqJsonObj);
    }

    @Override
    Call<ResponseBody> call(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doGetGeneralNotices(reqBody);
    }

    @Override
    HashMap<String, String> row(JSONObject jsonObject) throws JSONException {
        // The answer's notice_date is published under the key date, so observers read date.
        // Example: {id, title, description, notice_date: X} becomes {id, title, description, date:
        // X}. Any other field is dropped, and a missing field stops the list.
        HashMap<String, String> response_notice = fields(jsonObject, "id", "title", "description");
        response_notice.put("date", jsonObject.getString("notice_date"));
        return response_notice;
    }

    public LiveData<HashMap<String, String>> getNoticeStatus() {
        return rows();
    }
}
