/*
 * Runs short fade and slide animations on views through their ViewPropertyAnimator, using a
 * decelerating curve for entrances and an accelerating curve for exits. Each method first cancels
 * any running animation on the view, so the new animation starts from the view's current
 * properties. The exit methods take a Runnable that runs when the animation ends.
 */
package app.floating;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AnimationHelper {

    public static final DecelerateInterpolator decelerateInterpolator;
    public static final AccelerateInterpolator accelerateInterpolator;

    static {
        new OvershootInterpolator(1.3f);
        // Factor 1.5 makes the slowdown near the end steeper than the default factor of 1.
        decelerateInterpolator = new DecelerateInterpolator(1.5f);
        new AccelerateDecelerateInterpolator();
        accelerateInterpolator = new AccelerateInterpolator();
    }

    public static void fadeIn(ConstraintLayout view, long duration) {
        view.animate().cancel();
        // Alpha is reset to 0 first, so the fade always covers the full 0 to 1 range, even if an
        // earlier fade stopped halfway.
        view.setAlpha(0.0f);
        view.animate().alpha(1.0f).setDuration(duration).setInterpolator(decelerateInterpolator).withEndAction(null).start();
    }

    public static void fadeOutWithAction(View view, long duration, Runnable action) {
        view.animate().cancel();
        view.animate().alpha(0.0f).setDuration(duration).setInterpolator(accelerateInterpolator).withEndAction(action).start();
    }

    public static void slideIn(View view, float startX) {
        view.animate().cancel();
        view.setAlpha(0.0f);
        // The view starts offset by startX pixels and animates back to translation 0, its layout
        // position, over 300 ms.
        view.setTranslationX(startX);
        view.animate().alpha(1.0f).translationX(0.0f).setDuration(300L).setInterpolator(decelerateInterpolator).withEndAction(null).start();
    }

    public static void slideOutWithAction(View view, float targetX, Runnable action) {
        view.animate().cancel();
        // The view is left transparent and offset by targetX afterwards; only the caller's action
        // or a later slideIn changes it back.
        view.animate().alpha(0.0f).translationX(targetX).setDuration(300L).setInterpolator(accelerateInterpolator).withEndAction(action).start();
    }

}
