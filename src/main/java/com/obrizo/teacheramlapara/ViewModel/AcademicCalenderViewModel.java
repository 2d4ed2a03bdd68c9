/*
 * Same shape as the calendar download view model but backed by the calendar repository: initialize
 * stores a repository built from the screen and request JSON, and getDownloadpdf hands back that
 * repository's LiveData map of strings.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.AcademicCalenderRepository;
import com.obrizo.teacheramlapara.View.AcademicCalender;

import java.util.HashMap;

import org.json.JSONObject;

public class AcademicCalenderViewModel extends AndroidViewModel {
    private AcademicCalenderRepository academicCalenderRepository;
    public AcademicCalenderViewModel(@NonNull Application application) {
        super(application);

    }
    /**
     * Throws NullPointerException when called before initialize, since the field starts null.
     */
    public LiveData<HashMap<String, String>> getDownloadpdf(){
        return academicCalenderRepository.getDownloadPDF();
    }
    public void initialize(AcademicCalender application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.academicCalenderRepository = new AcademicCalenderRepository(application,reqJsonObj);
    }
}
