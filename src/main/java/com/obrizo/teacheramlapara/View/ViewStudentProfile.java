/*
 * Lists the logged-in teacher's students and opens a profile for the one tapped. onCreate sets up
 * the list over two parallel lists, `students` and `ids`. It sends the stored teacher_id to
 * StudentListViewModel and observes its status. Each student map that arrives appends one id and
 * one Profile, then announces one inserted row. A tap reads `ids` at the bound position, so both
 * lists must keep the same length and order.
 */
package com.obrizo.teacheramlapara.View;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Adapter.ProfileAdapter;
import com.obrizo.teacheramlapara.Model.Profile;
import com.obrizo.teacheramlapara.R;
import com.obrizo.teacheramlapara.Utils.PreferenceMangement;
import com.obrizo.teacheramlapara.ViewModel.StudentListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The teacher's students, one row each (name, class, section and roll); a tapped row opens that
 * student's profile.
 */
public class ViewStudentProfile extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * These are the rows the adapter shows; index i here and index i in `ids` are the same
     * student.
     */
    List<Profile> students = new ArrayList<>();
    List<String> ids = new ArrayList<>();
    StudentListViewModel studentListViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.titleTxt)).setText("Students");
        findViewById(R.id.backImg).setOnClickListener(v -> onBackPressed());

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ProfileAdapter(this, students) {
            @Override
            public void onBindViewHolder(ProfileHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The listener is reset on every bind, so a recycled row opens the student it now
                // shows, not the one it showed before.
                holder.itemView.setOnClickListener(v -> startActivity(
                        new Intent(ViewStudentProfile.this, StudentProfile.class).putExtra("id", ids.get(position))));
            }
        });

        JSONObject object = new JSONObject();
        try {
            // If put throws, the trace is printed and the request goes out without teacher_id.
            object.put("teacher_id", PreferenceMangement.getPreference(this, "teacher_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The factory's create builds a fresh view model on every onCreate instead of fetching a
        // retained one.
        studentListViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(StudentListViewModel.class);
        studentListViewModel.initialize(this, object, recyclerView);
        studentListViewModel.getStudentListStatus().observe(this, student -> {
            ids.add(student.get("id"));
            // For example, classname "Eight", section "B" and class_roll "4" give the subtitle
            // "Eight B, Roll 4".
            students.add(new Profile(student.get("first_name") + " " + student.get("last_name"),
                    student.get("classname") + " " + student.get("section") + ", Roll " + student.get("class_roll")));
            // The new row's index is size minus one, e.g. 2 for the third student, matching the id
            // just appended to `ids`.
            recyclerView.getAdapter().notifyItemInserted(students.size() - 1);
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(ViewStudentProfile.this, DashboardActivity.class));
        finish();
    }
}
