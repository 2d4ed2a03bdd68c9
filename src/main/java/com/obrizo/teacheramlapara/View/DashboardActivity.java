/*
 * Sets up the home screen. It colours the status bar, lists the notices in a horizontal
 * RecyclerView, wires each dashboard button to open its screen and builds a five-tab bottom bar.
 * The notices come from NoticeViewModel using the saved teacher id, and each answer is appended as
 * one Items row. Tab 0 opens nothing; tabs 1 to 4 start their screens, some of them with extras.
 */
package com.obrizo.teacheramlapara.View;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Adapter.ScrollStockAdapter;
import com.obrizo.teacheramlapara.Model.Items;
import com.obrizo.teacheramlapara.R;
import com.obrizo.teacheramlapara.Utils.BottomBarItem;
import com.obrizo.teacheramlapara.Utils.BottomNavigationBar;
import com.obrizo.teacheramlapara.Utils.Helper;
import com.obrizo.teacheramlapara.Utils.PreferenceMangement;
import com.obrizo.teacheramlapara.Utils.Utils;
import com.obrizo.teacheramlapara.ViewModel.NoticeViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen after login: the school's notices side by side, and the ways to every other screen.
 */
public class DashboardActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * The notice adapter's backing list; each answer appends one item and then notifies the
     * adapter.
     */
    List<Items> notices = new ArrayList<>();
    NoticeViewModel noticeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // true keeps the status bar visible and colours it with textcolor, the same colour the
        // selected tab uses.
        Utils.adjustFullScreen(DashboardActivity.this, R.color.textcolor, true);

        recyclerView = findViewById(R.id.recycler_view);
        // Horizontal, so the notices sit side by side and scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new ScrollStockAdapter(notices));

        // Each button opens its screen on top of the dashboard; BookList, ChangePassword and
        // CommentHere start a new dashboard on back and finish themselves.
        entry(R.id.seeMoreBtn, Seemore.class);
        entry(R.id.studentsBtn, ViewStudentProfile.class);
        entry(R.id.commentBtn, CommentHere.class);
        entry(R.id.changePasswordBtn, ChangePassword.class);
        entry(R.id.calendarBtn, AcademicCalender.class);
        entry(R.id.syllabusBtn, Syllabus_List.class);
        entry(R.id.librarySearchBtn, LibraryBookSearch.class);
        entry(R.id.libraryHistoryBtn, LibraryBookHistory.class);
        entry(R.id.resultsBtn, Results.class);
        entry(R.id.bookListBtn, BookList.class);
        entry(R.id.marksEntryBtn, MarksEntry.class);
        getNotices();

        BottomNavigationBar bottomNavigationView = findViewById(R.id.bottom_navigation);
        // The order of the tabs fixes the indexes the listener checks: 0 home, 1 results, 2
        // routine, 3 teacher list, 4 profile.
        bottomNavigationView.addTab(new BottomBarItem(R.drawable.selectedhome, R.string.home));
        bottomNavigationView.addTab(new BottomBarItem(R.drawable.exams, R.string.result));
        bottomNavigationView.addTab(new BottomBarItem(R.drawable.course, R.string.routine));
        bottomNavigationView.addTab(new BottomBarItem(R.drawable.teacherlist, R.string.teacherlist));
        bottomNavigationView.addTab(new BottomBarItem(R.drawable.profiledefault, R.string.profile));
        // Selected before the listener is set, and selectTab never calls the listener, so nothing
        // opens here.
        bottomNavigationView.selectTab(0, true);
        bottomNavigationView.setOnSelectListener(pos -> {
            // Tapping the home tab only selects it again. The Results screen opened from this tab
            // gets activity_code "00", while the dashboard's results button sends no extra.
            if (pos == 1) {
                startActivity(new Intent(this, Results.class).putExtra("activity_code", "00"));
            } else if (pos == 2) {
                startActivity(new Intent(this, TeacherClassRoutine.class).putExtra("activity_code", "00"));
            } else if (pos == 3) {
                startActivity(new Intent(this, TeacherList.class));
            } else if (pos == 4) {
                startActivity(new Intent(this, TeacherProfile.class).putExtra("secret_code", 1));
            }
        });
    }

    /**
     * Each tap starts a new instance of the screen, with no extras.
     */
    private void entry(int buttonId, Class<?> screen) {
        findViewById(buttonId).setOnClickListener(v -> startActivity(new Intent(DashboardActivity.this, screen)));
    }

    private void getNotices() {
        Helper.showLoader(DashboardActivity.this, "");
        JSONObject object = new JSONObject();
        try {
            // The saved teacher id, or "0" when none was stored.
            object.put("teacher_id", PreferenceMangement.getPreference(this, "teacher_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        noticeViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(NoticeViewModel.class);
        noticeViewModel.initialize(this, object);
        // One callback per notice, so the notices appear in arrival order.
        noticeViewModel.getNoticeStatusValue().observe(this, notice -> {
            notices.add(new Items(notice.get("id"), notice.get("title"), notice.get("date"), notice.get("description")));
            recyclerView.getAdapter().notifyItemInserted(notices.size() - 1);
        });
    }
}
