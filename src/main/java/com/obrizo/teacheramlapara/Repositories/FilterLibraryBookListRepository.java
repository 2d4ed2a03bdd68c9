/*
 * Shows the loader when a search starts, and relies on ListRepository to cancel it once the answer
 * is read or fails. Each book becomes one map of six fields.
 */
package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.Utils.RetrofitInstance;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Searches the library by book_name for one page (library_book_search) and publishes one map per book:
 * book_title, writer_name, book_status, create_at, total_page, current_page.
 */
public class FilterLibraryBookListRepository extends ListRepository {
    /**
     * Kept only for Helper.showLoader.
     */
    Context context;

    public FilterLibraryBookListRepository(Context application, JSONObject reqJsonObj) {
        super(application, reqJsonObj);
        this.context = application;
    }

    @Override
    Call<ResponseBody> call(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doLibraryBookSearch(reqBody);
    }

    @Override
    HashMap<String, String> row(JSONObject jsonObject) throws JSONException {
        // Each book must carry all six fields: a missing one throws JSONException, so books before
        // it stay published and books after it are dropped. total_page and current_page come with
        // every book.
        return fields(jsonObject, "book_title", "writer_name", "book_status", "create_at", "total_page", "current_page");
    }

    public LiveData<HashMap<String, String>> getBookListStatus() {
        Helper.showLoader(context, "");
        return rows();
    }
}
