/*
 * Holds one LoginRepository, built from the login request by initialize. getStatus returns that
 * repository's LiveData and needs initialize to have run first.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.LoginRepository;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Login check for LoginActivity. The repository is null until initialize.
 */
public class LoginViewModel extends AndroidViewModel {
    private LoginRepository loginRepository;
    public LoginViewModel(@NonNull Application application) {
        super(application);
    }
    public LiveData<HashMap<String, String>> getStatus(){
        return loginRepository.getLoginStatus();
    }
    public void initialize(Application application, JSONObject reqJsonObj){
        // Only the request's key names are logged, never its values, so the password stays out of
        // the log.
        Log.e("init--->", "initialize: "+reqJsonObj.names() );
        this.loginRepository = new LoginRepository(application,reqJsonObj);
    }
}
