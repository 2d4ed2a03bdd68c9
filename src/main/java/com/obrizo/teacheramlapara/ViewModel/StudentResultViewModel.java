/*
 * Connects the results screen to a student result repository: initialize creates it from the
 * screen and request JSON, and getStudentResultStatus returns the repository's getStudentList
 * LiveData.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.StudentResultRepository;
import com.obrizo.teacheramlapara.View.Results;

import java.util.HashMap;

import org.json.JSONObject;

public class StudentResultViewModel extends AndroidViewModel {
    /**
     * Stays null until initialize; a second initialize replaces it, and LiveData obtained earlier
     * keeps pointing at the old repository.
     */
    private StudentResultRepository studentResultRepository;
    public StudentResultViewModel(@NonNull Application application) {
        super(application);
    }
    public LiveData<HashMap<String, String>> getStudentResultStatus(){
        return studentResultRepository.getStudentList();
    }
    public void initialize(Results application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.studentResultRepository = new StudentResultRepository(application,reqJsonObj);
    }
}
