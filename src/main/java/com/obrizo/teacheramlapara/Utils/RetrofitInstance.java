package com.obrizo.teacheramlapara.Utils;

import android.os.Handler;
import android.os.Looper;

import com.obrizo.teacheramlapara.fcm.utils;

import retrofit2.Retrofit;

/**
 * The one Retrofit client of the app. Its base URL is the school's server, or the "school.server"
 * setting where one is given (the stand-in server of the tests). Callbacks run on the main thread,
 * where the repositories set their LiveData.
 */
public class RetrofitInstance {
    private static RetrofitInstance instance;
    private final ApiInterface api;

    private RetrofitInstance() {
        Handler main = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder()
                .baseUrl(System.getProperty("school.server", utils.Domain))
                .callbackExecutor(main::post)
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
