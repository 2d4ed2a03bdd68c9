package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obrizo.teacheramlapara.Utils.RetrofitInstance;

import java.io.IOException;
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
 * Fetches the school's classes, one book list each, and publishes one map per row with every field
 * of the row (id, title). The other book lists extend it with their own endpoint.
 */
public class BookListRepository {
    JSONObject reqJsonObj;
    MutableLiveData<HashMap<String, String>> success;

    public BookListRepository(Context application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        Log.e("json req--->", getClass().getSimpleName() + ": " + reqJsonObj.length());
    }

    Call<ResponseBody> call(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doBookList(reqBody);
    }

    void received(int rows) {
    }

    public LiveData<HashMap<String, String>> getBookListStatus() {
        if (success == null) {
            success = new MutableLiveData<>();
        }
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());
        call(reqBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONArray jsonArray = new JSONArray(response.body().string());
                    received(jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, String> response_row = new HashMap<String, String>();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            response_row.put(key, jsonObject.getString(key));
                        }
                        success.setValue(response_row);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
        return success;
    }
}
