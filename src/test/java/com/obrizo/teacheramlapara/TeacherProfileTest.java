/*
 * Tests the teacher profile screen: its fields and the dial intent from the mobile row, the bottom
 * tabs to results, class routine and the teacher list, and where back leads. Back depends on the
 * secret_code extra: 1 returns to the dashboard, and 2 returns to the student profile named by the
 * id extra. profile builds the screen for teacher 7 with a given code and id 101, then waits until
 * its rows have an adapter. tab clicks a child of the bottom navigation view by its position.
 */
package com.obrizo.teacheramlapara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.View.DashboardActivity;
import com.obrizo.teacheramlapara.View.Results;
import com.obrizo.teacheramlapara.View.StudentProfile;
import com.obrizo.teacheramlapara.View.TeacherClassRoutine;
import com.obrizo.teacheramlapara.View.TeacherList;
import com.obrizo.teacheramlapara.View.TeacherProfile;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class TeacherProfileTest extends ScreenTest {
    private TeacherProfile profile(int secretCode) throws InterruptedException {
        loggedIn("7");
        Intent intent = new Intent().putExtra("secret_code", secretCode).putExtra("id", "101");
        TeacherProfile profile = Robolectric.buildActivity(TeacherProfile.class, intent).setup().get();
        RecyclerView rows = profile.findViewById(R.id.recycleView);
        // The adapter being set is the sign that the profile answer has arrived and the fields are
        // filled.
        waitFor(() -> rows.getAdapter() != null);
        return profile;
    }

    private static void tab(android.app.Activity screen, int position) {
        ((ViewGroup) screen.findViewById(R.id.bottom_navigation)).getChildAt(position).performClick();
    }

    @Test
    public void profileShowsTheTeacherAndDialsTheMobileNumber() throws Exception {
        TeacherProfile profile = profile(1);
        assertEquals("Rahima Akter", ((TextView) profile.findViewById(R.id.name)).getText().toString());
        assertEquals("Senior Teacher", ((TextView) profile.findViewById(R.id.designation)).getText().toString());
        RecyclerView rows = profile.findViewById(R.id.recycleView);
        assertEquals(Arrays.asList("Name", "Date of Birth", "Gender", "Blood Group", "Religion", "Address", "Mobile Number", "Email", "Subject"),
                rows(rows, R.id.nameTxt));
        // The row shows 8801711223344, while the dial intent below carries tel:01711223344, so the
        // first two digits are dropped when dialing.
        assertEquals("8801711223344", rows(rows, R.id.detailsTxt).get(6));

        RecyclerView.ViewHolder mobile = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(mobile, 6);
        // The click goes to the details text of the bound mobile row, where the dial listener is
        // expected.
        mobile.itemView.findViewById(R.id.detailsTxt).performClick();
        Intent dial = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01711223344", dial.getDataString());
    }

    @Test
    public void tabsOpenResultsRoutineAndTeachers() throws Exception {
        TeacherProfile profile = profile(1);
        tab(profile, 1);
        // peek leaves the intent queued, so opened can still take it next; code 00 makes the back
        // button of Results only finish.
        assertEquals("00", shadowOf(profile).peekNextStartedActivity().getStringExtra("activity_code"));
        opened(profile, Results.class);
        tab(profile, 2);
        TeacherClassRoutine routine = opened(profile, TeacherClassRoutine.class);
        // Back from the routine starts the dashboard rather than returning to the profile.
        routine.onBackPressed();
        opened(routine, DashboardActivity.class);

        tab(profile, 3);
        // Unlike the results and routine tabs, the teachers tab is checked to finish the profile
        // as it opens the list.
        assertTrue(profile.isFinishing());
        TeacherList teachers = opened(profile, TeacherList.class);
        RecyclerView list = teachers.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Rahima Akter", "Abdul Karim"), rows(list, R.id.title));
        teachers.onBackPressed();
        // Back from the teacher list starts a new profile with secret code 1, the dashboard route.
        assertEquals(1, opened(teachers, TeacherProfile.class).getIntent().getIntExtra("secret_code", 0));
    }

    @Test
    public void backFollowsTheSecretCode() throws Exception {
        TeacherProfile fromDashboard = profile(1);
        // A key other than back is not consumed, which the false return shows.
        assertFalse(fromDashboard.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        fromDashboard.findViewById(R.id.backImg).performClick();
        opened(fromDashboard, DashboardActivity.class);

        TeacherProfile fromStudent = profile(2);
        // With code 2, the back key starts StudentProfile with the id the profile was opened with,
        // 101.
        fromStudent.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("101", shadowOf(fromStudent).peekNextStartedActivity().getStringExtra("id"));
        opened(fromStudent, StudentProfile.class);
    }

    @Test
    public void serverErrorDropsTheLoader() throws Exception {
        loggedIn("7");
        failing("myprofile");
        Robolectric.buildActivity(TeacherProfile.class, new Intent().putExtra("secret_code", 1)).setup();
        // Even when the profile request fails, the loading dialog must be dismissed.
        loaderGone();
    }

    @Test
    public void dashboardTabOpensTheProfileThatReturnsToIt() {
        loggedIn("7");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Tab 4 of the dashboard opens the profile with secret code 1, the code whose back returns
        // to the dashboard.
        tab(dashboard, 4);
        assertEquals(1, opened(dashboard, TeacherProfile.class).getIntent().getIntExtra("secret_code", 0));
    }
}
