/*
 * Saves a single image path string under the key "image" in a private preferences file.
 */
package com.obrizo.teacheramlapara.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class ImagePreference {

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public ImagePreference(Context context) {
        sharedPreferences = context.getSharedPreferences("ImagePreference", Context.MODE_PRIVATE);
        // One editor is created up front and reused by every setImage call.
        editor = sharedPreferences.edit();
    }

    public void setImage(String imagePath)
    {
        editor.putString("image", imagePath);
        // commit writes synchronously, so the path is stored before setImage returns.
        editor.commit();
    }
}
