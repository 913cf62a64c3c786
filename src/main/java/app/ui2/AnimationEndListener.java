/*
 * Runs a follow-up UI step when an animation finishes, with the step picked by the mode given to
 * the constructor. Mode 0 swaps a ConditionBox's progress spinner for a check icon and pops the
 * icon in. Mode 1 sets the box's text and fades it in. Any other mode hides the target view, which
 * is how ViewAnimations.fadeOut removes a view after fading it with mode 2. The target is cast
 * differently in each mode, so the mode and the target's type must match or a ClassCastException
 * is thrown.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import widget.ConditionBox;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.R;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int mode;
    public final Object target;

    public AnimationEndListener(int i, Object target) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        Object target = this.target;
        switch (mode) {
            case 0:
                ConditionBox holder = (ConditionBox) target;
                ((CircularProgressIndicator) holder.progress).setVisibility(View.GONE);
                ((ShapeableImageView) holder.icon)
                        .setImageResource(R.drawable.material_symbols_check_circle_outline_rounded);
                ((ShapeableImageView) holder.icon).setVisibility(View.VISIBLE);
                // The icon is made visible before popIn so that its scale and alpha animation from
                // zero can be seen.
                ViewAnimations.popIn((ShapeableImageView) holder.icon);
                break;
            case 1:
                ConditionBox holder2 = (ConditionBox) target;
                MaterialTextView text = (MaterialTextView) holder2.text;
                text.setText("完成");
                // Alpha is reset to zero first so the 150 ms fade to 1 always starts from
                // invisible, even if the text was already showing.
                text.setAlpha(0.0f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(text, View.ALPHA, 1f);
                alpha.setDuration(150);
                alpha.start();
                break;
            default:
                View view = (View) target;
                view.setVisibility(View.GONE);
                break;
        }
    }
}
