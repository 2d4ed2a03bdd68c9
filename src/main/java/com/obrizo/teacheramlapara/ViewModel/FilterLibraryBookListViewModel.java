/*
 * Wraps one FilterLibraryBookListRepository. initialize logs the request and builds the repository
 * from it. getBookListStatus returns that repository's LiveData, so it must be called after
 * initialize.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.FilterLibraryBookListRepository;
import com.obrizo.teacheramlapara.View.LibraryBookSearch;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * One page of library books matching a title, for LibraryBookSearch. The repository is null until initialize.
 */
public class FilterLibraryBookListViewModel extends AndroidViewModel {
    private FilterLibraryBookListRepository filterLibraryBookListRepository;
    public FilterLibraryBookListViewModel(@NonNull Application application) {
        super(application);
    }
    public LiveData<HashMap<String, String>> getBookListStatus(){
        return filterLibraryBookListRepository.getBookListStatus();
    }
    /**
     * Each call builds a new repository, so a LiveData taken before a later call stays tied to the
     * earlier repository.
     */
    public void initialize(LibraryBookSearch application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.filterLibraryBookListRepository = new FilterLibraryBookListRepository(application,reqJsonObj);
    }
}
