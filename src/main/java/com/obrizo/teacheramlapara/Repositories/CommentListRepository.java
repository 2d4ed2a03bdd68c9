/*
 * Sends a stored JSON request to the comment endpoint and turns the JSON array it returns into one
 * String map per comment, published through a LiveData. The constructor keeps the request.
 * getCommentList builds the body, enqueues the call and returns the LiveData at once, before any
 * data arrives, so callers must observe it. Every exit path of the response handler, including an
 * empty array, a parse error and a network failure, calls Helper.cancelLoader, so a progress
 * loader shown by the caller is dismissed.
 */
package com.obrizo.teacheramlapara.Repositories;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.Utils.RetrofitInstance;
import com.obrizo.teacheramlapara.View.CommentHere;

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

public class CommentListRepository {

    Context context;
    MutableLiveData<HashMap<String, String>> success;
    /**
     * Request payload; it must be non-null, since the constructor reads its length for logging.
     */
    JSONObject reqJsonObj;

    public CommentListRepository(CommentHere application, JSONObject reqJsonObj) {
        this.reqJsonObj = reqJsonObj;
        this.context = application;
        Log.e("json req--->", "RegistrationRepository: " + reqJsonObj.length());
    }

    public LiveData<HashMap<String, String>> getCommentList() {
        Log.e("RESPO____>", "BAL ");

        // The LiveData is created once per repository and then reused, so a second call to
        // getCommentList publishes into the same object the first caller observes.
        if (success == null) {
            success = new MutableLiveData<HashMap<String, String>>();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());

        Call<ResponseBody> call = RetrofitInstance.getInstance().getApi().doComment(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {

                    // The JSONException and IOException handlers log the error; any other
                    // exception is caught silently by the last handler. In either case the loader
                    // goes and nothing more is published.
                    String result = response.body().string();

                    JSONArray jsonArray = new JSONArray(result);

                    Log.e("classlistsize", String.valueOf(jsonArray.length()));

                    // An empty array publishes nothing; the LiveData keeps whatever value it
                    // already had, or none.
                    if (jsonArray.length() == 0) {

                        Helper.cancelLoader();
                    }


                    for (int p = 0; p < jsonArray.length(); p++) {

                        HashMap<String, String> responseforcomment = new HashMap<>();
                        JSONObject each = jsonArray.getJSONObject(p);

                        // getString throws JSONException when a key is missing, which ends the
                        // loop; comments already published stay published.
                        String id = each.getString("id");
                        // serialid is the zero-based position in the array, so the third comment
                        // gets "2".
                        String serialid = String.valueOf(p);
                        String comment = each.getString("comment");
                        String comment_date = each.getString("comment_date");
                        String teacher_id = each.getString("teacher_id");
                        String reply = each.getString("reply");
                        String replyer_id = each.getString("replyer_id");
                        String reply_date = each.getString("reply_date");
                        /*
                         * putting data into the map
                         * */

                        responseforcomment.put("id", id);
                        responseforcomment.put("serialid", serialid);
                        responseforcomment.put("comment", comment);
                        responseforcomment.put("comment_date", comment_date);
                        responseforcomment.put("teacher_id", teacher_id);
                        responseforcomment.put("reply", reply);
                        responseforcomment.put("replyer_id", replyer_id);
                        responseforcomment.put("reply_date", reply_date);


                        Log.e("json", each.toString());

                        // Each comment is published on its own, so an active observer receives one
                        // map per comment rather than a list; cancelLoader runs again after every
                        // item.
                        success.setValue(responseforcomment);
                        Helper.cancelLoader();
                    }

                } catch (JSONException e) {
                    Helper.cancelLoader();
                    e.printStackTrace();

                    Log.e("RESPO____>", "BAL " + e.getMessage());
                } catch (IOException exception) {
                    Helper.cancelLoader();

                    exception.printStackTrace();
                } catch (Exception arrayException) {
                    Helper.cancelLoader();

                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only dismisses the loader; nothing is published.
                Helper.cancelLoader();
            }
        });
        return success;
    }


}
