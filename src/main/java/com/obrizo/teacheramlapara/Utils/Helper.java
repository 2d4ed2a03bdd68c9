package com.obrizo.teacheramlapara.Utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading dialog that screens and repositories show while a request is out. One is shown at a
 * time: showing another replaces it.
 */
public class Helper {
    private static ProgressDialog loader;

    public static void showLoader(Context context, String message) {
        cancelLoader();
        loader = new ProgressDialog(context);
        loader.setMessage(message.isEmpty() ? "Please wait..." : message);
        loader.setCancelable(false);
        loader.show();
    }

    public static void cancelLoader() {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
        loader = null;
    }
}
