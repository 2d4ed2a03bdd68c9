/*
 * Each teacher becomes a map of exactly five fields, read through ListRepository.rows(); extra
 * fields in the answer are dropped.
 */
package com.obrizo.teacheramlapara.Repositories;

import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Utils.RetrofitInstance;
import com.obrizo.teacheramlapara.View.TeacherList;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Fetches the school's teachers and publishes one map per teacher: id, teacher_name, designation,
 * subject, mobile_no.
 */
public class FilterTeacherListRepository extends ListRepository {
    /**
     * Takes the TeacherList screen, which must therefore be a Context, as ListRepository requires.
     */
    public FilterTeacherListRepository(TeacherList application, JSONObject reqJsonObj) {
        super(application, reqJsonObj);
    }

    @Override
    Call<ResponseBody> call(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doTeacherList(reqBody);
    }

    @Override
    HashMap<String, String> row(JSONObject jsonObject) throws JSONException {
        // A teacher missing any of the five fields throws JSONException, which ends the loop:
        // teachers already published stay, and later ones never arrive.
        return fields(jsonObject, "id", "teacher_name", "designation", "subject", "mobile_no");
    }

    public LiveData<HashMap<String, String>> getTeacherListStatus() {
        return rows();
    }
}
