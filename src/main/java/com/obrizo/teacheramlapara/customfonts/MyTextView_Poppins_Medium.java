package com.obrizo.teacheramlapara.customfonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's medium-weight text; it keeps the system font, as no font file ships with the app.
 */
public class MyTextView_Poppins_Medium extends TextView {
    public MyTextView_Poppins_Medium(Context context) {
        super(context);
    }

    public MyTextView_Poppins_Medium(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView_Poppins_Medium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
