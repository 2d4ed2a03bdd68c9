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
 * Searches the library by book_name for one page (library_book_search) and publishes one map per book:
 * book_title, writer_name, book_status, create_at, total_page, current_page.
 */
public class FilterLibraryBookListRepository {
    JSONObject reqJsonObj;
    MutableLiveData<HashMap<String, String>> success;
    Context context;

    public FilterLibraryBookListRepository(Context application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        this.context = application;
        Log.e("json req--->", "FilterLibraryBookListRepository: " + reqJsonObj.length());
    }

    public LiveData<HashMap<String, String>> getBookListStatus() {
        if (success == null) {
            success = new MutableLiveData<>();
        }
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());
        Call<ResponseBody> call = RetrofitInstance.getInstance().getApi().doLibraryBookSearch(reqBody);
        Helper.showLoader(context, "");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Helper.cancelLoader();
                try {
                    JSONArray jsonArray = new JSONArray(response.body().string());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, String> response_book = new HashMap<String, String>();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        response_book.put("book_title", jsonObject.getString("book_title"));
                        response_book.put("writer_name", jsonObject.getString("writer_name"));
                        response_book.put("book_status", jsonObject.getString("book_status"));
                        response_book.put("create_at", jsonObject.getString("create_at"));
                        response_book.put("total_page", jsonObject.getString("total_page"));
                        response_book.put("current_page", jsonObject.getString("current_page"));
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
