/*
 * Lists results for the teacher's students. The stored teacher_id goes to StudentResultViewModel,
 * and each observed result is appended as one row. A row's id is the student_id, its first line
 * joins roll and class, and its second line joins total, GPA and grade. Tapping a row opens
 * ViewResult with that student_id, read back from the row's tag. Back reads the activity_code
 * extra to decide whether to start the dashboard before finishing.
 */
package com.obrizo.teacheramlapara.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Adapter.ScrollStockAdapter;
import com.obrizo.teacheramlapara.Model.Items;
import com.obrizo.teacheramlapara.R;
import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.Utils.PreferenceMangement;
import com.obrizo.teacheramlapara.ViewModel.StudentResultViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The teacher's students' results; a tapped row opens that student's report. Back returns to the
 * profile when its tab opened this (activity_code "00"), otherwise to the dashboard.
 */
public class Results extends AppCompatActivity {
    RecyclerView recyclerView;
    List<Items> results = new ArrayList<>();
    StudentResultViewModel studentResultViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.titleTxt)).setText("Results");
        findViewById(R.id.backImg).setOnClickListener(v -> onBackPressed());

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ScrollStockAdapter(results));
        // ScrollStockAdapter tags each row with its item's id, here the student's.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(row -> startActivity(new Intent(Results.this, ViewResult.class).putExtra("student_id", (String) row.getTag())));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });

        Helper.showLoader(Results.this, "");
        JSONObject object = new JSONObject();
        try {
            object.put("teacher_id", PreferenceMangement.getPreference(this, "teacher_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        studentResultViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(StudentResultViewModel.class);
        studentResultViewModel.initialize(this, object);
        studentResultViewModel.getStudentResultStatus().observe(this, result -> {
            // For example, roll 12 and class Five give "Roll 12, Five", and total 450, gpa 4.5 and
            // grade A give "Total 450, GPA 4.5 (A)".
            results.add(new Items(result.get("student_id"), result.get("student_name"),
                    "Roll " + result.get("roll") + ", " + result.get("class"),
                    "Total " + result.get("total") + ", GPA " + result.get("gpa") + " (" + result.get("grade") + ")"));
            // Only the appended last position is announced, so rows already shown stay bound.
            recyclerView.getAdapter().notifyItemInserted(results.size() - 1);
        });
    }

    @Override
    public void onBackPressed() {
        // With code "00" this only finishes, uncovering the screen below. A missing extra reads as
        // null, which does not equal "00", so that case also goes to the dashboard.
        if (!"00".equals(getIntent().getStringExtra("activity_code"))) {
            startActivity(new Intent(Results.this, DashboardActivity.class));
        }
        finish();
    }
}
