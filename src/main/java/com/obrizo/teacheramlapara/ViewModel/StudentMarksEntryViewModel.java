/*
 * Gives the marks entry screen student entry data as a MutableLiveData map from string keys to
 * lists of string maps, supplied by a repository that initialize builds from the screen and
 * request JSON.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obrizo.teacheramlapara.Repositories.StudentMarksEntryRepository;
import com.obrizo.teacheramlapara.View.MarksEntry;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class StudentMarksEntryViewModel extends AndroidViewModel {

    private StudentMarksEntryRepository studentMarksEntryRepository;
    public StudentMarksEntryViewModel(@NonNull Application application) {
        super(application);

    }
    /**
     * Forwards getEntryStatus; the field is null until initialize, so calling first throws
     * NullPointerException.
     */
    public MutableLiveData<HashMap<String,ArrayList<HashMap<String,String>>>> getStatus(){
        return studentMarksEntryRepository.getEntryStatus();
    }

    public void initialize(MarksEntry application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.studentMarksEntryRepository = new StudentMarksEntryRepository(application, reqJsonObj);
    }
}
