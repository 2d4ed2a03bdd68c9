/*
 * Holds one TeacherProfileRepository, built from the request by initialize. getProfileStatus
 * returns its LiveData, so initialize must run first.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.TeacherProfileRepository;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The logged-in teacher's profile for TeacherProfile. The repository is null until initialize.
 */
public class TeacherProfileViewModel extends AndroidViewModel {
    private TeacherProfileRepository teacherProfileRepository;
    public TeacherProfileViewModel(@NonNull Application application) {
        super(application);
    }
    public LiveData<HashMap<String, String>> getProfileStatus(){
        return teacherProfileRepository.getProfileStatus();
    }
    public void initialize(Application application, JSONObject reqJsonObj){
        // Unlike the login view model, this logs the whole request, values included, at error
        // level.
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        // A repeat call replaces the repository, and a LiveData fetched before it keeps pointing
        // at the old one.
        this.teacherProfileRepository = new TeacherProfileRepository(application,reqJsonObj);
    }
}
