/*
 * Sends a JSON request to the syllabus-view endpoint and turns the JSON reply into a map of
 * status, message and pdf_link published through LiveData. getViewPDF posts reqJsonObj as a UTF-8
 * JSON body through request(). The Retrofit callback runs on the main thread, parses the reply and
 * sets the map on the shared success LiveData. On a read or parse error, or a failed call, it
 * dismisses Helper's loader and publishes nothing.
 */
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

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks for the link to one syllabus's file (syllabus_view, by srlno) and publishes its status, message and
 * pdf_link (absent when refused).
 */
public class ViewPdfRepository {
    /**
     * The JSON body sent on every getViewPDF call; it is fixed at construction.
     */
    JSONObject reqJsonObj;
    /**
     * Created on the first getViewPDF call and reused after that, so a later request's answer
     * reaches observers already attached to it.
     */
    MutableLiveData<HashMap<String, String>> success;

    public ViewPdfRepository(Context application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        // Logs only the class name and the number of request keys, for example 1 for a one-key
        // body.
        Log.e("json req--->", getClass().getSimpleName() + ": " + reqJsonObj.length());
    }

    public LiveData<HashMap<String, String>> getViewPDF() {
        if (success == null) {
            success = new MutableLiveData<>();
        }
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());
        request(reqBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    HashMap<String, String> response_pdf = new HashMap<String, String>();
                    // The client's interceptor turns error statuses into failures, so a body is
                    // present here; string() reads the body and closes it.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // getString throws when status is missing, which jumps to the catch and
                    // publishes nothing; message falls back to an empty string through optString.
                    response_pdf.put("status", jsonObject.getString("status"));
                    response_pdf.put("message", jsonObject.optString("message"));
                    // pdf_link is put only when the reply has it, so readers get null from the map
                    // for a refused request.
                    if (jsonObject.has("pdf_link")) {
                        response_pdf.put("pdf_link", jsonObject.getString("pdf_link"));
                    }
                    success.setValue(response_pdf);
                } catch (JSONException | IOException e) {
                    // The loader is dismissed only here and in onFailure; a successful answer
                    // leaves it up.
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

    /**
     * The only endpoint call; overriding it changes the endpoint and keeps the body building and
     * parsing above.
     */
    Call<ResponseBody> request(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doGetSyllabusView(reqBody);
    }
}
