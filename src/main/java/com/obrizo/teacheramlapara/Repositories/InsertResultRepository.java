package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Utils.ApiInterface;
import com.obrizo.teacheramlapara.Utils.RetrofitInstance;
import com.obrizo.teacheramlapara.Utils.Utils;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Posts the typed marks to insert_result, or to update_result when Utils.isupdate is set, and
 * publishes the answer's status and message, as LoginRepository does.
 */
public class InsertResultRepository extends LoginRepository {
    public InsertResultRepository(Context application, JSONObject reqJsonObj) {
        super(application, reqJsonObj);
    }

    public LiveData<HashMap<String, String>> getStatus() {
        return getLoginStatus();
    }

    @Override
    Call<ResponseBody> request(RequestBody reqBody) {
        ApiInterface api = RetrofitInstance.getInstance().getApi();
        return Utils.isupdate ? api.doUpdateResult(reqBody) : api.doInsertResult(reqBody);
    }
}
