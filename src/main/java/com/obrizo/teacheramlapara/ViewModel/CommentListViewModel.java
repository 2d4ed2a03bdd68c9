/*
 * Gives the comment screen a LiveData map taken from a comment list repository, which initialize
 * builds from that screen and a request JSON object.
 */
package com.obrizo.teacheramlapara.ViewModel;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.obrizo.teacheramlapara.Repositories.CommentListRepository;
import com.obrizo.teacheramlapara.View.CommentHere;

import java.util.HashMap;

import org.json.JSONObject;

public class CommentListViewModel extends AndroidViewModel {
    private CommentListRepository commentListRepository;
    public CommentListViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * The public name differs from the repository's getCommentList; it depends on initialize
     * having set the field, or it throws NullPointerException.
     */
    public LiveData<HashMap<String, String>> getCommentListStatus(){
        return commentListRepository.getCommentList();
    }
    public void initialize(CommentHere application, JSONObject reqJsonObj){
        Log.e("init--->", "initialize: "+reqJsonObj.toString() );
        this.commentListRepository = new CommentListRepository(application,reqJsonObj);
    }
}
