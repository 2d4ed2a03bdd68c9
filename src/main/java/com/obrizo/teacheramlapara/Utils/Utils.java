package com.obrizo.teacheramlapara.Utils;

import android.app.Activity;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * State shared between screens, and the window settings they start with.
 */
public class Utils {
    /** Marks entry edits saved marks (edit grid, update_result) instead of entering new ones. */
    public static boolean isupdate = false;
    /** The library search term last sent. */
    public static String SearchString = "";

    public static void fullScreenView(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Shows the status bar in the given colour, or hides it when showStatusBar is false. */
    public static void adjustFullScreen(Activity activity, int colour, boolean showStatusBar) {
        fullScreenView(activity, !showStatusBar);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colour));
    }
}
