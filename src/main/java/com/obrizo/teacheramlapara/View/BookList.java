/*
 * Shows books in two modes chosen by a spinner. Position 0 pages through all books with the
 * previous and next buttons; any other position lists one class's books, plus that class's
 * download list under a school header. onCreate fills the spinner from the teacher's classes and
 * keeps classIds in step with the spinner labels. Each showPage or showClass call installs new
 * adapters and attaches new view-model observers, which add rows one answer at a time. Tapping a
 * row opens its link with ACTION_VIEW.
 */
package com.obrizo.teacheramlapara.View;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Model.TableData;
import com.obrizo.teacheramlapara.R;
import com.obrizo.teacheramlapara.Utils.PreferenceMangement;
import com.obrizo.teacheramlapara.ViewModel.BookListViewModel;
import com.obrizo.teacheramlapara.ViewModel.FilterBookListViewModel;
import com.obrizo.teacheramlapara.ViewModel.GetDownloadViewModel;
import com.obrizo.teacheramlapara.ViewModel.PaginationBookListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The books: all of them page by page, or one class's books chosen in the spinner, with that class's
 * downloadable list under the school's name and address. A tapped row opens its book's link.
 */
public class BookList extends AppCompatActivity {
    /**
     * recyclerView holds the paged list or one class's list; downloadList holds the chosen class's
     * downloads.
     */
    RecyclerView recyclerView, downloadList;
    Spinner classSpinner;
    TextView headerTxt;
    ArrayAdapter<String> classes;
    /**
     * Parallel to the spinner items: index 0 is the empty id for "All classes", and each class
     * answer adds its id here and its title to the adapter at the same index.
     */
    List<String> classIds = new ArrayList<>();
    /**
     * currentpage counts from 1; totpage starts at 1 and is replaced by the total_page of each
     * page answer.
     */
    int currentpage = 1, totpage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);
        findViewById(R.id.backImg).setOnClickListener(v -> onBackPressed());
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        downloadList = findViewById(R.id.download_list);
        downloadList.setLayoutManager(new LinearLayoutManager(this));
        headerTxt = findViewById(R.id.headerTxt);

        classSpinner = findViewById(R.id.classSpinner);
        classes = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        classes.add("All classes");
        // Keeps classIds aligned with the spinner, so spinner position n maps to classIds.get(n).
        classIds.add("");
        classSpinner.setAdapter(classes);
        // Setting a listener on a spinner normally leads to an initial onItemSelected for position
        // 0, and that call loads the first page; onCreate makes no other call to showPage.
        classSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    showPage();
                } else {
                    showClass(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.previousBtn).setOnClickListener(v -> {
            // Bounded by 1 and totpage, so the buttons do nothing at the ends; for example, with
            // totpage 3, next on page 3 stays on page 3.
            if (currentpage > 1) {
                currentpage--;
                showPage();
            }
        });
        findViewById(R.id.nextBtn).setOnClickListener(v -> {
            if (currentpage < totpage) {
                currentpage++;
                showPage();
            }
        });

        // Each answer is one class, as a map with id and title.
        BookListViewModel bookListViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(BookListViewModel.class);
        bookListViewModel.initialize(this, request("teacher_id", PreferenceMangement.getPreference(this, "teacher_id")));
        bookListViewModel.getBookListStatus().observe(this, schoolClass -> {
            classIds.add(schoolClass.get("id"));
            classes.add(schoolClass.get("title"));
        });
    }

    /**
     * Builds a one-key JSON body. put throws only for a null key or a non-finite number, so the
     * catch is not reached by these calls.
     */
    private JSONObject request(String key, Object value) {
        JSONObject object = new JSONObject();
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /** A new, empty adapter for the list; answers to an earlier request fill only the adapter they were for. */
    private BookAdapter newRows(RecyclerView list) {
        BookAdapter rows = new BookAdapter(new ArrayList<>());
        list.setAdapter(rows);
        return rows;
    }

    /**
     * Loads page currentpage into a new adapter; addRow numbers its rows 1, 2, 3 and so on,
     * whatever the page.
     */
    private void showPage() {
        recyclerView.setVisibility(View.VISIBLE);
        BookAdapter rows = newRows(recyclerView);
        // AndroidViewModelFactory.create makes a new instance on every call rather than reusing a
        // stored one.
        PaginationBookListViewModel pageViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(PaginationBookListViewModel.class);
        pageViewModel.initialize(this, request("current_page", currentpage));
        pageViewModel.getBookListStatus().observe(this, book -> {
            // total_page is read from every book answer; a missing or non-numeric value makes
            // parseInt throw NumberFormatException.
            totpage = Integer.parseInt(book.get("total_page"));
            addRow(rows, book.get("title"), book.get("writer_name"), book.get("link"));
        });
    }

    private void showClass(int position) {
        // The same class_id body feeds both the book list and the download list.
        JSONObject object = request("class_id", classIds.get(position));
        BookAdapter rows = newRows(recyclerView);
        FilterBookListViewModel filterViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(FilterBookListViewModel.class);
        filterViewModel.initialize(this, object, recyclerView, position);
        filterViewModel.getBookListStatus().observe(this, book ->
                addRow(rows, book.get("title"), book.get("writer_name"), book.get("link")));

        // Cleared first, so a class with no downloads shows no header left over from the previous
        // class.
        headerTxt.setText("");
        BookAdapter download = newRows(downloadList);
        GetDownloadViewModel downloadViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(GetDownloadViewModel.class);
        downloadViewModel.initialize(this, object);
        // The repository publishes one shared map, changed in place for each book: copy its values.
        // A spinner may tell a choice twice: only the latest request's answer heads the list.
        downloadViewModel.getDownloadStatus().observe(this, book -> {
            if (downloadList.getAdapter() != download) {
                return;
            }
            // Each download answer rewrites the header with the same school fields.
            headerTxt.setText(book.get("reporttitle") + "\n" + book.get("address1") + "\n" + book.get("address2"));
            // Unlike addRow, this takes the serial number from the server's srlno.
            download.rows.add(new TableData(book.get("srlno"), book.get("title"), book.get("writer_name"), book.get("link")));
            download.notifyItemInserted(download.rows.size() - 1);
        });
    }

    private void addRow(BookAdapter adapter, String title, String writer, String link) {
        // The serial number is the 1-based row count, so the third row gets "3".
        adapter.rows.add(new TableData(String.valueOf(adapter.rows.size() + 1), title, writer, link));
        adapter.notifyItemInserted(adapter.rows.size() - 1);
    }

    @Override
    public void onBackPressed() {
        // Back always starts a new dashboard and closes this screen, instead of returning through
        // the back stack.
        startActivity(new Intent(BookList.this, DashboardActivity.class));
        finish();
    }

    /**
     * Used by both lists; the observers append to rows and then call notifyItemInserted.
     */
    class BookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<TableData> rows;

        BookAdapter(List<TableData> rows) {
            this.rows = rows;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A plain anonymous holder, because binding looks up the row's views by id each time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_book, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TableData row = rows.get(position);
            ((TextView) holder.itemView.findViewById(R.id.srlno)).setText(row.getSrlno());
            ((TextView) holder.itemView.findViewById(R.id.title)).setText(row.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.writer)).setText(row.getWritername());
            // Opens the row's link in whichever app handles ACTION_VIEW for that URI.
            holder.itemView.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(row.getLink()))));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
