/*
 * Provides the student profile screen a student list as LiveData, from a repository that
 * initialize builds from the screen, request JSON and a RecyclerView handed over unchanged.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Repositories.StudentListRepository;
import com.obrizo.teacheramlapara.View.ViewStudentProfile;

import java.util.HashMap;

import org.json.JSONObject;

public class StudentListViewModel extends AndroidViewModel {
    private StudentListRepository studentListRepository;
    public StudentListViewModel(@NonNull Application application) {
        super(application);
    }
    public LiveData<HashMap<String, String>> getStudentListStatus(){
        return studentListRepository.getStudentList();
    }
    /**
     * The RecyclerView is only passed on; this class keeps no reference to it. Call this before
     * getStudentListStatus or the getter throws.
     */
    public void initialize(ViewStudentProfile application, JSONObject reqJsonObj, RecyclerView recyclerView){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.studentListRepository = new StudentListRepository(application,reqJsonObj, recyclerView);
    }
}
