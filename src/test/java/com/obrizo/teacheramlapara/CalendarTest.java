/*
 * Robolectric tests of the academic calendar screen. openCalendar logs in as teacher 7 and reaches
 * the screen from the dashboard. Each test then waits on the image, the loader views or the latest
 * toast, because the image and the download are fetched asynchronously from the test server.
 */
package com.obrizo.teacheramlapara;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.obrizo.teacheramlapara.View.AcademicCalender;
import com.obrizo.teacheramlapara.View.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CalendarTest extends ScreenTest {
    private AcademicCalender openCalendar() {
        loggedIn("7");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.calendarBtn).performClick();
        return opened(dashboard, AcademicCalender.class);
    }

    @Test
    public void showsTheCalendarAndGoesBack() throws Exception {
        AcademicCalender calendar = openCalendar();
        ImageView image = calendar.findViewById(R.id.imageView);
        // Once the image is drawn, the loader and the text view should both be gone.
        waitFor(() -> image.getDrawable() != null);
        assertEquals(View.GONE, calendar.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, calendar.findViewById(R.id.textView).getVisibility());
        // onKeyDown returns false for volume up, leaving that key to the system.
        assertFalse(calendar.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        calendar.findViewById(R.id.backImg).performClick();
        opened(calendar, DashboardActivity.class);
    }

    @Test
    public void downloadSavesTheServedImage() throws Exception {
        AcademicCalender calendar = openCalendar();
        calendar.findViewById(R.id.downloadProspectus).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Academic Calendar Downloaded Successfully in MyAcademicCalendar folder...", ShadowToast.getTextOfLatestToast());
        // The file lands under the external storage root, in MyAcademicCalendar, and must match
        // the served image byte for byte.
        File saved = new File(Environment.getExternalStorageDirectory(), "MyAcademicCalendar/academic_calendar.png");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/academic_calendar.png")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void downloadOfAMissingFileSaysSo() throws Exception {
        // This handler replaces the endpoint's answer with a success status but a pdf_link to a
        // file the server does not hold, so the download itself fails.
        server.on("academic_calendar_download", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "success");
            answer.addProperty("pdf_link", server.url() + "no_calendar.png");
            return answer;
        });
        AcademicCalender calendar = openCalendar();
        calendar.findViewById(R.id.downloadProspectus).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // A failed download shows this toast instead of the success toast.
        assertEquals("Academic Calendar could not be downloaded", ShadowToast.getTextOfLatestToast());
    }
}
