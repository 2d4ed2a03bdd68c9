/*
 * Lists the teacher's comments and posts new ones. onCreate loads the list through
 * CommentListViewModel, and its observer appends one Items row for each answer. postComment sends
 * the teacher id and the typed text through SaveCommentViewModel. On a success status it clears
 * the field and the list and asks the list view model again, so the observer added in onCreate
 * refills the list.
 */
package com.obrizo.teacheramlapara.View;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Adapter.ScrollStockAdapter;
import com.obrizo.teacheramlapara.Model.Items;
import com.obrizo.teacheramlapara.R;
import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.Utils.PreferenceMangement;
import com.obrizo.teacheramlapara.ViewModel.CommentListViewModel;
import com.obrizo.teacheramlapara.ViewModel.SaveCommentViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The teacher's comments, each with its date and the reply if any, and a field to post a new one.
 */
public class CommentHere extends AppCompatActivity {
    RecyclerView recyclerView;
    EditText commentEdt;
    /**
     * The adapter's backing list; the observers add to it and then notify the adapter.
     */
    List<Items> comments = new ArrayList<>();
    CommentListViewModel commentListViewModel;
    SaveCommentViewModel saveCommentViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ((TextView) findViewById(R.id.titleTxt)).setText("Comments");
        findViewById(R.id.backImg).setOnClickListener(v -> onBackPressed());
        commentEdt = findViewById(R.id.commentEdt);
        findViewById(R.id.sendBtn).setOnClickListener(v -> postComment());

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ScrollStockAdapter(comments));

        Helper.showLoader(CommentHere.this, "");
        commentListViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(CommentListViewModel.class);
        commentListViewModel.initialize(this, teacher());
        // Each answer is one comment, and rows are appended in arrival order.
        commentListViewModel.getCommentListStatus().observe(this, comment -> {
            // The Items fields here are the id, the comment text, its date and the reply.
            comments.add(new Items(comment.get("id"), comment.get("comment"), comment.get("comment_date"), comment.get("reply")));
            recyclerView.getAdapter().notifyItemInserted(comments.size() - 1);
        });
    }

    /**
     * Builds a new object on each call, so postComment can add the comment without touching the
     * body sent for the list.
     */
    private JSONObject teacher() {
        JSONObject object = new JSONObject();
        try {
            object.put("teacher_id", PreferenceMangement.getPreference(this, "teacher_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private void postComment() {
        Helper.showLoader(CommentHere.this, "");
        JSONObject object = teacher();
        try {
            // Sent untrimmed, unlike the passwords in ChangePassword.
            object.put("comment", commentEdt.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new view model for each post, so each post's status is handled by its own observer.
        saveCommentViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(SaveCommentViewModel.class);
        saveCommentViewModel.initialize(this, object);
        saveCommentViewModel.getStatus().observe(this, status -> {
            Helper.cancelLoader();
            Toast.makeText(CommentHere.this, "" + status.get("message"), Toast.LENGTH_SHORT).show();
            // The comparison ignores case, so "SUCCESS" also counts as success.
            if (status.get("status").equalsIgnoreCase("success")) {
                commentEdt.setText("");
                // The list's observer stays; asking again reloads it with the new comment.
                comments.clear();
                // The list is emptied before the reload, so the old rows are not shown twice.
                recyclerView.getAdapter().notifyDataSetChanged();
                // A second loader for the reload; showLoader replaces any loader that is still
                // showing.
                Helper.showLoader(CommentHere.this, "");
                commentListViewModel.getCommentListStatus();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always starts a new dashboard and finishes this screen.
        startActivity(new Intent(CommentHere.this, DashboardActivity.class));
        finish();
    }
}
