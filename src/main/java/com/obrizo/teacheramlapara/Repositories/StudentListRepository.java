/*
 * Fetches a list of students for the profile screen by posting a caller-built JSON request through
 * the shared Retrofit API. Each record of the JSON array reply becomes a flat string map, pushed
 * through one LiveData. The constructor only stores the request, the screen's context and the
 * RecyclerView. getStudentList sends the request and returns the LiveData at once, before any
 * answer arrives. The callback later shows or hides the RecyclerView by whether the array is
 * empty, and cancels the loader that getStudentList showed.
 */
package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.Utils.RetrofitInstance;
import com.obrizo.teacheramlapara.View.ViewStudentProfile;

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

public class StudentListRepository {
    JSONObject reqJsonObj;
    /**
     * Created on the first getStudentList call and kept after that. Later calls return the same
     * LiveData, so observers already attached also receive the values from each new request.
     */
    MutableLiveData<HashMap<String, String>> success;
    Context context;
    RecyclerView recyclerView;

    /**
     * The request object is turned into text only when getStudentList runs, so changes made to it
     * before that call are still sent.
     */
    public StudentListRepository(ViewStudentProfile application, JSONObject reqJsonObj, RecyclerView recyclerView) {
        this.reqJsonObj = reqJsonObj;
        this.context = application;
        this.recyclerView = recyclerView;
        Log.e("json req--->", "RegistrationRepository: " + reqJsonObj.length());
    }

    public LiveData<HashMap<String, String>> getStudentList() {
        Log.e("RESPO____>", "BAL ");
        if (success == null) {
            success = new MutableLiveData<>();
        }

        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());
        Call<ResponseBody> call = RetrofitInstance.getInstance().getApi().doGetStudentList(reqBody);
        // The loader is shown before the request goes out. It is dismissed when the list is empty,
        // after each posted record, and when the request or its answer fails.
        Helper.showLoader(context, "");
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("repsonse", response.toString());

                Log.e("respoclass-->", "onResponse: " + response.body().toString());
                try {
                    // The body is read once, here, as a string. A read failure lands in the
                    // IOException branch below, which only cancels the loader.
                    String resp = response.body().string();

                    JSONArray jsonArray = new JSONArray(resp);
                    Log.e("classlistsize", String.valueOf(jsonArray.length()));


                    // An empty array hides the list and posts nothing, so observers keep whatever
                    // value they last had.
                    if (jsonArray.length() == 0) {
                        Helper.cancelLoader();
                        recyclerView.setVisibility(View.GONE);

                    } else {
                        recyclerView.setVisibility(View.VISIBLE);

                    }
                    // setValue runs once per record. A reply of three records posts three separate
                    // maps, and the third stays as the LiveData's value. serialid is the
                    // zero-based position in the array, so those three carry "0", "1" and "2".
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, String> response_proflist = new HashMap<String, String>();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getString throws JSONException when a key is absent, which stops the
                        // loop at that record. Maps already posted for earlier records stay
                        // delivered.
                        String id = jsonObject.getString("id");
                        String serialno = String.valueOf(i);
                        String studentno = jsonObject.getString("student_number");

                        String firstname = jsonObject.getString("first_name");

                        String lastname = jsonObject.getString("last_name");

                        String gender = jsonObject.getString("gender");

                        String mobile = jsonObject.getString("mobile");

                        String classname = jsonObject.getString("class");

                        String roll = jsonObject.getString("class_roll");

                        String section_name = jsonObject.getString("section");

                        String studentimg = jsonObject.getString("photo");


                        response_proflist.put("id", id);
                        response_proflist.put("serialid", serialno);
                        response_proflist.put("studentno", studentno);
                        response_proflist.put("first_name", firstname);
                        response_proflist.put("last_name", lastname);
                        response_proflist.put("gender", gender);
                        response_proflist.put("mobile", mobile);
                        response_proflist.put("classname", classname);
                        response_proflist.put("class_roll", roll);
                        response_proflist.put("section", section_name);
                        response_proflist.put("photo", studentimg);


                        Log.e("json", jsonObject.toString());
                        success.setValue(response_proflist);
                        Helper.cancelLoader();

                    }


                } catch (JSONException e) {
                    Helper.cancelLoader();
                    e.printStackTrace();
                    Log.e("RESPO____>", "BAL " + e.getMessage());
                } catch (IOException e) {
                    Helper.cancelLoader();
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called when the request cannot complete. Only the loader is cancelled, and the
                // LiveData keeps its previous value.
                Helper.cancelLoader();
            }
        });
        return success;
    }

}
