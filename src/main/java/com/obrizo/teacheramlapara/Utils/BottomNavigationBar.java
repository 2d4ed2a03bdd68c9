/*
 * Builds a horizontal tab bar in code. addTab makes a vertical column holding an icon and an
 * optional title for each BottomBarItem, gives it an equal share of the width and a click handler
 * that remembers its index. selectTab walks every tab, tints its icon and title with the app
 * colour or grey, and moves the chosen tab up by RAISE, either animated through TabAnimator or set
 * at once. A tap first selects its tab and then reports its index to the listener set with
 * setOnSelectListener.
 */
package com.obrizo.teacheramlapara.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.obrizo.teacheramlapara.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, each a BottomBarItem's icon over its title. The selected tab is raised and drawn in the
 * app's colour; tapping a tab selects it and tells the listener its index, in the order of addTab.
 */
public class BottomNavigationBar extends LinearLayout {
    /**
     * Vertical offset in pixels for the selected tab; the negative value moves it up.
     */
    private static final int RAISE = -8;
    /**
     * Tabs in addTab order; a tab's index in this list is the position that selectTab takes and
     * the listener receives.
     */
    private final List<LinearLayout> tabs = new ArrayList<>();
    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(BottomBarItem item) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(item.getIconDrawable(getContext()));
        tab.addView(icon);
        // A title of 0 means no string resource, so the tab gets only its icon as its one child
        // view.
        if (item.getTitle() != 0) {
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            tab.addView(title);
        }
        // Read before the add, so the first tab gets 0, the second 1, and so on.
        int position = tabs.size();
        tab.setOnClickListener(v -> {
            selectTab(position, true);
            // The listener may be unset; the tab is still shown as selected.
            if (listener != null) {
                listener.onSelect(position);
            }
        });
        tabs.add(tab);
        // A width of 0 with weight 1 gives every tab an equal share of the bar.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void selectTab(int position, boolean animate) {
        for (int i = 0; i < tabs.size(); i++) {
            LinearLayout tab = tabs.get(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            int colour = ContextCompat.getColor(getContext(), selected ? R.color.textcolor : android.R.color.darker_gray);
            // Child 0 is the icon, and child 1, when present, is the title, as addTab built them.
            Drawable icon = ((ImageView) tab.getChildAt(0)).getDrawable();
            DrawableCompat.setTint(icon, colour);
            if (tab.getChildCount() > 1) {
                ((TextView) tab.getChildAt(1)).setTextColor(colour);
            }
            // Unselected tabs return to 0, so at most one tab is raised; a position outside
            // 0..size-1 lowers and greys every tab.
            int raise = selected ? RAISE : 0;
            if (animate) {
                TabAnimator.animateTranslationY(tab, raise);
            } else {
                tab.setTranslationY(raise);
            }
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
