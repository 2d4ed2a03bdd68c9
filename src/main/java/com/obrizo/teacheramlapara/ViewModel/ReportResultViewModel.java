/*
 * Exposes report results to the view result screen as a MutableLiveData holding a map from string
 * keys to lists of string-to-string row maps, taken from a repository built in initialize.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obrizo.teacheramlapara.Repositories.ReportResultRepository;
import com.obrizo.teacheramlapara.View.ViewResult;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ReportResultViewModel extends AndroidViewModel {
    private ReportResultRepository reportResultRepository;
    public ReportResultViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * Declared as MutableLiveData, so callers get setValue and postValue as well as observe;
     * throws NullPointerException before initialize.
     */
    public MutableLiveData<HashMap<String, ArrayList<HashMap<String, String>>>> getReportStatus(){
        return reportResultRepository.getResultStatus();
    }

    public void initialize(ViewResult application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.reportResultRepository = new ReportResultRepository(application,reqJsonObj);
    }

}
