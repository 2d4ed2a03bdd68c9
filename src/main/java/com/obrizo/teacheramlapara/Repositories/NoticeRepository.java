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
 * Fetches the general notices and publishes one map per notice: id, title, description, date.
 */
public class NoticeRepository {
    JSONObject reqJsonObj;
    MutableLiveData<HashMap<String, String>> success;

    public NoticeRepository(Context application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        Log.e("json req--->", "NoticeRepository: " + reqJsonObj.length());
    }

    public LiveData<HashMap<String, String>> getNoticeStatus() {
        if (success == null) {
            success = new MutableLiveData<>();
        }
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());
        Call<ResponseBody> call = RetrofitInstance.getInstance().getApi().doGetGeneralNotices(reqBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONArray jsonArray = new JSONArray(response.body().string());
                    Helper.cancelLoader();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, String> response_notice = new HashMap<String, String>();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        response_notice.put("id", jsonObject.getString("id"));
                        response_notice.put("title", jsonObject.getString("title"));
                        response_notice.put("description", jsonObject.getString("description"));
                        response_notice.put("date", jsonObject.getString("notice_date"));
                        success.setValue(response_notice);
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
