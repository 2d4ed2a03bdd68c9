/*
 * Uses BookListRepository's row(), which keeps every field of each book, so total_page is repeated
 * in every map; only the endpoint changes.
 */
package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;

import com.obrizo.teacheramlapara.Utils.RetrofitInstance;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * One page of all the books (all_library_book): title, writer_name, link, total_page.
 */
public class PaginationLibraryBookListRepository extends BookListRepository {
    public PaginationLibraryBookListRepository(Context application, JSONObject reqJsonObj) {
        super(application, reqJsonObj);
    }

    @Override
    Call<ResponseBody> call(RequestBody reqBody) {
        // Whatever selects the page must be in reqJsonObj, which rows() posts unchanged.
        return RetrofitInstance.getInstance().getApi().doLibraryBookPagination(reqBody);
    }
}
