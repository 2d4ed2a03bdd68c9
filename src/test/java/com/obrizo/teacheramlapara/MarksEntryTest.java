/*
 * A Robolectric test of marks entry, started from the dashboard. It picks class, section and
 * subject, loads a grid of students, types marks into fields tagged by field name and row, and
 * saves. It then reloads the saved students through the edit grid and changes one mark. stored
 * reads a saved row back from the test server's marks table as the student id plus one field's
 * value.
 */
package com.obrizo.teacheramlapara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obrizo.teacheramlapara.Utils.Utils;
import com.obrizo.teacheramlapara.View.DashboardActivity;
import com.obrizo.teacheramlapara.View.MarksEntry;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MarksEntryTest extends ScreenTest {
    private MarksEntry screen;
    private RecyclerView grid;

    @After
    public void enterNewMarks() {
        Utils.isupdate = false;
    }

    private void choose(int id, int position, int count) throws InterruptedException {
        Spinner spinner = screen.findViewById(id);
        // Spinners fill asynchronously, so the selection waits until the expected number of
        // entries has loaded.
        waitFor(() -> spinner.getCount() == count);
        spinner.setSelection(position);
    }

    private void loadGrid(int button, int students) throws InterruptedException {
        screen.findViewById(button).performClick();
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == students);
    }

    /**
     * A tag is the mark field's name, an underscore and the row index, e.g. CQ_2 for the third
     * row.
     */
    private void type(String tag, String mark) {
        ((EditText) grid.findViewWithTag(tag)).setText(mark);
    }

    private void save(String message) throws InterruptedException {
        ShadowToast.reset();
        screen.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String stored(int row, String field) {
        JsonObject marks = server.table("marks").get(row).getAsJsonObject();
        return marks.get("student_id").getAsString() + " " + marks.getAsJsonObject("marks").get(field).getAsString();
    }

    @Test
    public void entersMarksForTwoStudentsAndEditsThem() throws Exception {
        loggedIn("7");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.marksEntryBtn).performClick();
        screen = opened(dashboard, MarksEntry.class);
        grid = screen.findViewById(R.id.recycler_view);
        choose(R.id.classSpinner, 0, 2);
        choose(R.id.sectionSpinner, 1, 2);
        choose(R.id.subjectSpinner, 1, 2);
        loadGrid(R.id.gridBtn, 3);
        assertEquals(Arrays.asList("Farhana Islam", "Sabbir Ahmed", "Mitu Das"), rows(grid, R.id.name));
        // Each row carries three mark fields: CQ, MCQ and CT.
        assertEquals(3, ((ViewGroup) grid.getChildAt(0).findViewById(R.id.editextLayout)).getChildCount());

        type("CQ_0", "41");
        type("MCQ_0", "20");
        type("CT_0", "22");
        type("CQ_2", "35");
        // Only the first and third rows got marks, so two students are saved; the untouched middle
        // row is skipped.
        save("Marks saved for 2 students");
        assertEquals(2, server.table("marks").size());
        assertEquals("103 41", stored(0, "CQ"));
        // The third row is student 105, and its MCQ was left blank, so it is stored as an empty
        // string.
        assertEquals("105 ", stored(1, "MCQ"));

        // The edit grid lists only students with saved marks, so row 1 is now student 105.
        loadGrid(R.id.editGridBtn, 2);
        assertEquals(Arrays.asList("Farhana Islam", "Mitu Das"), rows(grid, R.id.name));
        type("MCQ_1", "18");
        save("Marks saved for 2 students");
        // Saving edits updates the two stored rows instead of adding more, and keeps marks not
        // retyped, so CQ stays 35.
        assertEquals(2, server.table("marks").size());
        assertEquals("105 35", stored(1, "CQ"));
        assertEquals("105 18", stored(1, "MCQ"));
        assertEquals("103 20", stored(0, "MCQ"));

        failing("edit_grid_board");
        screen.findViewById(R.id.editGridBtn).performClick();
        loaderGone();
        assertNull(grid.getAdapter());
    }
}
