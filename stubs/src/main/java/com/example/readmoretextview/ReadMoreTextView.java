package com.example.readmoretextview;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the outside ReadMoreTextView library, which no registry here serves: it collapses a
 * TextView's text to the given number of lines and ends it with the expand text, in the given colour;
 * tapping that shows the whole text ending with the collapse text, which collapses it again.
 */
public class ReadMoreTextView {
    private TextView textView;
    private int maximumLine;
    private String expandText;
    private String collapseText;
    private int color;
    private CharSequence fullText;

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setMaximumLine(int maximumLine) {
        this.maximumLine = maximumLine;
    }

    public void setExpandText(String expandText) {
        this.expandText = expandText;
    }

    public void setCollapseText(String collapseText) {
        this.collapseText = collapseText;
    }

    public void setColorCode(String colorCode) {
        this.color = Color.parseColor(colorCode);
    }

    /** Collapses the text, once it is laid out, if it runs past the maximum lines. */
    public void setReadMore() {
        fullText = textView.getText();
        textView.post(() -> {
            if (textView.getLineCount() > maximumLine) {
                collapse();
            }
        });
    }

    private void collapse() {
        Layout layout = textView.getLayout();
        int end = layout.getLineEnd(maximumLine - 1) - expandText.length() - 4;
        CharSequence shown = fullText.subSequence(0, Math.max(0, end));
        show(new SpannableStringBuilder(shown).append("... "), expandText, false);
    }

    private void show(SpannableStringBuilder text, String toggle, boolean expanded) {
        int start = text.length();
        text.append(toggle);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (expanded) {
                    collapse();
                } else {
                    show(new SpannableStringBuilder(fullText).append(" "), collapseText, true);
                }
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
