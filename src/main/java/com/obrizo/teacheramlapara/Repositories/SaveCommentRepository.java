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
 * Posts the teacher's comment to post_comment and publishes its status and message.
 */
public class SaveCommentRepository {
    JSONObject reqJsonObj;
    MutableLiveData<HashMap<String, String>> success;

    public SaveCommentRepository(Context application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        Log.e("json req--->", "SaveCommentRepository: " + reqJsonObj.length());
    }

    public LiveData<HashMap<String, String>> getLoginStatus() {
        if (success == null) {
            success = new MutableLiveData<>();
        }
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());
        Call<ResponseBody> call = RetrofitInstance.getInstance().getApi().doPostComment(reqBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    HashMap<String, String> response_status = new HashMap<String, String>();
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    response_status.put("status", jsonObject.getString("status"));
                    response_status.put("message", jsonObject.getString("message"));
                    success.setValue(response_status);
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
