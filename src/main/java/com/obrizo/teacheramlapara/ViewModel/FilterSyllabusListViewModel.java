/*
 * Exposes a filtered syllabus list as LiveData for the syllabus list screen, delegating to a
 * repository that initialize constructs from the screen and request JSON.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.FilterSyllabusListRepository;
import com.obrizo.teacheramlapara.View.Syllabus_List;

import java.util.HashMap;

import org.json.JSONObject;

public class FilterSyllabusListViewModel extends AndroidViewModel {
    private FilterSyllabusListRepository filterSyllabusListRepository;
    public FilterSyllabusListViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * Returns whatever LiveData the current repository holds; before initialize the field is null
     * and this throws NullPointerException.
     */
    public LiveData<HashMap<String, String>> getSyllabusListStatus(){
        return filterSyllabusListRepository.getSyllabusListStatus();
    }
    public void initialize(Syllabus_List application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.filterSyllabusListRepository = new FilterSyllabusListRepository(application,reqJsonObj);
    }
}
