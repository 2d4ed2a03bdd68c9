/*
 * Retrofit service with one POST to device-token-verify that sends a JSON body and yields a
 * TokenModel response.
 */
package com.obrizo.teacheramlapara.fcm;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInstance {
    @POST("device-token-verify")
    Call<TokenModel> getData(@Body JsonObject deviceTokenObj);
}
