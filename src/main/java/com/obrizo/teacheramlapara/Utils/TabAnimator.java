/*
 * Slides a view vertically to a given translationY over 200 ms using the view's property animator.
 */
package com.obrizo.teacheramlapara.Utils;

import android.view.View;

@SuppressWarnings("WeakerAccess")
class TabAnimator {
    private static final int ANIMATION_DURATION = 200;

    static void animateTranslationY(final View view, int translationAmount) {
        view.animate().translationY(translationAmount).setDuration(ANIMATION_DURATION);
    }
}
