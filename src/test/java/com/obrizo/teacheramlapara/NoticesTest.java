/*
 * Checks that the dashboard and the See more screen both list the test server's three notices,
 * newest first. Each test logs in as teacher 7 and waits for three rows before reading the titles.
 */
package com.obrizo.teacheramlapara;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.View.DashboardActivity;
import com.obrizo.teacheramlapara.View.Seemore;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class NoticesTest extends ScreenTest {
    /**
     * Both tests share this list, since both screens must show the notices in the same order.
     */
    private static final List<String> NEWEST_FIRST = Arrays.asList("Winter vacation", "Parents' meeting", "Annual sports");

    @Test
    public void dashboardListsTheNotices() throws Exception {
        loggedIn("7");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView list = dashboard.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(NEWEST_FIRST, rows(list, R.id.title));
        // The dates run downward, matching the newest-first titles.
        assertEquals(Arrays.asList("2026-12-10", "2026-12-03", "2026-11-28"), rows(list, R.id.datetime));
    }

    @Test
    public void seeMoreListsAllNoticesAndGoesBack() throws Exception {
        loggedIn("7");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.seeMoreBtn).performClick();
        Seemore seemore = opened(dashboard, Seemore.class);
        RecyclerView list = seemore.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(NEWEST_FIRST, rows(list, R.id.title));
        seemore.findViewById(R.id.backImg).performClick();
        opened(seemore, DashboardActivity.class);
    }
}
