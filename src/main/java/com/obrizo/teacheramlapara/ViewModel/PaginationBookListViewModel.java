/*
 * Lets the book list screen get a library book list as LiveData through the pagination repository,
 * which initialize creates from the screen and a request JSON object.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.PaginationLibraryBookListRepository;
import com.obrizo.teacheramlapara.View.BookList;

import java.util.HashMap;

import org.json.JSONObject;

public class PaginationBookListViewModel extends AndroidViewModel {
    private PaginationLibraryBookListRepository paginationLibraryBookListRepository;
    public PaginationBookListViewModel(@NonNull Application application) {
        super(application);
    }
    public LiveData<HashMap<String, String>> getBookListStatus(){
        return paginationLibraryBookListRepository.getBookListStatus();
    }
    /**
     * Must precede getBookListStatus; the request is logged in full at error level, and a repeat
     * call swaps in a new repository.
     */
    public void initialize(BookList application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.paginationLibraryBookListRepository = new PaginationLibraryBookListRepository(application,reqJsonObj);
    }
}
