/*
 * Delegates a filtered teacher list request from the teacher list screen to a repository built in
 * initialize, and passes that repository's LiveData map back out.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.FilterTeacherListRepository;
import com.obrizo.teacheramlapara.View.TeacherList;

import java.util.HashMap;

import org.json.JSONObject;

public class FilterTeacherListViewModel extends AndroidViewModel {
    private FilterTeacherListRepository  filterTeacherListRepository;
    public FilterTeacherListViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * Reads getTeacherListStatus from the teacher repository, and throws before initialize.
     */
    public LiveData<HashMap<String, String>> getTeacherListStatus(){
        return filterTeacherListRepository.getTeacherListStatus();
    }
    /**
     * Logs the request JSON at error level before building the repository; a later call replaces
     * the repository, leaving earlier observers on the old LiveData.
     */
    public void initialize(TeacherList application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.filterTeacherListRepository = new FilterTeacherListRepository(application,reqJsonObj);
    }
}
