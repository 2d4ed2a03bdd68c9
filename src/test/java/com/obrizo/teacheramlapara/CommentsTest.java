/*
 * Robolectric tests of the comment screen and of the password change, run against the test server.
 * comments opens CommentHere from the dashboard as teacher 7 and waits for its two rows; send
 * types into the comment box and waits for a toast. The password tests change the password on
 * ChangePassword, then try the old and new passwords through LoginActivity. A login counts as
 * accepted when LoginActivity starts another screen.
 */
package com.obrizo.teacheramlapara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.teacheramlapara.Utils.PreferenceMangement;
import com.obrizo.teacheramlapara.View.ChangePassword;
import com.obrizo.teacheramlapara.View.CommentHere;
import com.obrizo.teacheramlapara.View.DashboardActivity;
import com.obrizo.teacheramlapara.View.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class CommentsTest extends ScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a fresh dashboard on each call and returns the screen that the given button starts.
     */
    private static <T extends Activity> T fromDashboard(int buttonId, Class<T> screen) {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(buttonId).performClick();
        return opened(dashboard, screen);
    }

    private RecyclerView comments() throws InterruptedException {
        loggedIn("7");
        RecyclerView list = fromDashboard(R.id.commentBtn, CommentHere.class).findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    @Test
    public void failedListDropsTheLoader() throws Exception {
        loggedIn("7");
        failing("comment");
        fromDashboard(R.id.commentBtn, CommentHere.class);
        loaderGone();
    }

    private static void send(RecyclerView list, String comment) throws InterruptedException {
        ((EditText) list.getRootView().findViewById(R.id.commentEdt)).setText(comment);
        list.getRootView().findViewById(R.id.sendBtn).performClick();
        // The wait is for the count to be exactly one, so send must be the test's first
        // toast-producing call.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
    }

    @Test
    public void listsTheTeachersCommentsWithReplies() throws Exception {
        RecyclerView list = comments();
        assertEquals(Arrays.asList("The projector in room 12 is broken.", "Can class 8 have an extra math period?"), rows(list, R.id.title));
        assertEquals(Arrays.asList("2026-11-20", "2026-12-02"), rows(list, R.id.datetime));
        // A comment with no reply shows an empty subtitle.
        assertEquals(Arrays.asList("A new one comes on Monday.", ""), rows(list, R.id.subtitle));
    }

    @Test
    public void postedCommentJoinsTheList() throws Exception {
        RecyclerView list = comments();
        send(list, "Please fix the bell.");
        assertEquals("Comment posted", ShadowToast.getTextOfLatestToast());
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The posted comment is appended at the end, as the third row.
        assertEquals("Please fix the bell.", rows(list, R.id.title).get(2));
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        RecyclerView list = comments();
        // Spaces alone count as empty: the refusal toast shows and no row is added.
        send(list, "  ");
        assertEquals("Please write a comment", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private String changePassword(String oldPassword, String newPassword) throws InterruptedException {
        PreferenceMangement.savePreference(context, "teacher_id", "7");
        ChangePassword screen = fromDashboard(R.id.changePasswordBtn, ChangePassword.class);
        ((EditText) screen.findViewById(R.id.oldPasswordEdt)).setText(oldPassword);
        ((EditText) screen.findViewById(R.id.newPasswordEdt)).setText(newPassword);
        screen.findViewById(R.id.changeBtn).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        return ShadowToast.getTextOfLatestToast();
    }

    private boolean logsIn(String password) throws InterruptedException {
        // The count is read first because two logins run in one test; the wait is for one toast
        // beyond the current total.
        int toasts = ShadowToast.shownToastCount();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.usernameEdt)).setText("rahima");
        ((EditText) login.findViewById(R.id.passwordEdt)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
        // A started activity means the login was accepted; a refused login starts nothing.
        return shadowOf(login).getNextStartedActivity() != null;
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        assertEquals("The old password is wrong", changePassword("board456", "newchalk"));
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        assertEquals("Password changed", changePassword("chalk123", "newchalk"));
        assertFalse(logsIn("chalk123"));
        assertTrue(logsIn("newchalk"));
        // No log line may contain "chalk", which covers both the old password chalk123 and the new
        // one newchalk; LoginViewModel logs only the request's key names.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            assertFalse(line.msg, line.msg.contains("chalk"));
        }
    }
}
