/*
 * Feeds the marks entry screen three lookups from one repository built in initialize: classes,
 * sections for a class id, and subjects for a class and section id pair; each result is a map of
 * string lists held in MutableLiveData.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obrizo.teacheramlapara.Repositories.MarksEntryRepository;
import com.obrizo.teacheramlapara.View.MarksEntry;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MarksEntryViewModel extends AndroidViewModel {
    private MarksEntryRepository marksEntryRepository;
    public MarksEntryViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * Each getter logs under the apicall tag and throws NullPointerException if initialize has not
     * set the repository.
     */
    public MutableLiveData<HashMap<String, ArrayList<String>>> getClassStatus(){
        Log.e("apicall", "getClassStatus: ");
        return marksEntryRepository.getGridStatus();
    }
    public MutableLiveData<HashMap<String, ArrayList<String>>> getSectionStatus(String classid){
        Log.e("apicall", "getSectionStatus: ");
        return marksEntryRepository.getSecStatus(classid);
    }
    /**
     * Arguments pass through in the same order, class id then section id, to getSubStatus.
     */
    public MutableLiveData<HashMap<String, ArrayList<String>>> getSubjectStatus(String classid, String Secid){
        Log.e("apicall", "getSubjectStatus: ");
        return marksEntryRepository.getSubStatus(classid, Secid);
    }
    public void initialize(MarksEntry application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.marksEntryRepository = new MarksEntryRepository(application,reqJsonObj);
    }
}
