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
 * Fetches the books lent to the teacher (library_book_list) and publishes one map per loan:
 * book_title, writer_name, issue_date, return_date, status.
 */
public class LibraryBookListRepository {
    JSONObject reqJsonObj;
    MutableLiveData<HashMap<String, String>> success;

    public LibraryBookListRepository(Context application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        Log.e("json req--->", "LibraryBookListRepository: " + reqJsonObj.length());
    }

    public LiveData<HashMap<String, String>> getBookListStatus() {
        if (success == null) {
            success = new MutableLiveData<>();
        }
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());
        Call<ResponseBody> call = RetrofitInstance.getInstance().getApi().doLibraryBookList(reqBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONArray jsonArray = new JSONArray(response.body().string());
                    Helper.cancelLoader();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, String> response_book = new HashMap<String, String>();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        response_book.put("book_title", jsonObject.getString("book_title"));
                        response_book.put("writer_name", jsonObject.getString("writer_name"));
                        response_book.put("issue_date", jsonObject.getString("issue_date"));
                        response_book.put("return_date", jsonObject.getString("return_date"));
                        response_book.put("status", jsonObject.getString("status"));
                        success.setValue(response_book);
                    }
                } catch (JSONException | IOException e) {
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
