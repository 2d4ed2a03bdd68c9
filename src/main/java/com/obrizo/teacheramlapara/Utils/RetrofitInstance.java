package com.obrizo.teacheramlapara.Utils;

import android.os.Handler;
import android.os.Looper;

import com.obrizo.teacheramlapara.fcm.utils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * The one Retrofit client of the app. Its base URL is the school's server, or the "school.server"
 * setting where one is given (the stand-in server of the tests). Callbacks run on the main thread,
 * where the repositories set their LiveData. An error status fails the call, as a lost connection
 * does, so onResponse always has a body to read.
 */
public class RetrofitInstance {
    private static RetrofitInstance instance;
    private final ApiInterface api;

    private RetrofitInstance() {
        Handler main = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("school.server", utils.Domain))
                .callbackExecutor(main::post)
                .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException(response.code() + " " + response.message());
                    }
                    return response;
                }).build())
                .build()
                .create(ApiInterface.class);
    }

    public static synchronized RetrofitInstance getInstance() {
        if (instance == null) {
            instance = new RetrofitInstance();
        }
        return instance;
    }

    public ApiInterface getApi() {
        return api;
    }
}
