/*
 * Shared animation helpers and interpolators used by the listeners in this package. popIn scales a
 * view from 0 through 1.1 back to 1 while fading it in over 200 ms. fadeOut fades a view to
 * transparent over 400 ms, then sets it to GONE through AnimationEndListener mode 2. dpToPx
 * converts density-independent pixels using the display density. The interpolators are static and
 * shared by all callers.
 */
package app.ui2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ViewAnimations {
    public static final OvershootInterpolator overshootInterpolator =
            new OvershootInterpolator(1.5f);
    public static final AccelerateDecelerateInterpolator accelerateDecelerateInterpolator =
            new AccelerateDecelerateInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator =
            new DecelerateInterpolator();

    public static void popIn(ShapeableImageView view) {
        AnimatorSet set = new AnimatorSet();
        // The scale keyframes 0, 1.1, 1 split the 200 ms evenly. The view grows slightly past full
        // size and settles back while the alpha rises from 0 to 1.
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1.1f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1.1f, 1f),
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
        set.setDuration(200);
        set.setInterpolator(overshootInterpolator);
        set.start();
    }

    public static void fadeOut(View target) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 0f);
        alpha.setDuration(400);
        alpha.setInterpolator(accelerateDecelerateInterpolator);
        // Setting only the alpha would leave an invisible view that still takes up layout space.
        // The end listener also sets it to GONE.
        alpha.addListener(new AnimationEndListener(2, target));
        alpha.start();
    }

    public static int dpToPx(View target, int dp) {
        // The cast truncates rather than rounds. For example, 5 dp at density 2.625 is 13.125 and
        // returns 13.
        return (int) (dp * target.getContext().getResources().getDisplayMetrics().density);
    }
}
