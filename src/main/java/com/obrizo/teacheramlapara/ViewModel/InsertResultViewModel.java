/*
 * Gives the marks entry screen a LiveData status map from a result repository that initialize
 * creates from the screen and request JSON.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.InsertResultRepository;
import com.obrizo.teacheramlapara.View.MarksEntry;

import java.util.HashMap;

import org.json.JSONObject;

public class InsertResultViewModel extends AndroidViewModel {
    private InsertResultRepository insertResultRepository;
    public InsertResultViewModel(@NonNull Application application) {
        super(application);

    }
    public LiveData<HashMap<String, String>> getStatus(){
        return insertResultRepository.getStatus();
    }
    /**
     * Must run before getStatus, which otherwise dereferences a null field; the request JSON is
     * printed whole to the error log first.
     */
    public void initialize(MarksEntry application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.insertResultRepository = new InsertResultRepository(application,reqJsonObj);
    }
}
