package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obrizo.teacheramlapara.Utils.Helper;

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
 * Posts the request to the endpoint that call() names and publishes one map per row of the array it
 * answers, as row() reads the row. The loader goes once the array is read, or when the request or
 * its answer fails.
 */
public abstract class ListRepository {
    JSONObject reqJsonObj;
    MutableLiveData<HashMap<String, String>> success;

    ListRepository(Context application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        Log.e("json req--->", getClass().getSimpleName() + ": " + reqJsonObj.length());
    }

    abstract Call<ResponseBody> call(RequestBody reqBody);

    /** The row that each answered object is published as: by default, every field of it. */
    HashMap<String, String> row(JSONObject jsonObject) throws JSONException {
        return allFields(jsonObject);
    }

    /** Every field of the object, under its own name. */
    static HashMap<String, String> allFields(JSONObject jsonObject) throws JSONException {
        HashMap<String, String> row = new HashMap<>();
        for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
            String key = keys.next();
            row.put(key, jsonObject.getString(key));
        }
        return row;
    }

    /** The given fields of the row, each of which it must have. */
    static HashMap<String, String> fields(JSONObject jsonObject, String... keys) throws JSONException {
        HashMap<String, String> row = new HashMap<>();
        for (String key : keys) {
            row.put(key, jsonObject.getString(key));
        }
        return row;
    }

    /** Told how many rows came, before they are published. */
    void received(int rows) {
    }

    LiveData<HashMap<String, String>> rows() {
        if (success == null) {
            success = new MutableLiveData<>();
        }
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());
        call(reqBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONArray jsonArray = new JSONArray(response.body().string());
                    Helper.cancelLoader();
                    received(jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        success.setValue(row(jsonArray.getJSONObject(i)));
                    }
                } catch (JSONException | IOException e) {
                    Helper.cancelLoader();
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
