package com.obrizo.teacheramlapara.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.Utils.RetrofitInstance;
import com.obrizo.teacheramlapara.View.TeacherList;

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
 * Fetches the school's teachers and publishes one map per teacher: id, teacher_name, designation,
 * subject, mobile_no.
 */
public class FilterTeacherListRepository {
    JSONObject reqJsonObj;
    MutableLiveData<HashMap<String, String>> success;

    public FilterTeacherListRepository(TeacherList application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        Log.e("json req--->", "FilterTeacherListRepository: " + reqJsonObj.length());
    }

    public LiveData<HashMap<String, String>> getSyllabusListStatus() {
        if (success == null) {
            success = new MutableLiveData<>();
        }
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());
        Call<ResponseBody> call = RetrofitInstance.getInstance().getApi().doTeacherResult(reqBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONArray jsonArray = new JSONArray(response.body().string());
                    Helper.cancelLoader();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, String> response_teacher = new HashMap<String, String>();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        response_teacher.put("id", jsonObject.getString("id"));
                        response_teacher.put("teacher_name", jsonObject.getString("teacher_name"));
                        response_teacher.put("designation", jsonObject.getString("designation"));
                        response_teacher.put("subject", jsonObject.getString("subject"));
                        response_teacher.put("mobile_no", jsonObject.getString("mobile_no"));
                        success.setValue(response_teacher);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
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
