/*
 * Serves the change password screen: initialize builds a password repository from the screen and
 * request JSON, and getStatus forwards that repository's getLoginStatus LiveData map.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.UpdatePasswordRepository;
import com.obrizo.teacheramlapara.View.ChangePassword;

import java.util.HashMap;

import org.json.JSONObject;

public class UpdatePasswordViewModel extends AndroidViewModel {

    private UpdatePasswordRepository updatePasswordRepository;
    public UpdatePasswordViewModel(@NonNull Application application) {
        super(application);

    }
    public LiveData<HashMap<String, String>> getStatus(){
        return updatePasswordRepository.getLoginStatus();
    }
    public void initialize(ChangePassword application, JSONObject reqJsonObj){
        // Logs only the request's key names via names(), not the values, unlike the other view
        // models that log the whole object.
        Log.e("init--->", "initialize: "+reqJsonObj.names() );
        this.updatePasswordRepository = new UpdatePasswordRepository(application,reqJsonObj);
    }
}
