package com.obrizo.teacheramlapara;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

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
        waitFor(() -> image.getDrawable() != null);
        assertEquals(View.GONE, calendar.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, calendar.findViewById(R.id.textView).getVisibility());
        calendar.findViewById(R.id.backImg).performClick();
        opened(calendar, DashboardActivity.class);
    }

    @Test
    public void downloadSavesTheServedImage() throws Exception {
        AcademicCalender calendar = openCalendar();
        calendar.findViewById(R.id.downloadProspectus).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Academic Calendar Downloaded Successfully in MyAcademicCalendar folder...", ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStorageDirectory(), "MyAcademicCalendar/academic_calendar.png");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/academic_calendar.png")), Files.readAllBytes(saved.toPath()));
    }
}
