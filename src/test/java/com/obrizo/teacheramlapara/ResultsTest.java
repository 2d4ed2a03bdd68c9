/*
 * Drives the results screens under Robolectric: the class list opened from the dashboard, one
 * student's report opened from a tapped row, and what the back button does on each route. Each
 * test saves teacher 7's login, builds an activity, waits with waitFor while the main looper
 * delivers the server's answers, then reads row texts through rows, which binds every adapter
 * position into a fresh holder. The expected texts match the data the server is reset to before
 * each test.
 */
package com.obrizo.teacheramlapara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.View.DashboardActivity;
import com.obrizo.teacheramlapara.View.Results;
import com.obrizo.teacheramlapara.View.ViewResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class ResultsTest extends ScreenTest {
    @Test
    public void resultsListTheClassByRollAndOpenATappedStudentsReport() throws Exception {
        // Saved before the dashboard is built, so the login exists when the screens read it.
        loggedIn("7");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.resultsBtn).performClick();
        Results results = opened(dashboard, Results.class);
        RecyclerView list = results.findViewById(R.id.recycler_view);
        // getChildCount counts laid-out rows, so this waits until all three students are both
        // fetched and laid out.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("Nusrat Jahan", "Tanvir Hasan", "Farhana Islam"), rows(list, R.id.title));
        // A failed subject makes the GPA 0.00.
        assertEquals(Arrays.asList("Total 480, GPA 4.50 (A)", "Total 337, GPA 2.83 (C)", "Total 393, GPA 0.00 (F)"), rows(list, R.id.subtitle));

        // The second child is Tanvir Hasan, in the roll order asserted above, so the report must
        // open for him.
        list.getChildAt(1).performClick();
        ViewResult report = opened(results, ViewResult.class);
        TextView title = report.findViewById(R.id.titleTxt);
        // startsWith is used because the title continues with the GPA and grade, as the full form
        // in the next test shows.
        waitFor(() -> title.getText().toString().startsWith("Tanvir Hasan: total 337"));
        // Reached from the dashboard, the back button starts the dashboard again, unlike activity
        // code 00 in the last test.
        results.findViewById(R.id.backImg).performClick();
        opened(results, DashboardActivity.class);
    }

    @Test
    public void reportShowsEachSubjectWithTheClassHighest() throws Exception {
        loggedIn("7");
        // The report is built directly from the student_id extra, skipping the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewResult.class).putExtra("student_id", "31");
        ViewResult report = Robolectric.buildActivity(ViewResult.class, intent).setup().get();
        RecyclerView list = report.findViewById(R.id.recycler_view);
        // Only the data must be present for rows to bind it, so the wait is on the item count, not
        // on laid-out children.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Nusrat Jahan: total 480, GPA 4.50 (A)", ((TextView) report.findViewById(R.id.titleTxt)).getText().toString());
        assertEquals(Arrays.asList("Bangla", "English", "Mathematics"), rows(list, R.id.title));
        // Class Seven's higher marks do not count for class Six.
        assertEquals(Arrays.asList("Full marks 200, total 164, class highest 164, GP 5.00",
                "Full marks 200, total 136, class highest 178, GP 3.50",
                "Full marks 200, total 180, class highest 180, GP 5.00"), rows(list, R.id.datetime));
        // The average is the two terms' mean, 78 and 86 giving 164 / 2 = 82.0; the class highest
        // average is the class highest total halved, 178 / 2 = 89.0.
        assertEquals(Arrays.asList("First term 78, second term 86, average 82.0, grade A+, class highest average 82.0",
                "First term 65, second term 71, average 68.0, grade A-, class highest average 89.0",
                "First term 92, second term 88, average 90.0, grade A+, class highest average 90.0"), rows(list, R.id.subtitle));
    }

    @Test
    public void backFromTheProfileTabReturnsToTheProfile() {
        // Activity code 00 is the extra the teacher profile's results tab sends; with it, back
        // only finishes and starts nothing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Results.class).putExtra("activity_code", "00");
        Results results = Robolectric.buildActivity(Results.class, intent).setup().get();
        results.findViewById(R.id.backImg).performClick();
        assertNull(shadowOf(results).getNextStartedActivity());
        assertTrue(results.isFinishing());
    }
}
