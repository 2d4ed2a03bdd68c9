/*
 * Runs a three-level cascade of spinners (class, section, subject) whose option lists come from
 * MarksEntryViewModel, then loads and saves a grid of student marks. Each spinner's options are
 * kept in choices as parallel "name" and "id" lists, so id() maps a selected position back to a
 * server id. asked records which parent choice each dependent spinner was last requested for, so
 * stale answers are discarded. request() builds the payload used for the class list, the grid and
 * saving. The grid buttons set Utils.isupdate before loadGrid(), and save() reads both the visible
 * rows and the students list that the grid loaded.
 */
package com.obrizo.teacheramlapara.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Adapter.MarksListAdapter;
import com.obrizo.teacheramlapara.R;
import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.Utils.PreferenceMangement;
import com.obrizo.teacheramlapara.Utils.Utils;
import com.obrizo.teacheramlapara.ViewModel.InsertResultViewModel;
import com.obrizo.teacheramlapara.ViewModel.MarksEntryViewModel;
import com.obrizo.teacheramlapara.ViewModel.StudentMarksEntryViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks entry: choose a class, a section and a subject, load the grid of the section's students,
 * type marks and save them; with Utils.isupdate, the grid and saving are of the stored marks.
 */
public class MarksEntry extends AppCompatActivity {
    Spinner classSpinner, sectionSpinner, subjectSpinner;
    RecyclerView recyclerView;
    MarksEntryViewModel marksEntryViewModel;
    /**
     * Per spinner, the last list filled into it: "name" feeds the dropdown, and "id" holds the
     * matching ids at the same positions.
     */
    HashMap<Spinner, HashMap<String, ArrayList<String>>> choices = new HashMap<>();
    /**
     * For the section and subject spinners, the parent choice last requested for them: a class id,
     * or a class id and a section id joined by a slash.
     */
    HashMap<Spinner, String> asked = new HashMap<>();
    /**
     * Rows of the loaded grid, indexed by adapter position; save() reads each row's stored marks
     * and result_sheet_id from here.
     */
    ArrayList<HashMap<String, String>> students;
    /**
     * Its keys name the mark fields; save() reads one EditText per key in every row.
     */
    HashMap<String, String> formFields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marks_entry);
        classSpinner = findViewById(R.id.classSpinner);
        sectionSpinner = findViewById(R.id.sectionSpinner);
        subjectSpinner = findViewById(R.id.subjectSpinner);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AdapterView.OnItemSelectedListener chosen = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner may tell the same choice twice; only the answer to its latest choice fills the next spinner.
                Spinner next = parent == classSpinner ? sectionSpinner : subjectSpinner;
                // For example, class id 7 and then section id 3 give the subject spinner the key
                // "7/3", so changing the section changes the key even within the same class.
                String choice = parent == classSpinner ? id(classSpinner) : id(classSpinner) + "/" + id(sectionSpinner);
                // Map.put returns the previous key, so a repeat of the same choice stores the key
                // and returns without sending a second request.
                if (choice.equals(asked.put(next, choice))) {
                    return;
                }
                (parent == classSpinner ? marksEntryViewModel.getSectionStatus(id(classSpinner))
                        : marksEntryViewModel.getSubjectStatus(id(classSpinner), id(sectionSpinner)))
                        .observe(MarksEntry.this, list -> {
                            // The key is compared with the current entry, not with the one
                            // captured when the request was sent, so an observer from an earlier
                            // choice stays attached but fills nothing.
                            if (choice.equals(asked.get(next))) {
                                fill(next, list);
                            }
                        });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        classSpinner.setOnItemSelectedListener(chosen);
        // The subject spinner gets no listener, because its choice is only read when request()
        // runs.
        sectionSpinner.setOnItemSelectedListener(chosen);
        findViewById(R.id.gridBtn).setOnClickListener(v -> {
            // Utils.isupdate is shared state that save() reads later, so whichever grid button was
            // pressed last decides how empty fields are saved.
            Utils.isupdate = false;
            loadGrid();
        });
        findViewById(R.id.editGridBtn).setOnClickListener(v -> {
            Utils.isupdate = true;
            loadGrid();
        });
        findViewById(R.id.saveBtn).setOnClickListener(v -> save());

        marksEntryViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(MarksEntryViewModel.class);
        // No subject is selected yet, so this first request carries only teacher_id.
        marksEntryViewModel.initialize(this, request());
        marksEntryViewModel.getClassStatus().observe(this, list -> fill(classSpinner, list));
    }

    private void fill(Spinner spinner, HashMap<String, ArrayList<String>> list) {
        choices.put(spinner, list);
        // A new adapter resets the selection, and the resulting item-selected callback on the
        // class or section spinner requests the next level in turn.
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, list.get("name")));
    }

    private String id(Spinner spinner) {
        // Precondition: the spinner must already have been filled, since its id list is looked up
        // at the selected position.
        return choices.get(spinner).get("id").get(spinner.getSelectedItemPosition());
    }

    /** The teacher, and the chosen class, section and subject once a subject is chosen. */
    private JSONObject request() {
        JSONObject object = new JSONObject();
        try {
            object.put("teacher_id", PreferenceMangement.getPreference(this, "teacher_id"));
            // A position of -1 means the subject spinner is still empty. The subject spinner is
            // only filled after a class and a section are chosen, so their ids exist whenever a
            // subject does.
            if (subjectSpinner.getSelectedItemPosition() >= 0) {
                object.put("class_id", id(classSpinner));
                object.put("section_id", id(sectionSpinner));
                object.put("subject_id", id(subjectSpinner));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private void loadGrid() {
        JSONObject object = request();
        // Without a chosen subject there is nothing to load, and no loader is shown.
        if (!object.has("subject_id")) {
            return;
        }
        // The last grid goes at once, so that its rows are never saved under another choice.
        recyclerView.setAdapter(null);
        Helper.showLoader(MarksEntry.this, "");
        // Each load creates a new view model instance from the factory, so every grid request has
        // its own LiveData.
        StudentMarksEntryViewModel studentMarksEntryViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(StudentMarksEntryViewModel.class);
        studentMarksEntryViewModel.initialize(this, object);
        studentMarksEntryViewModel.getStatus().observe(this, grid -> {
            Helper.cancelLoader();
            students = grid.get("student_arry");
            // Only the first form element's keys are used as the fields save() collects.
            formFields = grid.get("form_element").get(0);
            MarksListAdapter adapter = new MarksListAdapter(this, students, grid);
            adapter.setFormField(grid.get("form_element"));
            recyclerView.setAdapter(adapter);
        });
    }

    /** Posts each row with a typed mark; in update mode an empty field keeps its stored mark, which the grid does not show. */
    private void save() {
        JSONObject object = request();
        JSONArray results = new JSONArray();
        try {
            // Only child views currently laid out are visited; getChildAdapterPosition maps each
            // one back to its row in students.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View row = recyclerView.getChildAt(i);
                int position = recyclerView.getChildAdapterPosition(row);
                JSONObject marks = new JSONObject();
                boolean typed = false;
                for (String field : formFields.keySet()) {
                    // A field with key k in adapter row 4 is found by the tag "k_4".
                    String mark = ((EditText) row.findViewWithTag(field + "_" + position)).getText().toString().trim();
                    if (mark.isEmpty() && Utils.isupdate) {
                        mark = students.get(position).get(field);
                    }
                    // A row is posted if any of its fields ends up non-empty, so in update mode a
                    // row that has stored marks is sent again even when nothing was typed.
                    typed |= !mark.isEmpty();
                    marks.put(field, mark);
                }
                if (typed) {
                    // The student id comes from the tag on the row's linearmain view, while
                    // result_sheet_id comes from the loaded student at the same position.
                    results.put(new JSONObject().put("student_id", row.findViewById(R.id.linearmain).getTag())
                            .put("result_sheet_id", students.get(position).get("result_sheet_id")).put("marks", marks));
                }
            }
            // results may be empty when no row has a mark; the request is still sent.
            object.put("results", results);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Helper.showLoader(MarksEntry.this, "");
        InsertResultViewModel insertResultViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(InsertResultViewModel.class);
        insertResultViewModel.initialize(this, object);
        insertResultViewModel.getStatus().observe(this, answer -> {
            Helper.cancelLoader();
            Toast.makeText(MarksEntry.this, answer.get("message"), Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void onBackPressed() {
        // Back always starts the dashboard and finishes this screen.
        startActivity(new Intent(MarksEntry.this, DashboardActivity.class));
        finish();
    }
}
