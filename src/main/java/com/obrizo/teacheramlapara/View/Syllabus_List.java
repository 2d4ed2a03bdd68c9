/*
 * Lists syllabus entries and lets each one be opened or saved as a file. load() switches between
 * SyllabusListViewModel for the full list and FilterSyllabusListViewModel for a typed class name.
 * It keeps the current LiveData in rows, so a new search detaches the old one before the shared
 * syllabi list is cleared. The inner adapter binds each entry to view() and download(). view()
 * asks ViewPdfViewModel for a link and hands it to an ACTION_VIEW intent; download() asks
 * DownloadPdfViewModel and copies the link's bytes to a file on a background thread. Every request
 * is built by request() and always carries the stored teacher_id.
 */
package com.obrizo.teacheramlapara.View;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Model.Syllabus;
import com.obrizo.teacheramlapara.R;
import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.Utils.PreferenceMangement;
import com.obrizo.teacheramlapara.ViewModel.DownloadPdfViewModel;
import com.obrizo.teacheramlapara.ViewModel.FilterSyllabusListViewModel;
import com.obrizo.teacheramlapara.ViewModel.SyllabusListViewModel;
import com.obrizo.teacheramlapara.ViewModel.ViewPdfViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The school's syllabus, all of it or one class's. Each row's file can be opened in the device's viewer or
 * saved under external storage in MySyllabus.
 */
public class Syllabus_List extends AppCompatActivity {
    RecyclerView recyclerView;
    EditText classEdt;
    List<Syllabus> syllabi = new ArrayList<>();
    /**
     * The LiveData currently feeding syllabi; null until the first load.
     */
    LiveData<HashMap<String, String>> rows;
    /**
     * One factory is reused for every view model on this screen, and each create call returns a
     * new instance.
     */
    ViewModelProvider.AndroidViewModelFactory factory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syllabus_list);
        findViewById(R.id.backImg).setOnClickListener(v -> onBackPressed());
        classEdt = findViewById(R.id.classEdt);
        // The text is trimmed, so blank input or input of only spaces reloads the full list
        // instead of filtering.
        findViewById(R.id.filterBtn).setOnClickListener(v -> load(classEdt.getText().toString().trim()));
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SyllabusAdapter());
        load("");
    }

    /** Lists every syllabus, or only the class's when one is given. */
    private void load(String className) {
        if (rows != null) {
            // Detaching first keeps the previous search's rows from landing in the list after it
            // has been cleared.
            rows.removeObservers(this);
        }
        syllabi.clear();
        // The clear is announced before the new request, so no stale rows stay on screen while it
        // loads.
        recyclerView.getAdapter().notifyDataSetChanged();
        Helper.showLoader(this, "");
        if (className.isEmpty()) {
            SyllabusListViewModel syllabusListViewModel = factory.create(SyllabusListViewModel.class);
            syllabusListViewModel.initialize(this, request(null, null));
            rows = syllabusListViewModel.getSyllabusListStatus();
        } else {
            FilterSyllabusListViewModel filterSyllabusListViewModel = factory.create(FilterSyllabusListViewModel.class);
            filterSyllabusListViewModel.initialize(this, request("class_name", className));
            rows = filterSyllabusListViewModel.getSyllabusListStatus();
        }
        rows.observe(this, row -> {
            syllabi.add(new Syllabus(row.get("srlno"), row.get("classname"), row.get("title")));
            recyclerView.getAdapter().notifyItemInserted(syllabi.size() - 1);
        });
    }

    private JSONObject request(String key, String value) {
        JSONObject object = new JSONObject();
        try {
            object.put("teacher_id", PreferenceMangement.getPreference(this, "teacher_id"));
            // A null key sends teacher_id alone, as load() does for the full list.
            if (key != null) {
                object.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private void view(Syllabus syllabus) {
        ViewPdfViewModel viewPdfViewModel = factory.create(ViewPdfViewModel.class);
        viewPdfViewModel.initialize(this, request("srlno", syllabus.getSrlno()));
        viewPdfViewModel.getDownloadpdf().observe(this, answer -> {
            // The answer carries either pdf_link or a message, and the message is shown when there
            // is no link.
            if (answer.containsKey("pdf_link")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(answer.get("pdf_link"))));
            } else {
                Toast.makeText(this, answer.get("message"), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void download(Syllabus syllabus) {
        DownloadPdfViewModel downloadPdfViewModel = factory.create(DownloadPdfViewModel.class);
        downloadPdfViewModel.initialize(this, request("srlno", syllabus.getSrlno()));
        downloadPdfViewModel.getDownloadpdf().observe(this, answer -> {
            if (answer.containsKey("pdf_link")) {
                // The copy runs on a new thread because save() opens a network stream, which
                // Android does not allow on the main thread.
                new Thread(() -> save(answer.get("pdf_link"))).start();
            } else {
                Toast.makeText(this, answer.get("message"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Copies the linked file to MySyllabus under external storage, as AcademicCalender saves its image. */
    private void save(String link) {
        File folder = new File(Environment.getExternalStorageDirectory(), "MySyllabus");
        // mkdir's result is not checked. An existing folder is fine, and a folder that cannot be
        // made leads to an IOException when the file is opened, so the "Download failed" message
        // is shown.
        folder.mkdir();
        // The file is named after the link's last path segment, so a link whose path ends in a.pdf
        // is saved as MySyllabus/a.pdf, and FileOutputStream replaces any earlier file with that
        // name.
        File file = new File(folder, Uri.parse(link).getLastPathSegment());
        String message = "Syllabus downloaded to MySyllabus/" + file.getName();
        // try-with-resources closes both streams even on failure. Any IOException, from the
        // network or from the file, replaces the success message.
        try (InputStream in = new URL(link).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            // The bytes are copied in 1024-byte chunks until read returns -1 at the end of the
            // stream, writing only the n bytes actually read each time.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            message = "Download failed";
        }
        // An effectively final copy is needed because message is reassigned, and a lambda cannot
        // capture a reassigned variable.
        String shown = message;
        // Toasts must be shown from the main thread, so the result is posted back there.
        runOnUiThread(() -> Toast.makeText(this, shown, Toast.LENGTH_LONG).show());
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Syllabus_List.this, DashboardActivity.class));
        finish();
    }

    class SyllabusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous ViewHolder is enough because each bind looks up its views by id.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_syllabus, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Syllabus syllabus = syllabi.get(position);
            ((TextView) holder.itemView.findViewById(R.id.syllabusTxt)).setText(syllabus.getSrlno() + ". " + syllabus.getClassname() + ": " + syllabus.getRead());
            // The listeners are reset on every bind, so a recycled row acts on the syllabus it now
            // shows.
            holder.itemView.findViewById(R.id.viewBtn).setOnClickListener(v -> view(syllabus));
            holder.itemView.findViewById(R.id.downloadBtn).setOnClickListener(v -> download(syllabus));
        }

        @Override
        public int getItemCount() {
            return syllabi.size();
        }
    }
}
