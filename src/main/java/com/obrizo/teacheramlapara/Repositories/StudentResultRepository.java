package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.Utils.RetrofitInstance;

import java.io.IOException;
import java.util.HashMap;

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
 * Fetches the teacher's students' results and publishes one map per student: student_id,
 * student_name, roll, class, total, gpa, grade.
 */
public class StudentResultRepository {
    JSONObject reqJsonObj;
    MutableLiveData<HashMap<String, String>> success;

    public StudentResultRepository(Context application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        Log.e("json req--->", "StudentResultRepository: " + reqJsonObj.length());
    }

    public LiveData<HashMap<String, String>> getStudentList() {
        if (success == null) {
            success = new MutableLiveData<>();
        }
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());
        Call<ResponseBody> call = RetrofitInstance.getInstance().getApi().doResultList(reqBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONArray jsonArray = new JSONArray(response.body().string());
                    Helper.cancelLoader();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, String> response_result = new HashMap<String, String>();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        for (String key : new String[] {"student_id", "student_name", "roll", "class", "total", "gpa", "grade"}) {
                            response_result.put(key, jsonObject.getString(key));
                        }
                        success.setValue(response_result);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Helper.cancelLoader();
            }
        });
        return success;
    }
}
