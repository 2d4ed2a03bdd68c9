/*
 * Lists the logged-in teacher's borrowed library books. The teacher_id stored in preferences is
 * sent to LibraryBookViewModel, and each book the view model reports is appended as one row. The
 * books list and its adapter are wired up before the request goes out, so every observed book only
 * needs to be added to the shared list and announced at its new last position. Back always starts
 * the dashboard and finishes this screen.
 */
package com.obrizo.teacheramlapara.View;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Adapter.ViewSearchLibraryBookListAdapter;
import com.obrizo.teacheramlapara.Model.SearchBook;
import com.obrizo.teacheramlapara.R;
import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.Utils.PreferenceMangement;
import com.obrizo.teacheramlapara.ViewModel.LibraryBookViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The library books lent to the logged-in teacher, with their issue and return dates and status.
 */
public class LibraryBookHistory extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Backs the adapter directly. Rows are only ever appended, in the order the view model
     * delivers them.
     */
    List<SearchBook> books = new ArrayList<>();
    LibraryBookViewModel libraryBookViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.titleTxt)).setText("Library History");
        findViewById(R.id.backImg).setOnClickListener(v -> onBackPressed());

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set on the empty list up front, so later books need only an insert
        // notice, not a new adapter.
        recyclerView.setAdapter(new ViewSearchLibraryBookListAdapter(books));

        Helper.showLoader(LibraryBookHistory.this, "");
        JSONObject object = new JSONObject();
        try {
            object.put("teacher_id", PreferenceMangement.getPreference(this, "teacher_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        libraryBookViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(LibraryBookViewModel.class);
        libraryBookViewModel.initialize(this, object);
        libraryBookViewModel.getBookListStatus().observe(this, book -> {
            String returned = book.get("return_date");
            // With issue date A and return date B the second line reads "A to B"; with an empty
            // return date it is just "A".
            String dates = book.get("issue_date") + (returned.isEmpty() ? "" : " to " + returned);
            books.add(new SearchBook(book.get("book_title"), book.get("writer_name"), book.get("status"), dates));
            // Only the newly appended last index is announced, so rows already shown are not
            // rebound.
            recyclerView.getAdapter().notifyItemInserted(books.size() - 1);
        });
    }

    @Override
    public void onBackPressed() {
        // Back starts a fresh dashboard and finishes, rather than returning to whatever screen
        // lies below.
        startActivity(new Intent(LibraryBookHistory.this, DashboardActivity.class));
        finish();
    }
}
