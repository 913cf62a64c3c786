/*
 * Listens to the cross-fade that SlideItemAnimator runs when an item's content changes. The
 * outgoing view fades out while the incoming view slides in and fades in, and both end or cancel
 * at the same moment. Either way, each view is reset to full opacity with no offset.
 */
package recycler.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ChangeAnimatorListener extends AnimatorListenerAdapter {

    public final SlideItemAnimator animator;
    public final View view;
    public final View otherView;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.ViewHolder otherHolder;

    public ChangeAnimatorListener(SlideItemAnimator animator, View view, View otherView,
                                  RecyclerView.ViewHolder holder, RecyclerView.ViewHolder otherHolder) {
        this.animator = animator;
        this.view = view;
        this.otherView = otherView;
        this.holder = holder;
        this.otherHolder = otherHolder;
    }

    /**
     * Resets both views so neither stays faded or offset; the finish is dispatched from
     * onAnimationEnd.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
        view.setAlpha(1);
        otherView.setTranslationX(0);
        otherView.setAlpha(1);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.setAlpha(1);
        otherView.setTranslationX(0);
        otherView.setAlpha(1);
        // True marks the outgoing holder and false the incoming one, so each is reported once in
        // its own role.
        animator.dispatchChangeFinished(holder, true);
        animator.dispatchChangeFinished(otherHolder, false);
    }
}
