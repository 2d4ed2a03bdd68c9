/*
 * Persists a teacher id in a private preferences file and reads it back; setTeacherId commits
 * synchronously, so a following getTeacherId sees the new value.
 */
package com.obrizo.teacheramlapara.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreference {

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public SharePreference(Context context) {
        sharedPreferences = context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void setTeacherId(String id)
    {
        editor.putString("teacherId", id);
        editor.commit();
    }

    public String getTeacherId()
    {
        // Yields an empty string when no id has been saved yet.
        return sharedPreferences.getString("teacherId", "");
    }
}
