/*
 * When an animation ends, replaces a ConditionBox's progress spinner with a close icon tinted with
 * color and pops the icon in. It then fades the card's background from its current colour to
 * endColor over 400 ms. The fade is driven by a ValueAnimator with an ArgbEvaluator. Each frame
 * update is handed to a MotionUpdateListener created with mode 3 and the card.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import widget.ConditionBox;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import io.elmelix.mio.R;

public final class CheckAnimationEndListener extends AnimatorListenerAdapter {
    public final ConditionBox holder;
    public final int color;
    public final int endColor;

    public CheckAnimationEndListener(ConditionBox holder, int i, int i4) {
        this.holder = holder;
        this.color = i;
        this.endColor = i4;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ((CircularProgressIndicator) holder.progress).setVisibility(View.GONE);
        ShapeableImageView icon = (ShapeableImageView) holder.icon;
        icon.setImageResource(R.drawable.material_symbols_close_rounded);
        icon.setColorFilter(color);
        icon.setVisibility(View.VISIBLE);
        ViewAnimations.popIn(icon);
        
        // fade the card background from its current color to the end color
        View card = (MaterialCardView) holder.card;
        // Only a plain ColorDrawable exposes its colour. Any other background starts the fade from
        // 0, which as an ARGB value is fully transparent, so the card blends in from transparent.
        int i3 = card.getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) card.getBackground()).getColor() : 0;
        // ArgbEvaluator blends the start and end colours channel by channel, including alpha, so a
        // translucent endColor stays translucent.
        ValueAnimator bgAnim = ValueAnimator.ofObject(new ArgbEvaluator(), i3, endColor);
        bgAnim.setDuration(400);
        bgAnim.setInterpolator(ViewAnimations.decelerateInterpolator);
        bgAnim.addUpdateListener(new com.google.android.material.motion.MotionUpdateListener(3, card));
        bgAnim.start();
    }
}
