/*
 * Connects the syllabus list screen to a PDF download repository: initialize creates the
 * repository from the screen and request JSON, and getDownloadpdf returns the repository's
 * LiveData map.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.DownloadPdfRepository;
import com.obrizo.teacheramlapara.View.Syllabus_List;

import java.util.HashMap;

import org.json.JSONObject;

public class DownloadPdfViewModel extends AndroidViewModel {
    private DownloadPdfRepository downloadPdfRepository;
    public DownloadPdfViewModel(@NonNull Application application) {
        super(application);
    }
    public LiveData<HashMap<String, String>> getDownloadpdf(){
        return downloadPdfRepository.getDownloadPDF();
    }
    public void initialize(Syllabus_List application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        // The constructor leaves this field null, so this call must come before getDownloadpdf; a
        // repeat call swaps in a fresh repository.
        downloadPdfRepository = new DownloadPdfRepository(application,reqJsonObj);
    }
}
