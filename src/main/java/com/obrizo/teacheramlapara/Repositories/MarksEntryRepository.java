/*
 * Each of the three getters builds its own body from the shared request object and hands the call
 * to load(). load() parses an array of id and name objects into two lists kept in the same order.
 * Every call returns a new LiveData, so the answer to one request never reaches observers of
 * another. Failures publish nothing and only cancel the loader.
 */
package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.Utils.RetrofitInstance;

import java.io.IOException;
import java.util.ArrayList;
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
 * The marks entry's choices: the classes (generate_grid_board), a class's sections (get_section_list)
 * and its subjects (get_subject_list), each published as the parallel lists "id" and "name".
 */
public class MarksEntryRepository {
    JSONObject reqJsonObj;

    public MarksEntryRepository(Context application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        Log.e("json req--->", "MarksEntryRepository: " + reqJsonObj.length());
    }

    public MutableLiveData<HashMap<String, ArrayList<String>>> getGridStatus() {
        // Neither class_id nor section_id is added to the grid request.
        return load(RetrofitInstance.getInstance().getApi().doGenerateGrid(body(null, null)));
    }

    public MutableLiveData<HashMap<String, ArrayList<String>>> getSecStatus(String classid) {
        // Example: getSecStatus("5") sends the request fields plus class_id "5"; section_id is
        // left out, because put with a null value drops the key.
        return load(RetrofitInstance.getInstance().getApi().getSectionList(body(classid, null)));
    }

    public MutableLiveData<HashMap<String, ArrayList<String>>> getSubStatus(String classid, String secid) {
        return load(RetrofitInstance.getInstance().getApi().getSubjectList(body(classid, secid)));
    }

    /** The request with class_id and section_id where given. */
    private RequestBody body(String classid, String secid) {
        try {
            // The copy is made by reparsing, so the added ids never change reqJsonObj and one
            // call's ids cannot carry into the next.
            JSONObject request = new JSONObject(reqJsonObj.toString());
            request.put("class_id", classid);
            request.put("section_id", secid);
            return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), request.toString());
        } catch (JSONException e) {
            // Rethrown unchecked so that the getters need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private MutableLiveData<HashMap<String, ArrayList<String>>> load(Call<ResponseBody> call) {
        MutableLiveData<HashMap<String, ArrayList<String>>> success = new MutableLiveData<>();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONArray jsonArray = new JSONArray(response.body().string());
                    HashMap<String, ArrayList<String>> lists = new HashMap<>();
                    lists.put("id", new ArrayList<>());
                    lists.put("name", new ArrayList<>());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Index i of "id" and index i of "name" come from the same element, and an
                        // element missing either key throws so that nothing is published. Example:
                        // [{"id":"3","name":"A"}] gives id ["3"] and name ["A"]; an empty array
                        // gives two empty lists.
                        lists.get("id").add(jsonArray.getJSONObject(i).getString("id"));
                        lists.get("name").add(jsonArray.getJSONObject(i).getString("name"));
                    }
                    success.setValue(lists);
                } catch (JSONException e) {
                    Helper.cancelLoader();
                    e.printStackTrace();
                } catch (IOException e) {
                    Helper.cancelLoader();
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
