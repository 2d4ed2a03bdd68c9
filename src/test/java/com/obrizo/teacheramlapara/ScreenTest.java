package com.obrizo.teacheramlapara;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.obrizo.teacheramlapara.Utils.PreferenceMangement;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/**
 * Runs the app's screens under Robolectric against the stand-in school server, which starts once and
 * forgets every change before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected static SchoolServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new SchoolServer(0);
            System.setProperty("school.server", server.url());
        }
        server.reset();
    }

    /** Saves a login for the teacher, as LoginActivity does. */
    protected static void loggedIn(String teacherId) {
        PreferenceMangement.savePreference(RuntimeEnvironment.getApplication(), "teacher_id", teacherId);
        PreferenceMangement.savePreference(RuntimeEnvironment.getApplication(), "save_login", "1");
    }

    /** Makes the server answer the endpoint with an error status (500) until the next test. */
    protected static void failing(String endpoint) {
        server.on(endpoint, request -> {
            throw new IllegalStateException(endpoint + " is down");
        });
    }

    /** Waits until the loader is gone, as the screen leaves it after a failed request. */
    protected static void loaderGone() throws InterruptedException {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the stand-in server's answer");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of the given view in each row of the list, bound as the list binds it. */
    protected static List<String> rows(RecyclerView list, int textId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Starts the screen that the activity opened last, which must be of the given class. */
    protected static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
