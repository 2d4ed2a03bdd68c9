/*
 * Shows one student's details as label and value rows. The "id" extra is posted as student_id to
 * StudentRepository, and each answer map it reports is expanded into fourteen fixed rows for
 * ProfileAdapter. This screen uses the repository directly instead of a view model, and back only
 * finishes it.
 */
package com.obrizo.teacheramlapara.View;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Adapter.ProfileAdapter;
import com.obrizo.teacheramlapara.Model.Profile;
import com.obrizo.teacheramlapara.R;
import com.obrizo.teacheramlapara.Repositories.StudentRepository;
import com.obrizo.teacheramlapara.Utils.Helper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One student's profile and attendance, for the student id in the "id" extra. Back returns to the
 * student list below it.
 */
public class StudentProfile extends AppCompatActivity {
    RecyclerView recyclerView;
    List<Profile> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.titleTxt)).setText("Student Profile");
        findViewById(R.id.backImg).setOnClickListener(v -> finish());

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ProfileAdapter(this, rows));

        Helper.showLoader(StudentProfile.this, "");
        JSONObject object = new JSONObject();
        try {
            // A missing extra gives null here, and org.json's put with a null value removes the
            // key, so the request would then carry no student_id.
            object.put("student_id", getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new StudentRepository(getApplication(), object).getProfileStatus().observe(this, map -> {
            // The loader is dismissed as soon as an answer arrives, before the rows are built.
            Helper.cancelLoader();
            // The rows follow this fixed order. A key missing from the map still adds its row,
            // with a null value.
            rows.add(new Profile("Name", map.get("fullname")));
            rows.add(new Profile("Student Number", map.get("student_number")));
            rows.add(new Profile("Class", map.get("classname")));
            rows.add(new Profile("Section", map.get("section")));
            rows.add(new Profile("Roll", map.get("class_roll")));
            rows.add(new Profile("Version", map.get("version")));
            rows.add(new Profile("Gender", map.get("gender")));
            rows.add(new Profile("Date of Birth", map.get("dob")));
            rows.add(new Profile("Father's Name", map.get("fathersname")));
            rows.add(new Profile("Mother's Name", map.get("mothersname")));
            rows.add(new Profile("Mobile Number", map.get("mobile")));
            rows.add(new Profile("Working Days", map.get("working_days")));
            rows.add(new Profile("Present", map.get("totalattendance")));
            rows.add(new Profile("Absent", map.get("totalabsence")));
            // All fourteen rows are appended together, so the whole list is refreshed instead of
            // being notified one insert at a time.
            recyclerView.getAdapter().notifyDataSetChanged();
        });
    }
}
