package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Utils.RetrofitInstance;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * The books of the class chosen at position pos (get_book_list): title, writer_name, link. The list
 * is hidden when the class has no books and shown otherwise.
 */
public class FilterBookListRepository extends BookListRepository {
    RecyclerView recyclerView;
    int pos;

    public FilterBookListRepository(Context application, JSONObject reqJsonObj, RecyclerView recyclerView, int pos) {
        super(application, reqJsonObj);
        this.recyclerView = recyclerView;
        this.pos = pos;
    }

    @Override
    Call<ResponseBody> call(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doGetBookList(reqBody);
    }

    @Override
    void received(int rows) {
        recyclerView.setVisibility(rows == 0 ? View.GONE : View.VISIBLE);
    }
}
