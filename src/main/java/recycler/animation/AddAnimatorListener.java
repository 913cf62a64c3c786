/*
 * Listens to an item's slide-in add animation. On cancel it puts the view back at rest and fully
 * opaque. On end it tells SlideItemAnimator that the add is done.
 */
package recycler.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AddAnimatorListener extends AnimatorListenerAdapter {

    public final SlideItemAnimator animator;
    public final RecyclerView.ViewHolder holder;
    public final View view;

    public AddAnimatorListener(View view, RecyclerView.ViewHolder holder, SlideItemAnimator animator) {
        this.animator = animator;
        this.holder = holder;
        this.view = view;
    }

    /**
     * Only restores the view; the finish is dispatched from onAnimationEnd, which Animator also
     * calls after a cancel.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
        view.setTranslationX(0);
        view.setAlpha(1);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        animator.dispatchAddFinished(holder);
    }
}
