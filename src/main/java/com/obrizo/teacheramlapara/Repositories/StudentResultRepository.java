/*
 * Each student in the answered array becomes one map through ListRepository.rows(), which cancels
 * the loader before publishing; extra fields are dropped.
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
 * Fetches the teacher's students' results and publishes one map per student: student_id,
 * student_name, roll, class, total, gpa, grade.
 */
public class StudentResultRepository extends ListRepository {
    public StudentResultRepository(Context application, JSONObject reqJsonObj) {
        super(application, reqJsonObj);
    }

    @Override
    Call<ResponseBody> call(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doResultList(reqBody);
    }

    @Override
    HashMap<String, String> row(JSONObject jsonObject) throws JSONException {
        // All seven fields must be present: a student missing one throws JSONException, so earlier
        // students stay published and later ones are lost. A numeric total or gpa arrives as text.
        return fields(jsonObject, "student_id", "student_name", "roll", "class", "total", "gpa", "grade");
    }

    public LiveData<HashMap<String, String>> getStudentList() {
        return rows();
    }
}
