/*
 * Robolectric tests of the book list screen against the test server. open logs in as teacher 7,
 * reaches BookList from the dashboard, and waits until the class spinner has four entries and the
 * list has three books. Each test then picks a class through choose and waits on the views it
 * expects to change, because answers arrive asynchronously.
 */
package com.obrizo.teacheramlapara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.View.BookList;
import com.obrizo.teacheramlapara.View.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class BookListTest extends ScreenTest {
    private BookList bookList;
    private RecyclerView list;

    private void open() throws Exception {
        loggedIn("7");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.bookListBtn).performClick();
        bookList = opened(dashboard, BookList.class);
        list = bookList.findViewById(R.id.recycler_view);
        Spinner classes = bookList.findViewById(R.id.classSpinner);
        waitFor(() -> classes.getCount() == 4 && list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }

    private void choose(int position) {
        ((Spinner) bookList.findViewById(R.id.classSpinner)).setSelection(position);
    }

    @Test
    public void classListIsNumberedUnderTheSchoolAndRowsOpenTheirLinks() throws Exception {
        open();
        choose(1);
        TextView header = bookList.findViewById(R.id.headerTxt);
        waitFor(() -> header.getText().length() > 0);
        assertEquals("Riverbank High School\n12 College Road\nAmlapara", header.getText().toString());
        RecyclerView download = bookList.findViewById(R.id.download_list);
        // The download list numbers its rows from 1, not 0.
        assertEquals(Arrays.asList("1", "2", "3"), rows(download, R.id.srlno));
        assertEquals(Arrays.asList("Bangla Reader", "English for Today", "Mathematics"), rows(download, R.id.title));

        // A holder is built and bound by hand for position 1, so the click tests the second row,
        // whose link is the server URL plus books/english-six.txt.
        RecyclerView.ViewHolder row = download.getAdapter().createViewHolder(download, 0);
        download.getAdapter().bindViewHolder(row, 1);
        row.itemView.performClick();
        Intent intent = shadowOf(bookList).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(server.url() + "books/english-six.txt", intent.getDataString());
    }

    @Test
    public void filterNarrowsTheListAndHidesItWhenNothingMatches() throws Exception {
        open();
        choose(2);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("General Science", "History of Bengal"), rows(list, R.id.title));
        choose(3);
        // Class 3 has no books, so the list is hidden with GONE and its adapter emptied, rather
        // than still showing class 2.
        waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void failedDownloadLeavesTheClassListAlone() throws Exception {
        // Only the download endpoint fails, so the class list still loads while the header never
        // gets text.
        failing("book_download");
        open();
        choose(2);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The pause and the always-true wait leave time for a late answer to be handled before the
        // empty header is checked.
        Thread.sleep(500);
        waitFor(() -> true);
        assertEquals("", ((TextView) bookList.findViewById(R.id.headerTxt)).getText().toString());
    }

    @Test
    public void nextAndPreviousPage() throws Exception {
        open();
        assertEquals(Arrays.asList("Bangla Reader", "English for Today", "Mathematics"), rows(list, R.id.title));
        // The next page holds the remaining two books, and previous brings back the first three.
        bookList.findViewById(R.id.nextBtn).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("General Science", "History of Bengal"), rows(list, R.id.title));
        bookList.findViewById(R.id.previousBtn).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The back arrow opens the dashboard and finishes this screen.
        bookList.findViewById(R.id.backImg).performClick();
        opened(bookList, DashboardActivity.class);
        assertTrue(bookList.isFinishing());
    }
}
