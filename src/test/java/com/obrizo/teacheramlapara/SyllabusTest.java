/*
 * Checks the syllabus list opened from the dashboard: its three entries and the class filter,
 * viewing an entry's link, the server's message for an entry that was removed, and downloading an
 * entry's file to external storage. open builds the chain from a logged-in dashboard and leaves
 * screen and list set for each test. click binds a fresh holder to a position, so the button it
 * presses carries that row's listener.
 */
package com.obrizo.teacheramlapara;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.View.DashboardActivity;
import com.obrizo.teacheramlapara.View.Syllabus_List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class SyllabusTest extends ScreenTest {
    private Syllabus_List screen;
    private RecyclerView list;

    private void open() throws Exception {
        loggedIn("7");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView notices = dashboard.findViewById(R.id.recycler_view);
        // The dashboard's notices are awaited first, so its own request has been answered before
        // the syllabus button is pressed.
        waitFor(() -> notices.getAdapter().getItemCount() == 3);
        dashboard.findViewById(R.id.syllabusBtn).performClick();
        screen = opened(dashboard, Syllabus_List.class);
        list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    /**
     * A new holder of view type 0 is built on each call, so nothing depends on which rows the list
     * has laid out.
     */
    private void click(int position, int buttonId) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        holder.itemView.findViewById(buttonId).performClick();
    }

    @Test
    public void listsEverySyllabusAndFiltersByClass() throws Exception {
        open();
        assertEquals(Arrays.asList("1. Class V: First term", "2. Class V: Second term", "3. Class VI: Full year"),
                rows(list, R.id.syllabusTxt));
        ((EditText) screen.findViewById(R.id.classEdt)).setText("class v");
        screen.findViewById(R.id.filterBtn).performClick();
        loaderGone();
        assertEquals(Arrays.asList("1. Class V: First term", "2. Class V: Second term"), rows(list, R.id.syllabusTxt));
    }

    @Test
    public void viewOpensTheChosenSyllabusLink() throws Exception {
        open();
        click(1, R.id.viewBtn);
        // Viewing asks the server first, so the started activity is awaited rather than read at
        // once.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Position 1 is Class V's second term, whose link is built from the server's url.
        assertEquals(server.url() + "syllabus-v-2.txt", intent.getDataString());
    }

    @Test
    public void viewOfAWithdrawnSyllabusShowsTheServersMessage() throws Exception {
        open();
        // Removing the first table row after the list has loaded leaves position 0 showing an
        // entry the server no longer knows.
        server.table("syllabus").remove(0);
        click(0, R.id.viewBtn);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No such syllabus", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void downloadSavesTheServedFile() throws Exception {
        open();
        click(2, R.id.downloadBtn);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Syllabus downloaded to MySyllabus/syllabus-vi.txt", ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStorageDirectory(), "MySyllabus/syllabus-vi.txt");
        // The saved bytes must equal the file the server serves, read through a path relative to
        // the working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/syllabus-vi.txt")), Files.readAllBytes(saved.toPath()));
    }
}
