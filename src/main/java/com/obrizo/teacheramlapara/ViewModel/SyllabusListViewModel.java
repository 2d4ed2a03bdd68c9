/*
 * Exposes the syllabus list for the syllabus list screen as a LiveData map, delegating to a
 * repository that initialize builds from the screen and request JSON.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.SyllabusListRepository;
import com.obrizo.teacheramlapara.View.Syllabus_List;

import java.util.HashMap;

import org.json.JSONObject;

public class SyllabusListViewModel extends AndroidViewModel {
    private SyllabusListRepository syllabusListRepository;
    public SyllabusListViewModel(@NonNull Application application) {
        super(application);
    }
    public LiveData<HashMap<String, String>> getSyllabusListStatus(){
        return syllabusListRepository.getSyllabusListStatus();
    }
    /**
     * Has to run before getSyllabusListStatus; the request JSON is written whole to the error log,
     * then a new repository replaces any old one.
     */
    public void initialize(Syllabus_List application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.syllabusListRepository = new SyllabusListRepository(application,reqJsonObj);
    }
}
