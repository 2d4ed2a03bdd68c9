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
 * Fetches the school's syllabus list (syllabus_list) and publishes one map per syllabus: srlno, classname, title.
 */
public class SyllabusListRepository {
    JSONObject reqJsonObj;
    MutableLiveData<HashMap<String, String>> success;

    public SyllabusListRepository(Context application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        Log.e("json req--->", "SyllabusListRepository: " + reqJsonObj.length());
    }

    public LiveData<HashMap<String, String>> getSyllabusListStatus() {
        if (success == null) {
            success = new MutableLiveData<>();
        }
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());
        request(reqBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONArray jsonArray = new JSONArray(response.body().string());
                    Helper.cancelLoader();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, String> response_syllabus = new HashMap<String, String>();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        response_syllabus.put("srlno", jsonObject.getString("srlno"));
                        response_syllabus.put("classname", jsonObject.getString("class_name"));
                        response_syllabus.put("title", jsonObject.getString("title"));
                        success.setValue(response_syllabus);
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

    Call<ResponseBody> request(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doGetSyllabusList(reqBody);
    }
}
