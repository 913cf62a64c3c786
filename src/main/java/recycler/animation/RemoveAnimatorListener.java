/*
 * Listens to an item's slide-out remove animation. On end it resets the view's offset and opacity,
 * then reports the removal. On cancel it resets the view and leaves the report to onAnimationEnd.
 */
package recycler.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RemoveAnimatorListener extends AnimatorListenerAdapter {

    public final SlideItemAnimator animator;
    public final View view;
    public final RecyclerView.ViewHolder holder;

    public RemoveAnimatorListener(View view, RecyclerView.ViewHolder holder, SlideItemAnimator animator) {
        this.animator = animator;
        this.view = view;
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Resets before dispatching, so a view handed back for reuse is not left off screen or
        // invisible.
        view.setTranslationX(0);
        view.setAlpha(1);
        animator.dispatchRemoveFinished(holder);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        view.setTranslationX(0);
        view.setAlpha(1);
    }

}
