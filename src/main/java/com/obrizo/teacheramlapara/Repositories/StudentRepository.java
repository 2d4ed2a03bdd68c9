/*
 * Loads one student's profile and attendance summary by posting a caller-built JSON request. The
 * JSON object reply is flattened into a single string map delivered through LiveData. Attendance
 * counts come from the top level of the reply and personal details from its nested st_info object,
 * and several keys are renamed on the way into the map. getProfileStatus returns the LiveData at
 * once, and the value arrives later from the callback.
 */
package com.obrizo.teacheramlapara.Repositories;

import android.app.Application;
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

public class StudentRepository {
    JSONObject reqJsonObj;
    /**
     * Created lazily and reused. Calling getProfileStatus again sends a new request but returns
     * the same LiveData.
     */
    MutableLiveData<HashMap<String, String>> success;

    /**
     * The Application argument is not kept; only the request object is stored.
     */
    public StudentRepository(Application application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        Log.e("json req--->", "RegistrationRepository: " + reqJsonObj.length());
    }

    public LiveData<HashMap<String, String>> getProfileStatus() {
        Log.e("RESPO____>", "BAL ");
        if (success == null) {
            success = new MutableLiveData<>();

        }


        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());
        Call<ResponseBody> call = RetrofitInstance.getInstance().getApi().doGetStudentProfile(reqBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("repsonse", response.toString());

                Log.e("respo-->", "onResponse: " + response.body().toString());
                try {


                    HashMap<String, String> response_proflist = new HashMap<String, String>();

                    // Every getString below throws JSONException if its key is missing. The catch
                    // then only cancels the loader and posts nothing, so the reply must carry
                    // every one of these keys.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String workingdays = jsonObject.getString("working_days");
                    String totalattendance = jsonObject.getString("total_attendance");
                    // The reply key read here is total_adsence, and its value is stored under
                    // "totalabsence".
                    String totalabsence = jsonObject.getString("total_adsence");

                    JSONObject stInfo = jsonObject.getJSONObject("st_info");

                    String fullname = stInfo.getString("full_name");

                    String studentno = stInfo.getString("student_number");

                    String version = stInfo.getString("version");

                    String classname = stInfo.getString("class");

                    String section = stInfo.getString("section");

                    String classroll = stInfo.getString("class_roll");

                    String gender = stInfo.getString("gender");

                    String mobile = stInfo.getString("mobile");

                    String dob = stInfo.getString("dob");

                    String filename = stInfo.getString("file_name");

                    String fathersname = stInfo.getString("father_name");

                    String mothersname = stInfo.getString("mother_name");

                    // Read from the same st_info "mobile" key as above, so "mobile" and "mobileno"
                    // in the map always hold the same value.
                    String mobileno = stInfo.getString("mobile");


                    Log.e("logdata", workingdays + "studentnumber" + studentno);
                    // Several map keys differ from the reply keys. total_attendance becomes
                    // "totalattendance", full_name becomes "fullname", file_name becomes
                    // "filename", father_name becomes "fathersname", mother_name becomes
                    // "mothersname", and class becomes "classname".
                    response_proflist.put("working_days", workingdays);
                    response_proflist.put("totalattendance", totalattendance);
                    response_proflist.put("totalabsence", totalabsence);
                    response_proflist.put("fullname", fullname);
                    response_proflist.put("student_number", studentno);
                    response_proflist.put("version", version);
                    response_proflist.put("classname", classname);
                    response_proflist.put("section", section);
                    response_proflist.put("class_roll", classroll);
                    response_proflist.put("gender", gender);
                    response_proflist.put("mobile", mobile);
                    response_proflist.put("dob", dob);
                    response_proflist.put("filename", filename);
                    response_proflist.put("fathersname", fathersname);
                    response_proflist.put("mothersname", mothersname);
                    response_proflist.put("mobileno", mobileno);
                    // One setValue delivers the whole profile once every key has been read.
                    success.setValue(response_proflist);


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
                // A failed request cancels the loader and leaves the LiveData unchanged.
                Helper.cancelLoader();
            }
        });
        return success;
    }
}
