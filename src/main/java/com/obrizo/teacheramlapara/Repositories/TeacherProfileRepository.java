/*
 * Loads teacher profile data by posting a caller-built JSON request. Each entry of the reply's
 * "profile" array is converted into a string map delivered through LiveData. getProfileStatus
 * builds and enqueues the request and returns the LiveData straight away; the callback fills it in
 * later. Each profile is posted with its own setValue. With several profiles, observers see them
 * in turn and the last remains as the value.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherProfileRepository {

    JSONObject reqJsonObj;
    /**
     * Created lazily and reused across calls, so repeated getProfileStatus calls share one
     * LiveData.
     */
    MutableLiveData<HashMap<String,String>> success;

    public TeacherProfileRepository(Application application, JSONObject reqJsonObj) {
        this.reqJsonObj=reqJsonObj;
        Log.e("json req--->", "RegistrationRepository: " + reqJsonObj.length());
    }

    public LiveData<HashMap<String,String>> getProfileStatus() {
        Log.e("RESPO____>", "BAL ");
        if (success == null) {
            success = new MutableLiveData<>();

        }


        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), reqJsonObj.toString());
        Call<ResponseBody> call = RetrofitInstance.getInstance().getApi().doProfile(reqBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("repsonse", response.toString());

                Log.e("respo-->", "onResponse: " + response.body().toString());
                try{


                    JSONObject jsonObject=new JSONObject(response.body().string());
                    JSONArray profiles=jsonObject.getJSONArray("profile");
                    Log.e("profilelist", "onResponse: "+profiles.length() );

                    // A reply such as {"profile":[{...},{...}]} posts two maps, while an empty
                    // array posts nothing.
                    for (int i=0;i<profiles.length();i++){
                        HashMap<String,String> response_proflist=new HashMap<String,String>();
                        JSONObject profile=profiles.getJSONObject(i);

                        Log.e("teachers_ABCD", "onResponse: " + profile.getString("teacher_name"));

                        String name=profile.getString("teacher_name");
                        String dob=profile.getString("dob");
                        String gender=profile.getString("gender");
                        String address=profile.getString("address");
                        String designation_id=profile.getString("designation_id");
                        String mobile=profile.getString("mobile_no");
                        String email=profile.getString("email");
                        Log.e("teacher_email", "onResponse: "+email );
                        String designation=profile.getString("designation");
                        // A blood_group equal to "null" in any letter case is stored as an empty
                        // string, and any other value is copied as is. The other fields are copied
                        // without this check.
                        if (profile.getString("blood_group").equalsIgnoreCase("null")){
                            response_proflist.put("blood_group","");

                        }else {
                            String bloodgroup=profile.getString("blood_group");
                            response_proflist.put("blood_group",bloodgroup);

                        }


                        String subject=profile.getString("subject");

                        String religion= profile.getString("religion");

                        String img_url=profile.getString("img_url");

                        // Map keys match the reply keys, so screens read them under the same names
                        // the server uses.
                        response_proflist.put("teacher_name",name);
                        response_proflist.put("dob",dob);
                        response_proflist.put("gender",gender);
                        response_proflist.put("address",address);
                        response_proflist.put("designation_id",designation_id);
                        response_proflist.put("mobile_no",mobile);
                        response_proflist.put("email",email);
                        response_proflist.put("designation",designation);

                        response_proflist.put("subject",subject);
                        response_proflist.put("religion",religion);
                        response_proflist.put("img_url",img_url);



                        Log.e("teachname", profile.getString("teacher_name")+"bloodgroup"+profile.getString("blood_group"));
                        // A missing key in any profile throws before this line and stops the loop.
                        // Profiles posted earlier stay delivered.
                        success.setValue(response_proflist);
                    }



                }
                catch (JSONException e){
                    Helper.cancelLoader();
                    e.printStackTrace();
                    Log.e("RESPO____>", "BAL "+e.getMessage());
                }catch (IOException e){
                    Helper.cancelLoader();
                    e.printStackTrace();
                }
                catch (Exception ex){
                    Helper.cancelLoader();

                    Log.e("RespoEx", "onResponse: "+ex.getLocalizedMessage() );
                }









            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // When the request cannot complete, only the loader is cancelled.
                Helper.cancelLoader();
            }
        });
        return success;

    }




}
