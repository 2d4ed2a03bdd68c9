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
 * Asks academic_calendar for the teacher's calendar and publishes its link as pdf_link.
 */
public class AcademicCalenderRepository {
    JSONObject reqJsonObj;
    MutableLiveData<HashMap<String, String>> success;

    public AcademicCalenderRepository(Context application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        Log.e("json req--->", getClass().getSimpleName() + ": " + reqJsonObj.length());
    }

    public LiveData<HashMap<String, String>> getDownloadPDF() {
        if (success == null) {
            success = new MutableLiveData<>();
        }
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());
        Call<ResponseBody> call = request(reqBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    HashMap<String, String> response_link = new HashMap<String, String>();
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // An unknown teacher gets no link; the screen then shows nothing.
                    if (jsonObject.has("pdf_link")) {
                        response_link.put("pdf_link", jsonObject.getString("pdf_link"));
                    }
                    success.setValue(response_link);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Helper.cancelLoader();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Helper.cancelLoader();
            }
        });
        return success;
    }

    Call<ResponseBody> request(RequestBody reqBody) {
        return RetrofitInstance.getInstance().getApi().doAcademicCalendar(reqBody);
    }
}
