/*
 * Supplies the book list screen with a filtered book list as a LiveData map, taken from a
 * repository that initialize builds from the screen, request JSON, a RecyclerView and an int
 * position.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Repositories.FilterBookListRepository;
import com.obrizo.teacheramlapara.View.BookList;

import java.util.HashMap;

import org.json.JSONObject;

public class FilterBookListViewModel extends AndroidViewModel {
    private FilterBookListRepository filterbooklistRepository;
    public FilterBookListViewModel(@NonNull Application application) {
        super(application);
    }
    public LiveData<HashMap<String, String>> getBookListStatus(){
        return filterbooklistRepository.getBookListStatus();
    }
    /**
     * The RecyclerView and pos go straight to the repository constructor; this class never reads
     * them itself, and getBookListStatus throws until this has run.
     */
    public void initialize(BookList application, JSONObject reqJsonObj, RecyclerView recyclerView, int pos){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.filterbooklistRepository = new FilterBookListRepository(application,reqJsonObj, recyclerView, pos);
    }
}
