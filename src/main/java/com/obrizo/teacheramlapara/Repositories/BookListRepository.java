package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Utils.RetrofitInstance;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Fetches the school's classes, one book list each, and publishes one map per row with every field
 * of the row (id, title). The other book lists extend it with their own endpoint.
 */
public class BookListRepository extends ListRepository {
    public BookListRepository(Context application, JSONObject reqJsonObj) {
        super(application, reqJsonObj);
    }

    @Override
    Call<ResponseBody> call(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doBookList(reqBody);
    }

    public LiveData<HashMap<String, String>> getBookListStatus() {
        return rows();
    }
}
