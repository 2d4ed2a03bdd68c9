/*
 * Lists teachers from FilterTeacherListViewModel, which is sent an empty request. Each reported
 * teacher is appended as a row showing the name, the designation, and the subject together with
 * the mobile number. The "id" and "secret_code" extras are kept only to be handed on when leaving:
 * back picks its destination from secret_code and forwards both values.
 */
package com.obrizo.teacheramlapara.View;

import android.content.Intent;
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
import com.obrizo.teacheramlapara.ViewModel.FilterTeacherListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The school's teachers. Opened from TeacherProfile with its "id" and "secret_code", back returns
 * there; opened from the dashboard, back returns to the dashboard.
 */
public class TeacherList extends AppCompatActivity {
    RecyclerView recyclerView;
    List<Items> teachers = new ArrayList<>();
    FilterTeacherListViewModel filterTeacherListViewModel;
    String id;
    int secret_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.titleTxt)).setText("Teachers");
        findViewById(R.id.backImg).setOnClickListener(v -> onBackPressed());
        id = getIntent().getStringExtra("id");
        // A missing extra reads as 0, which is the value that sends back to the dashboard.
        secret_code = getIntent().getIntExtra("secret_code", 0);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ScrollStockAdapter(teachers));

        Helper.showLoader(TeacherList.this, "");
        filterTeacherListViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(FilterTeacherListViewModel.class);
        // The request body is empty, so neither teacher_id nor a filter is sent.
        filterTeacherListViewModel.initialize(this, new JSONObject());
        filterTeacherListViewModel.getTeacherListStatus().observe(this, teacher -> {
            teachers.add(new Items(teacher.get("id"), teacher.get("teacher_name"), teacher.get("designation"),
                    teacher.get("subject") + ", " + teacher.get("mobile_no")));
            // Only the appended last position is announced, so earlier rows stay bound.
            recyclerView.getAdapter().notifyItemInserted(teachers.size() - 1);
        });
    }

    @Override
    public void onBackPressed() {
        // Any nonzero secret_code returns to TeacherProfile. Both extras are forwarded either way,
        // with id null when none was given.
        Intent intent = new Intent(TeacherList.this, secret_code == 0 ? DashboardActivity.class : TeacherProfile.class);
        intent.putExtra("secret_code", secret_code);
        intent.putExtra("id", id);
        startActivity(intent);
        finish();
    }
}
