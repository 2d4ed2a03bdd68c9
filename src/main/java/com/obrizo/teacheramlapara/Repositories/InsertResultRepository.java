package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obrizo.teacheramlapara.Utils.ApiInterface;
import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.Utils.RetrofitInstance;
import com.obrizo.teacheramlapara.Utils.Utils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the typed marks to insert_result, or to update_result when Utils.isupdate is set, and
 * publishes the answer's status and message.
 */
public class InsertResultRepository {
    JSONObject reqJsonObj;
    MutableLiveData<HashMap<String, String>> success;

    public InsertResultRepository(Context application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        Log.e("json req--->", "InsertResultRepository: " + reqJsonObj.length());
    }

    public LiveData<HashMap<String, String>> getStatus() {
        if (success == null) {
            success = new MutableLiveData<>();
        }
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());
        ApiInterface api = RetrofitInstance.getInstance().getApi();
        Call<ResponseBody> call = Utils.isupdate ? api.doUpdate(reqBody) : api.doInsertResult(reqBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    HashMap<String, String> response_result = new HashMap<String, String>();
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    response_result.put("status", jsonObject.getString("status"));
                    response_result.put("message", jsonObject.getString("message"));
                    success.setValue(response_result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Helper.cancelLoader();
                } catch (IOException e) {
                    e.printStackTrace();
                    Helper.cancelLoader();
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
