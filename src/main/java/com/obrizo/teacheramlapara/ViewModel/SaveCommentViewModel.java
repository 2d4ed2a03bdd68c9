/*
 * Lets the comment screen read a save status map: initialize builds a comment-saving repository
 * from the screen and request JSON, and getStatus forwards the repository's getLoginStatus
 * LiveData.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.SaveCommentRepository;
import com.obrizo.teacheramlapara.View.CommentHere;

import java.util.HashMap;

import org.json.JSONObject;

public class SaveCommentViewModel extends AndroidViewModel {

    private SaveCommentRepository saveCommentRepository;
    public SaveCommentViewModel(@NonNull Application application) {
        super(application);

    }
    /**
     * Forwards getLoginStatus from the comment repository; before initialize the field is null and
     * this throws.
     */
    public LiveData<HashMap<String, String>> getStatus(){
        return saveCommentRepository.getLoginStatus();
    }
    public void initialize(CommentHere application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.saveCommentRepository = new SaveCommentRepository(application,reqJsonObj);
    }
}
