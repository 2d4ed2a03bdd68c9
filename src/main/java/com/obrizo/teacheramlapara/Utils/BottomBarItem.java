/*
 * Holds one bottom bar tab's icon and an optional title string resource, where 0 means no title;
 * the icon is given either as a drawable resource id or as a ready Drawable.
 */
package com.obrizo.teacheramlapara.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class BottomBarItem {
    private final int iconId;
    private final int title;
    private final Drawable iconDrawable;

    public BottomBarItem(Drawable tabIcon) {
        this(tabIcon, 0);
    }

    public BottomBarItem(@DrawableRes int tabIconId, @StringRes int tabTitleId) {
        iconId = tabIconId;
        title = tabTitleId;
        iconDrawable = null;

        // Only the resource-id constructors check this, because id 0 would leave getIconDrawable
        // nothing to load.
        if (iconId == 0) {
            throw new RuntimeException("Icon must be provided");
        }

    }

    public BottomBarItem(Drawable tabIcon, @StringRes int tabTitleId) {
        iconDrawable = tabIcon;
        title = tabTitleId;
        iconId = 0;
    }

    public BottomBarItem(@DrawableRes int tabIconId) {
        this(tabIconId, 0);

    }

    /**
     * Uses the supplied Drawable when there is one, otherwise loads iconId; wrapping and then
     * mutating lets state such as a tint change without affecting other drawables from the same
     * resource.
     */
    Drawable getIconDrawable(Context context) {
        Drawable wrappedDrawable = DrawableCompat.wrap(iconDrawable == null
                ? ContextCompat.getDrawable(context, iconId) : iconDrawable);
        return wrappedDrawable.mutate();
    }

    public int getTitle() {
        return title;
    }
}
