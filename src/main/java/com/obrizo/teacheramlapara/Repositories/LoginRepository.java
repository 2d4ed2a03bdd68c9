/*
 * Builds a JSON body from the request object, sends it through request(), and publishes one map
 * with status, message and teacher_id. Subclasses override request() to reach another endpoint and
 * reuse the same parsing and LiveData. The LiveData is created on the first call and shared by
 * later calls, so each call sends a new request whose answer goes to the same observers.
 */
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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the username and password to check_login and publishes its status, message and teacher_id.
 * The other posts that answer a status and message extend it with their own request.
 */
public class LoginRepository {
    JSONObject reqJsonObj;
    MutableLiveData<HashMap<String, String>> success;

    public LoginRepository(Context application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        Log.e("json req--->", getClass().getSimpleName() + ": " + reqJsonObj.length());
    }

    public LiveData<HashMap<String, String>> getLoginStatus() {
        if (success == null) {
            success = new MutableLiveData<>();
        }
        // The body is built from reqJsonObj at each call, so any change made to that object before
        // the call is sent.
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());
        Call<ResponseBody> call = request(reqBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    HashMap<String, String> response_login = new HashMap<String, String>();
                    // A body that is not a JSON object, or that lacks status or message, throws;
                    // nothing is published and the loader is cancelled.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    response_login.put("status", jsonObject.getString("status"));
                    response_login.put("message", jsonObject.getString("message"));
                    // A refused login carries no teacher_id.
                    response_login.put("teacher_id", jsonObject.optString("teacher_id"));
                    success.setValue(response_login);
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
                // A network failure publishes nothing; only the loader is cancelled.
                Helper.cancelLoader();
            }
        });
        return success;
    }

    /**
     * Default endpoint, check_login; InsertResultRepository and SaveCommentRepository replace it.
     */
    Call<ResponseBody> request(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doLogin(reqBody);
    }
}
