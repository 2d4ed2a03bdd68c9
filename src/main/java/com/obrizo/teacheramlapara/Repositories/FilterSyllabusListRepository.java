/*
 * Keeps SyllabusListRepository's rows and loader handling, and swaps only the endpoint.
 */
package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;

import com.obrizo.teacheramlapara.Utils.RetrofitInstance;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * One class's syllabus list (get_class_wise_syllabus, by class_name), published as SyllabusListRepository does.
 */
public class FilterSyllabusListRepository extends SyllabusListRepository {
    public FilterSyllabusListRepository(Context application, JSONObject reqJsonObj) {
        super(application, reqJsonObj);
    }

    /**
     * ListRepository.rows() posts reqJsonObj to whatever this returns, so the class filter must
     * already be in that object.
     */
    @Override
    Call<ResponseBody> call(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doGetClasswiseSyllabus(reqBody);
    }
}
