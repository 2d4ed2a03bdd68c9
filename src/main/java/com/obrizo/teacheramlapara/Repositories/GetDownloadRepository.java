/*
 * Posts a stored JSON request to the book-download endpoint and reads back an object with
 * school_info, book_list and class_info. A single map is first filled with the school name and
 * addresses. It is then updated and published once per book, and finally given a class title.
 * getDownloadStatus returns the LiveData before the response arrives, and values come later
 * through the callback. No loader is dismissed here, and a failure publishes nothing.
 */
package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obrizo.teacheramlapara.Utils.RetrofitInstance;
import com.obrizo.teacheramlapara.View.BookList;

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

public class GetDownloadRepository {

    Context context;
    MutableLiveData<HashMap<String, String>> success;
    JSONObject reqJsonObj;

    public GetDownloadRepository(BookList application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        this.context = application;
        Log.e("json req--->", "RegistrationRepository: " + reqJsonObj.length());
    }

    public LiveData<HashMap<String, String>> getDownloadStatus() {
        Log.e("RESPO____>", "BAL ");

        // The LiveData is made once per repository and reused across calls.
        if (success == null) {
            success = new MutableLiveData<HashMap<String, String>>();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());

        Call<ResponseBody> call = RetrofitInstance.getInstance().getApi().doBookDownload(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("repsonse", response.toString());
                Log.e("respo-->", "onResponse: " + response.body().toString());

                try {
                    // One map serves every book: school fields are set once, book fields are
                    // overwritten on each pass, and the same instance goes to setValue each time.
                    HashMap<String, String> responseforbooks = new HashMap<>();

                    String result = response.body().string();

                    JSONObject jsonObj = new JSONObject(result);

                    JSONObject schoolInfo = jsonObj.getJSONObject("school_info");

                    // The school name is stored under the key reporttitle, not name.
                    responseforbooks.put("reporttitle", schoolInfo.getString("name"));

                    responseforbooks.put("address1", schoolInfo.getString("address1"));

                    responseforbooks.put("address2", schoolInfo.getString("address2"));

                    JSONArray jsonArray = jsonObj.getJSONArray("book_list");

                    Log.e("bookslistsize", String.valueOf(jsonArray.length()));

                    for (int p = 0; p < jsonArray.length(); p++) {

                        JSONObject book = jsonArray.getJSONObject(p);

                        // srlno is one-based, so the first book gets "1" and the third "3". An
                        // empty book_list publishes nothing at all.
                        responseforbooks.put("srlno", String.valueOf(p + 1));


                        responseforbooks.put("title", book.getString("title"));
                        responseforbooks.put("link", book.getString("link"));
                        responseforbooks.put("writer_name", book.getString("writer_name"));

                        Log.e("titleforsearch", book.getString("title"));
                        Log.e("responseasize", String.valueOf(responseforbooks.size()));

                        // Each setValue passes the same map object, so its title, link and
                        // writer_name hold the current book only until the next pass overwrites
                        // them.
                        success.setValue(responseforbooks);
                    }


                    // classtitle is written after the last setValue and with no further publish,
                    // so it reaches an observer only through the shared map; with several classes,
                    // the last title remains.
                    JSONArray classInfo = jsonObj.getJSONArray("class_info");

                    for (int p = 0; p < classInfo.length(); p++) {

                        JSONObject schoolClass = classInfo.getJSONObject(p);

                        responseforbooks.put("classtitle", schoolClass.getString("title"));

                        Log.e("classsname", schoolClass.getString("title"));
                    }


                } catch (JSONException e) {
                    // A missing key or a malformed body stops parsing here; entries published
                    // before the error remain.
                    e.printStackTrace();
                    Log.e("RESPO____>", "BAL " + e.getMessage());
                } catch (IOException exception) {

                    exception.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
        return success;
    }

}
