/*
 * Parses the answer as an object in which each key names a part holding an array of rows, so the
 * parts are not fixed here: whatever keys arrive are published. Each row keeps all its fields, as
 * strings, through ListRepository.allFields. The whole report is published once as one map, and
 * the LiveData is made on the first call and reused by later calls.
 */
package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.Utils.RetrofitInstance;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one student's report and publishes it as lists of rows by part: "student" (one row: name,
 * roll, class, total, gpa, grade) and "subjects" (one row per subject: full_marks, first_term,
 * second_term, total, average, lg, gp, class_highest, class_highest_average).
 */
public class ReportResultRepository {
    JSONObject reqJsonObj;
    MutableLiveData<HashMap<String, ArrayList<HashMap<String, String>>>> success;

    public ReportResultRepository(Context application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        Log.e("json req--->", "ReportResultRepository: " + reqJsonObj.length());
    }

    public MutableLiveData<HashMap<String, ArrayList<HashMap<String, String>>>> getResultStatus() {
        if (success == null) {
            success = new MutableLiveData<>();
        }
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());
        Call<ResponseBody> call = RetrofitInstance.getInstance().getApi().doStudentResult(reqBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // The loader goes as soon as the body parses as an object, before the parts
                    // are read.
                    Helper.cancelLoader();
                    HashMap<String, ArrayList<HashMap<String, String>>> report = new HashMap<>();
                    for (Iterator<String> parts = jsonObject.keys(); parts.hasNext(); ) {
                        String part = parts.next();
                        // A key whose value is not an array, or an array element that is not an
                        // object, throws, and then no part of the report is published.
                        JSONArray jsonArray = jsonObject.getJSONArray(part);
                        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Example: {"student":[{...}],"subjects":[{...},{...}]} gives
                            // "student" a list of one map and "subjects" a list of two; an empty
                            // array gives an empty list.
                            rows.add(ListRepository.allFields(jsonArray.getJSONObject(i)));
                        }
                        report.put(part, rows);
                    }
                    success.setValue(report);
                } catch (JSONException | IOException e) {
                    Helper.cancelLoader();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request publishes nothing.
                Helper.cancelLoader();
            }
        });
        return success;
    }
}
