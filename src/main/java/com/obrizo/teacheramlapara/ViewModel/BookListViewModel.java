/*
 * Wraps a book list repository for the book list screen; initialize builds it from the screen and
 * request JSON, then getBookListStatus returns its LiveData map.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.BookListRepository;
import com.obrizo.teacheramlapara.View.BookList;

import java.util.HashMap;

import org.json.JSONObject;

public class BookListViewModel extends AndroidViewModel {
    private BookListRepository bookListRepository;
    public BookListViewModel(@NonNull Application application) {
        super(application);
    }
    public LiveData<HashMap<String, String>> getBookListStatus(){
        return bookListRepository.getBookListStatus();
    }
    /**
     * Logs the full request JSON at error level, then replaces any earlier repository, so LiveData
     * fetched before a second call still belongs to the old one.
     */
    public void initialize(BookList application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.bookListRepository = new BookListRepository(application,reqJsonObj);
    }
}
