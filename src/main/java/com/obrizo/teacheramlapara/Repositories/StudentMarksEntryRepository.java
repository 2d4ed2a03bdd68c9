/*
 * Sends a marks-entry grid request and turns the reply into a header of form field names plus one
 * record per student. The result is delivered as a single map through LiveData. The static
 * Utils.isupdate flag decides which endpoint is called (edit or insert). It also decides whether
 * each student's stored field values and result sheet id are read from the reply, so it must be
 * set before getEntryStatus runs. The constructor only stores the request and context, and
 * getEntryStatus returns the LiveData before the answer arrives.
 */
package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.Utils.RetrofitInstance;
import com.obrizo.teacheramlapara.Utils.Utils;
import com.obrizo.teacheramlapara.View.MarksEntry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentMarksEntryRepository {
    JSONObject reqJsonObj;
    /**
     * The posted map has two keys. "form_element" holds a one-element list with the header map,
     * and "student_arry" holds the student records in reply order.
     */
    MutableLiveData<HashMap<String, ArrayList<HashMap<String, String>>>> success;
    Context context;

    HashMap<String, String> formfield = new HashMap<String, String>();
    /**
     * Kept in a field and replaced on each getEntryStatus call with the edit or insert request
     * chosen below.
     */
    Call<ResponseBody> call;


    public StudentMarksEntryRepository(MarksEntry application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        this.context = application;

        Log.e("json req--->", "RegistrationRepository: " + reqJsonObj.length());
    }


    public MutableLiveData<HashMap<String, ArrayList<HashMap<String, String>>>> getEntryStatus() {
        Log.e("RESPO____>", "BAL ");
        if (success == null) {
            success = new MutableLiveData<>();

        }
        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());

        if (Utils.isupdate) {
            call = RetrofitInstance.getInstance().getApi().doEditGrid(reqBody);
        } else {
            call = RetrofitInstance.getInstance().getApi().doInsertGrid(reqBody);
        }


        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("repsonseAll", response.toString());

                Log.e("respo-->", "onResponse: " + response.body().toString());
                try {


                    HashMap<String, ArrayList<HashMap<String, String>>> dataMapList = new HashMap<String, ArrayList<HashMap<String, String>>>();
                    ArrayList<HashMap<String, String>> fields = new ArrayList<>();
                    ArrayList<HashMap<String, String>> field_records = new ArrayList<>();
                    HashMap<String, String> response_proflist = new HashMap<String, String>();

                    JSONObject jsonObject = new JSONObject(response.body().string());
                    JSONArray data = jsonObject.getJSONArray("form_elements");
                    // An empty array only cancels the loader here. The next line then throws
                    // JSONException on index 0, which is caught below, so nothing is posted.
                    if (data.length() == 0) {
                        Helper.cancelLoader();
                    }

                    // Field names are taken from the first element alone and are then used for
                    // every student.
                    JSONObject obj = data.getJSONObject(0);

                    JSONObject element = obj.getJSONObject("form_fields");
                    Log.e("jsonobj", element.toString());
                    Iterator<String> iterator = element.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        Log.e("key", key);
                        // Each field name maps to itself. For example, form_fields with keys "k1"
                        // and "k2" gives {"k1":"k1","k2":"k2"}, so the header only records which
                        // names exist.
                        response_proflist.put(key, key);

                    }
                    fields.add(0, response_proflist);
                    for (int j = 0; j < data.length(); j++) {

                        HashMap<String, String> fieldrecords = new HashMap<String, String>();
                        JSONObject payload = data.getJSONObject(j);
                        String student_name = payload.getString("student_name");
                        String student_id = payload.getString("student_id");
                        String class_roll = payload.getString("class_roll");
                        Log.e("studentname", student_name);
                        fieldrecords.put("student_name", student_name);
                        fieldrecords.put("student_id", student_id);
                        fieldrecords.put("class_roll", class_roll);
                        // In update mode each student record also copies the value stored under
                        // every header key. With header keys "k1" and "k2", a student gets its
                        // "k1" and "k2" values besides name, id, roll and result_sheet_id. A
                        // student lacking any of them raises JSONException, and the whole reply is
                        // then discarded.
                        if (Utils.isupdate) {
                            String result_id = payload.getString("result_sheet_id");
                            fieldrecords.put("result_sheet_id", result_id);
                            Set<String> keys = fields.get(0).keySet();
                            for (String key : keys) {
                                String keyValue = payload.getString(key);

                                fieldrecords.put(key, keyValue);
                            }
                        }

                        field_records.add(fieldrecords);
                    }
                    dataMapList.put("form_element", fields);
                    dataMapList.put("student_arry", field_records);


                    // A single setValue carries the whole grid, with header and students together.
                    success.setValue(dataMapList);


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
                // A failed request only cancels the loader and posts no value.
                Helper.cancelLoader();
            }
        });
        return success;
    }

}
