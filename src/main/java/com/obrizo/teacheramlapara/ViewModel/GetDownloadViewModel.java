/*
 * Backs a download action on the book list screen: initialize turns the screen and a request JSON
 * object into a repository, and getDownloadStatus returns its LiveData status map.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.GetDownloadRepository;
import com.obrizo.teacheramlapara.View.BookList;

import java.util.HashMap;

import org.json.JSONObject;

public class GetDownloadViewModel extends AndroidViewModel {
    private GetDownloadRepository getDownloadRepository;
    public GetDownloadViewModel(@NonNull Application application) {
        super(application);

    }
    /**
     * Needs initialize first; the constructor sets no value for the field, so calling this earlier
     * throws NullPointerException.
     */
    public LiveData<HashMap<String, String>> getDownloadStatus(){
        return getDownloadRepository.getDownloadStatus();
    }
    public void initialize(BookList application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.getDownloadRepository = new GetDownloadRepository(application,reqJsonObj);
    }
}
