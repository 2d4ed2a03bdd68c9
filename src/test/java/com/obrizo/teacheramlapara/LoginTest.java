/*
 * Robolectric tests of LoginActivity against the test server. logIn builds the screen, types the
 * credentials, presses login and waits for any toast. Each test then checks what the answer left
 * behind: saved preferences, the next started activity, and whether the screen is finishing.
 */
package com.obrizo.teacheramlapara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.obrizo.teacheramlapara.Utils.PreferenceMangement;
import com.obrizo.teacheramlapara.View.DashboardActivity;
import com.obrizo.teacheramlapara.View.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private LoginActivity logIn(String username, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.usernameEdt)).setText(" " + username);
        ((EditText) login.findViewById(R.id.passwordEdt)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return login;
    }

    @Test
    public void rightLoginSavesTheTeacherAndOpensTheDashboard() throws Exception {
        LoginActivity login = logIn("rahima", "chalk123");
        // A successful login stores the teacher's id from the answer and sets save_login to 1.
        assertEquals("7", PreferenceMangement.getPreference(context, "teacher_id"));
        assertEquals("1", PreferenceMangement.getPreference(context, "save_login"));
        assertEquals(DashboardActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = logIn("rahima", "board456");
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        // A refused login stores save_login as 0 and starts nothing.
        assertEquals("0", PreferenceMangement.getPreference(context, "save_login"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void serverErrorDropsTheLoader() throws Exception {
        failing("check_login");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The fields are left blank; this test covers only the failing endpoint and the loader.
        login.findViewById(R.id.loginBtn).performClick();
        loaderGone();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void savedLoginSkipsTheForm() {
        // With save_login already 1, creating the screen goes straight to the dashboard and
        // finishes, before the form is used.
        PreferenceMangement.savePreference(context, "save_login", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(DashboardActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
