/*
 * A text view set to the default bold typeface when it is built; the one-argument constructor
 * chains to the two-argument one, so both constructors apply it.
 */
package com.obrizo.teacheramlapara.customfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's bold heading text.
 */
public class MyTextView_Poppins_Bold extends AppCompatTextView {
    public MyTextView_Poppins_Bold(Context context) {
        this(context, null);
    }

    public MyTextView_Poppins_Bold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
