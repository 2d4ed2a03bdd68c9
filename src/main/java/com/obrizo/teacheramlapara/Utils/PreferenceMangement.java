/*
 * Reads and writes string values in one private SharedPreferences file, teacher_app, through
 * static helpers.
 */
package com.obrizo.teacheramlapara.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values (teacher_id, save_login). A value never saved reads "0".
 */
public class PreferenceMangement {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("teacher_app", Context.MODE_PRIVATE);
    }

    public static String getPreference(Context context, String key) {
        // A missing key reads as "0", so callers cannot tell an unsaved key from a saved "0".
        return preferences(context).getString(key, "0");
    }

    public static void savePreference(Context context, String key, String value) {
        // apply() writes to disk in the background, but the new value can be read back at once.
        preferences(context).edit().putString(key, value).apply();
    }
}
