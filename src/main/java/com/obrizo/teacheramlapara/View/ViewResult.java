/*
 * Shows a result report for the student_id extra. ReportResultViewModel answers with a map of
 * lists: its "student" entries rewrite the title, and each of its "subjects" entries becomes one
 * row. The title starts as "Result" and is replaced with the student's totals once the report
 * arrives.
 */
package com.obrizo.teacheramlapara.View;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Adapter.ScrollStockAdapter;
import com.obrizo.teacheramlapara.Model.Items;
import com.obrizo.teacheramlapara.R;
import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.ViewModel.ReportResultViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One student's result report (extra "student_id"): the student's GPA, then one row per subject.
 */
public class ViewResult extends AppCompatActivity {
    RecyclerView recyclerView;
    List<Items> subjects = new ArrayList<>();
    ReportResultViewModel reportResultViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Kept in a local so that the observer can overwrite the heading later.
        TextView title = findViewById(R.id.titleTxt);
        title.setText("Result");
        findViewById(R.id.backImg).setOnClickListener(v -> onBackPressed());

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ScrollStockAdapter(subjects));

        Helper.showLoader(ViewResult.this, "");
        JSONObject object = new JSONObject();
        try {
            object.put("student_id", getIntent().getStringExtra("student_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportResultViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(ReportResultViewModel.class);
        reportResultViewModel.initialize(this, object);
        reportResultViewModel.getReportStatus().observe(this, report -> {
            // Every student entry rewrites the title, so with several entries the last one is
            // shown, and with none the title stays "Result".
            for (HashMap<String, String> s : report.get("student")) {
                // Name N, total 450, gpa 4.5 and grade A give "N: total 450, GPA 4.5 (A)".
                title.setText(s.get("student_name") + ": total " + s.get("total") + ", GPA " + s.get("gpa") + " (" + s.get("grade") + ")");
            }
            for (HashMap<String, String> r : report.get("subjects")) {
                // The subject name serves as both the row's id and its title.
                subjects.add(new Items(r.get("subject"), r.get("subject"),
                        "Full marks " + r.get("full_marks") + ", total " + r.get("total") + ", class highest " + r.get("class_highest") + ", GP " + r.get("gp"),
                        "First term " + r.get("first_term") + ", second term " + r.get("second_term") + ", average " + r.get("average")
                                + ", grade " + r.get("lg") + ", class highest average " + r.get("class_highest_average")));
            }
            // The rows from a report are appended together, and then the whole list is redrawn
            // once.
            recyclerView.getAdapter().notifyDataSetChanged();
        });
    }
}
