/*
 * Exercises the student list and student profile screens: teacher 7's list opened from the
 * dashboard, an empty list for teacher 9, one student's profile with attendance counts, and the
 * loading dialog being dropped when either request fails. studentList is the shared entry. It
 * saves the login, builds the dashboard, clicks its students button and returns the list screen
 * that the click opened. Row texts are read through ScreenTest.rows, which binds each adapter
 * position itself.
 */
package com.obrizo.teacheramlapara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.View.DashboardActivity;
import com.obrizo.teacheramlapara.View.StudentProfile;
import com.obrizo.teacheramlapara.View.ViewStudentProfile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudentsTest extends ScreenTest {
    private ViewStudentProfile studentList(String teacherId) {
        loggedIn(teacherId);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.studentsBtn).performClick();
        return opened(dashboard, ViewStudentProfile.class);
    }

    @Test
    public void listShowsTheTeachersStudentsAndOpensOne() throws Exception {
        ViewStudentProfile screen = studentList("7");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Nusrat Jahan", "Tanvir Hasan"), rows(list, R.id.nameTxt));
        assertEquals(Arrays.asList("Six A, Roll 1", "Six A, Roll 2"), rows(list, R.id.detailsTxt));
        // The list is visible because it has rows; the next test expects it hidden when there are
        // none.
        assertEquals(View.VISIBLE, list.getVisibility());

        // A holder of view type 0 is created and bound to position 1 by hand, so the click goes
        // through the listener set while binding that row; Tanvir Hasan's row must open profile id
        // 102.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        row.itemView.performClick();
        StudentProfile profile = opened(screen, StudentProfile.class);
        // The id extra is how StudentProfile is told which student to show, as the profile test
        // below builds it with id 101.
        assertEquals("102", profile.getIntent().getStringExtra("id"));

        screen.findViewById(R.id.backImg).performClick();
        opened(screen, DashboardActivity.class);
    }

    @Test
    public void teacherWithoutStudentsHidesTheList() throws Exception {
        RecyclerView list = studentList("9").findViewById(R.id.recycler_view);
        // A count of 0 alone would not show that the answer has arrived, so the wait is on the
        // list becoming GONE.
        waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void profileShowsTheStudentAndCountsAttendance() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentProfile.class).putExtra("id", "101");
        StudentProfile profile = Robolectric.buildActivity(StudentProfile.class, intent).setup().get();
        RecyclerView list = profile.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Each row pairs a label in nameTxt with a value in detailsTxt; mapping label to value
        // checks every field without fixing the order of the rows.
        List<String> names = rows(list, R.id.nameTxt), details = rows(list, R.id.detailsTxt);
        Map<String, String> shown = new HashMap<>();
        for (int i = 0; i < names.size(); i++) {
            shown.put(names.get(i), details.get(i));
        }
        assertEquals("Nusrat Jahan", shown.get("Name"));
        assertEquals("Six", shown.get("Class"));
        assertEquals("1", shown.get("Roll"));
        // Four working days split into 3 present and 1 absent, so the two counts add up to the
        // working days.
        assertEquals("4", shown.get("Working Days"));
        assertEquals("3", shown.get("Present"));
        assertEquals("1", shown.get("Absent"));
        profile.findViewById(R.id.backImg).performClick();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void serverErrorsDropTheLoaders() throws Exception {
        // The server throws for this endpoint and answers with status 500 until the next test's
        // reset; loaderGone then waits until the latest dialog stops showing.
        failing("get_student");
        studentList("7");
        loaderGone();
        // The second failure is set only after the list's loader is gone, because loaderGone looks
        // at the latest dialog, which is the profile's from here on.
        failing("student_profile");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentProfile.class).putExtra("id", "101");
        Robolectric.buildActivity(StudentProfile.class, intent).setup();
        loaderGone();
    }
}
