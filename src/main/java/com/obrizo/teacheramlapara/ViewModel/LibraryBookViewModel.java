/*
 * Serves the library book history screen: initialize stores a library book list repository built
 * from that screen and a request JSON object, and getBookListStatus returns the repository's
 * LiveData map.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.LibraryBookListRepository;
import com.obrizo.teacheramlapara.View.LibraryBookHistory;

import java.util.HashMap;

import org.json.JSONObject;

public class LibraryBookViewModel extends AndroidViewModel {
    /**
     * Set only by initialize; before that it is null, and replacing it leaves old LiveData
     * observers attached to the previous repository.
     */
    private LibraryBookListRepository booklistRepository;
    public LibraryBookViewModel(@NonNull Application application) {
        super(application);

    }
    public LiveData<HashMap<String, String>> getBookListStatus(){
        return booklistRepository.getBookListStatus();
    }
    public void initialize(LibraryBookHistory application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.booklistRepository = new LibraryBookListRepository(application,reqJsonObj);
    }
}
