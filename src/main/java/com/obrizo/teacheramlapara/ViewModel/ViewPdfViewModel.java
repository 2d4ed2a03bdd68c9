/*
 * Gives the syllabus list screen a LiveData map for viewing a PDF, taken from the repository's
 * getViewPDF after initialize has built it from the screen and request JSON.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.ViewPdfRepository;
import com.obrizo.teacheramlapara.View.Syllabus_List;

import java.util.HashMap;

import org.json.JSONObject;

public class ViewPdfViewModel extends AndroidViewModel {
    private ViewPdfRepository viewPdfRepository;
    public ViewPdfViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * Shares its name with the download view models' getter but reads getViewPDF; throws
     * NullPointerException before initialize.
     */
    public LiveData<HashMap<String, String>> getDownloadpdf(){
        return viewPdfRepository.getViewPDF();
    }
    public void initialize(Syllabus_List application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        viewPdfRepository = new ViewPdfRepository(application,reqJsonObj);
    }
}
