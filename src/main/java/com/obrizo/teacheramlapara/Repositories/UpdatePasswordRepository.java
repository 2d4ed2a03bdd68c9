package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;

import com.obrizo.teacheramlapara.Utils.RetrofitInstance;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Sends the old and new password to change_password and publishes its status and message, as LoginRepository does.
 */
public class UpdatePasswordRepository extends LoginRepository {
    public UpdatePasswordRepository(Context application, JSONObject reqJsonObj) {
        super(application, reqJsonObj);
    }

    @Override
    Call<ResponseBody> request(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doChangePassword(reqBody);
    }
}
