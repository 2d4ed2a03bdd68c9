/*
 * Shows the school's notices in a vertical list. The stored teacher_id is sent to
 * NoticeViewVerticalModel, and each notice it reports is appended as one ScrollStockAdapter row
 * built from its id, title, date and description. Rows are only ever appended, each announced by
 * its position. Back always starts the dashboard and finishes.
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
import com.obrizo.teacheramlapara.Utils.PreferenceMangement;
import com.obrizo.teacheramlapara.ViewModel.NoticeViewVerticalModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All the school's notices, one under another.
 */
public class Seemore extends AppCompatActivity {
    RecyclerView recyclerView;
    List<Items> notices = new ArrayList<>();
    NoticeViewVerticalModel noticeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.titleTxt)).setText("Notices");
        findViewById(R.id.backImg).setOnClickListener(v -> onBackPressed());

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the notices list itself, so appending to that list and sending a
        // notice is enough to show a new row.
        recyclerView.setAdapter(new ScrollStockAdapter(notices));

        Helper.showLoader(Seemore.this, "");
        JSONObject object = new JSONObject();
        try {
            object.put("teacher_id", PreferenceMangement.getPreference(this, "teacher_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        noticeViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(NoticeViewVerticalModel.class);
        noticeViewModel.initialize(this, object);
        noticeViewModel.getNoticeStatusValue().observe(this, notice -> {
            // Items takes an id, a title and two text lines; here the date fills the first line
            // and the description the second.
            notices.add(new Items(notice.get("id"), notice.get("title"), notice.get("date"), notice.get("description")));
            // Only the new last index is announced, so earlier notices are not rebound.
            recyclerView.getAdapter().notifyItemInserted(notices.size() - 1);
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Seemore.this, DashboardActivity.class));
        finish();
    }
}
