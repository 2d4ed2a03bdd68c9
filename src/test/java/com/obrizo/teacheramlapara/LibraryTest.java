/*
 * Robolectric tests of library search and borrowing history against the test server. openSearch
 * reaches LibraryBookSearch from the dashboard and waits for its first list. searchFor and turn
 * each press a button and read titles through shown. The search data has four titles matching
 * "history" and seven books in all, shown three to a page.
 */
package com.obrizo.teacheramlapara;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.View.DashboardActivity;
import com.obrizo.teacheramlapara.View.LibraryBookHistory;
import com.obrizo.teacheramlapara.View.LibraryBookSearch;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LibraryTest extends ScreenTest {
    private LibraryBookSearch search;
    private RecyclerView list;

    private DashboardActivity dashboard() {
        loggedIn("7");
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private void openSearch() throws Exception {
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.librarySearchBtn).performClick();
        search = opened(dashboard, LibraryBookSearch.class);
        list = search.findViewById(R.id.recycler_view);
        shown();
    }

    /** Waits for the list that the screen rebuilds on each answer and returns its titles. */
    private List<String> shown() throws Exception {
        waitFor(() -> list.getAdapter() != null);
        return rows(list, R.id.book_title);
    }

    private List<String> searchFor(String word) throws Exception {
        ((EditText) search.findViewById(R.id.searchbookEdt)).setText(word);
        search.findViewById(R.id.searchBtn).performClick();
        return shown();
    }

    private List<String> turn(int button) throws Exception {
        search.findViewById(button).performClick();
        // idleFor moves the paused main looper's clock forward one second, so delayed work posted
        // by the click runs before the list is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shown();
    }

    @Test
    public void searchListsMatchingTitlesPageByPage() throws Exception {
        openSearch();
        List<String> firstPage = Arrays.asList("History of Bengal", "A Short History of Science", "World History");
        assertEquals(firstPage, searchFor("history"));
        // Four titles match "history": three on the first page and the last one on the second
        // page.
        assertEquals(Arrays.asList("Stories from history"), turn(R.id.nextBtn));
        // A further next on the last page does not move past it, so a single previous lands on the
        // first page.
        search.findViewById(R.id.nextBtn).performClick();
        assertEquals(firstPage, turn(R.id.previousBtn));
        turn(R.id.nextBtn);
        // A new search starts again at page one, even after paging forward.
        assertEquals(firstPage, searchFor("history"));
    }

    @Test
    public void allClearsTheFieldAndListsEveryBook() throws Exception {
        openSearch();
        // Matching ignores case, so "PHYS" finds Basic Physics.
        assertEquals(Arrays.asList("Basic Physics"), searchFor("PHYS"));
        searchFor("history");
        turn(R.id.nextBtn);
        // all clears the field and lists every book from page one, whatever search and page came
        // before.
        search.findViewById(R.id.all).performClick();
        assertEquals("", ((EditText) search.findViewById(R.id.searchbookEdt)).getText().toString());
        List<String> books = new ArrayList<>(shown());
        assertEquals(Arrays.asList("Available", "Issued", "Available"), rows(list, R.id.book_status));
        books.addAll(turn(R.id.nextBtn));
        books.addAll(turn(R.id.nextBtn));
        assertEquals(Arrays.asList("History of Bengal", "Basic Physics", "A Short History of Science", "Grammar and Composition",
                "World History", "Geometry Made Easy", "Stories from history"), books);

        // From the third page, two presses of previous reach the first page; only the second press
        // is waited on.
        search.findViewById(R.id.previousBtn).performClick();
        turn(R.id.previousBtn);
        Thread.sleep(300);
        assertEquals(books.subList(0, 3), shown());
    }

    @Test
    public void searchMatchingNothingListsNothing() throws Exception {
        openSearch();
        ((EditText) search.findViewById(R.id.searchbookEdt)).setText("chemistry");
        search.findViewById(R.id.searchBtn).performClick();
        // A search with no matches leaves the list with no adapter at all, not an empty one, even
        // though the opening load had set one.
        loaderGone();
        assertNull(list.getAdapter());
    }

    @Test
    public void historyListsTheTeachersBooks() throws Exception {
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.libraryHistoryBtn).performClick();
        LibraryBookHistory history = opened(dashboard, LibraryBookHistory.class);
        list = history.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("History of Bengal", "Geometry Made Easy"), rows(list, R.id.book_title));
        assertEquals(Arrays.asList("Returned", "Not returned"), rows(list, R.id.book_status));
        // A returned loan shows its issue and return dates joined by "to"; a loan not yet returned
        // shows a single date.
        assertEquals(Arrays.asList("2026-10-05 to 2026-10-19", "2026-11-20"), rows(list, R.id.create_at));
        history.findViewById(R.id.backImg).performClick();
        opened(history, DashboardActivity.class);
    }
}
