/*
 * Publishes syllabi through ListRepository.rows(); FilterSyllabusListRepository keeps this row()
 * and changes only the endpoint.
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
 * Fetches the school's syllabus list (syllabus_list) and publishes one map per syllabus: srlno, classname, title.
 */
public class SyllabusListRepository extends ListRepository {
    public SyllabusListRepository(Context application, JSONObject reqJsonObj) {
        super(application, reqJsonObj);
    }

    @Override
    Call<ResponseBody> call(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doGetSyllabusList(reqBody);
    }

    @Override
    HashMap<String, String> row(JSONObject jsonObject) throws JSONException {
        // class_name is published as classname, so observers never see class_name. Example:
        // {srlno, title, class_name: X} becomes {srlno, title, classname: X}. Other fields are
        // dropped, and a syllabus missing any of the three ends the list there.
        HashMap<String, String> response_syllabus = fields(jsonObject, "srlno", "title");
        response_syllabus.put("classname", jsonObject.getString("class_name"));
        return response_syllabus;
    }

    public LiveData<HashMap<String, String>> getSyllabusListStatus() {
        return rows();
    }
}
