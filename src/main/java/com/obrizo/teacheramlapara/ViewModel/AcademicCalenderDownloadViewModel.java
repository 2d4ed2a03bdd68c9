/*
 * Holds a repository built by initialize from a calendar screen and a request JSON object, and
 * exposes that repository's download map as LiveData for the screen to observe; initialize must
 * run before getDownloadpdf.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.AcademicCalenderDownloadRepository;
import com.obrizo.teacheramlapara.View.AcademicCalender;

import java.util.HashMap;

import org.json.JSONObject;

public class AcademicCalenderDownloadViewModel extends AndroidViewModel {
    /**
     * Null from construction until initialize; each initialize call replaces it, and LiveData
     * fetched earlier stays with the old repository.
     */
    private AcademicCalenderDownloadRepository academicCalenderDownloadRepository;
    public AcademicCalenderDownloadViewModel(@NonNull Application application) {
        super(application);

    }
    public LiveData<HashMap<String, String>> getDownloadpdf(){
        return academicCalenderDownloadRepository.getDownloadPDF();
    }
    public void initialize(AcademicCalender application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.academicCalenderDownloadRepository = new AcademicCalenderDownloadRepository(application,reqJsonObj);
    }
}
