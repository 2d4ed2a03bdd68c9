/*
 * Rows come through ListRepository.rows(), which cancels the loader and then publishes each loan
 * in answer order; row() keeps only the five listed fields.
 */
package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Utils.RetrofitInstance;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Fetches the books lent to the teacher (library_book_list) and publishes one map per loan:
 * book_title, writer_name, issue_date, return_date, status.
 */
public class LibraryBookListRepository extends ListRepository {
    public LibraryBookListRepository(Context application, JSONObject reqJsonObj) {
        super(application, reqJsonObj);
    }

    @Override
    Call<ResponseBody> call(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doLibraryBookList(reqBody);
    }

    @Override
    HashMap<String, String> row(JSONObject jsonObject) throws JSONException {
        // getString is used, so numeric dates or statuses arrive as text; a loan missing any field
        // stops the rest of the list.
        return fields(jsonObject, "book_title", "writer_name", "issue_date", "return_date", "status");
    }

    /**
     * Each call sends a new request but returns the same LiveData.
     */
    public LiveData<HashMap<String, String>> getBookListStatus() {
        return rows();
    }
}
