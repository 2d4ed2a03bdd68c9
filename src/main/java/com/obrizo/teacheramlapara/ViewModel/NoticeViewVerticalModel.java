/*
 * Same delegation as the dashboard notice view model but for the see-more screen, backed by the
 * vertical notice repository built in initialize from the screen and request JSON.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.NoticeVerticalRepository;
import com.obrizo.teacheramlapara.View.Seemore;

import java.util.HashMap;

import org.json.JSONObject;

public class NoticeViewVerticalModel extends AndroidViewModel {
    /**
     * Named noticeRepository though typed as the vertical repository; null until initialize runs.
     */
    private NoticeVerticalRepository noticeRepository;
    public NoticeViewVerticalModel(@NonNull Application application) {
        super(application);
    }
    public LiveData<HashMap<String, String>> getNoticeStatusValue(){
        return noticeRepository.getNoticeStatus();
    }
    public void initialize(Seemore application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.noticeRepository = new NoticeVerticalRepository(application,reqJsonObj);
    }
}
