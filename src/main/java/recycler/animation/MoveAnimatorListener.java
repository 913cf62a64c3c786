/*
 * Listens to a horizontal move animation from SlideItemAnimator. On cancel it clears the view's x
 * offset. On end it tells the animator that the move of this holder is done.
 */
package recycler.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class MoveAnimatorListener extends AnimatorListenerAdapter {

    public final SlideItemAnimator animator;
    public final RecyclerView.ViewHolder holder;
    public final View view;

    public MoveAnimatorListener(View view, RecyclerView.ViewHolder holder, SlideItemAnimator animator) {
        this.animator = animator;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        view.setTranslationX(0);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        animator.dispatchMoveFinished(holder);
    }
}
