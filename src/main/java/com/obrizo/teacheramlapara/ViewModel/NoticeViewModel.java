/*
 * Connects the dashboard screen to a notice repository: initialize constructs it from the screen
 * and request JSON, and getNoticeStatusValue returns the repository's LiveData map.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.NoticeRepository;
import com.obrizo.teacheramlapara.View.DashboardActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class NoticeViewModel extends AndroidViewModel {
    private NoticeRepository noticeRepository;
    public NoticeViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * Throws NullPointerException if reached before initialize; a second initialize swaps the
     * repository behind later calls.
     */
    public LiveData<HashMap<String, String>> getNoticeStatusValue(){
        return noticeRepository.getNoticeStatus();
    }
    public void initialize(DashboardActivity application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.noticeRepository = new NoticeRepository(application,reqJsonObj);
    }
}
