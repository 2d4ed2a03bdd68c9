package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;

import com.obrizo.teacheramlapara.Utils.RetrofitInstance;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Posts the teacher's comment to post_comment and publishes its status and message, as LoginRepository does.
 */
public class SaveCommentRepository extends LoginRepository {
    public SaveCommentRepository(Context application, JSONObject reqJsonObj) {
        super(application, reqJsonObj);
    }

    @Override
    Call<ResponseBody> request(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doPostComment(reqBody);
    }
}
