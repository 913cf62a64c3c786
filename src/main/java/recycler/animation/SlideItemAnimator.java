/*
 * Slides RecyclerView items horizontally. animateAdd places new items off screen to the left,
 * invisible, and queues them in pendingAdds; runPendingAnimations slides them all in together.
 * Removes slide left while fading out, and moves that change x slide in from the old position. A
 * change between two different holders cross-fades while the new view slides in from the right.
 * Each animation reports completion through its listener class, while moves with no x change and
 * changes within one holder are handled by DefaultItemAnimator.
 */
package recycler.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class SlideItemAnimator extends DefaultItemAnimator {
    /**
     * Filled by animateAdd and emptied by runPendingAnimations.
     */
    public final ArrayList<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();

    @Override
    public final boolean animateAdd(final RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // A negative root width puts the view fully off the left edge before it slides in.
        view.setTranslationX(-view.getRootView().getWidth());
        view.setAlpha(0);
        // started in runPendingAnimations
        pendingAdds.add(holder);
        // Returning true asks RecyclerView to call runPendingAnimations later.
        return true;
    }

    @Override
    public final boolean animateMove(final RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        if (fromX != toX) {
            // Example: fromX 100 and toX 300 give translationX -200, so the view appears at its
            // old spot and then animates to 0; this animation starts at once.
            view.setTranslationX(fromX - toX);

            final ViewPropertyAnimator animator = view.animate();
            animator.translationX(0)
                    .setDuration(getMoveDuration())
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new MoveAnimatorListener(view, holder, this))
                    .start();
            return true;
        }
        // Reached when x is unchanged, such as a vertical move.
        return super.animateMove(holder, fromX, fromY, toX, toY);
    }

    @Override
    public final boolean animateRemove(final RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.animate()
                .translationX(-view.getRootView().getWidth())
                .alpha(0)
                .setDuration(getRemoveDuration())
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new RemoveAnimatorListener(view, holder, this))
                .start();
        return true;
    }

    @Override
    public final void runPendingAnimations() {
        if (!pendingAdds.isEmpty()) {
            // Copying before clearing leaves pendingAdds empty for the next round while this batch
            // starts.
            List<RecyclerView.ViewHolder> holders = new ArrayList<>(pendingAdds);
            pendingAdds.clear();
            for (int i = 0; i < holders.size(); i++) {
                RecyclerView.ViewHolder holder = holders.get(i);
                View view = holder.itemView;
                ViewPropertyAnimator animator = view.animate();
                animator.translationX(0)
                        .alpha(1)
                        .setDuration(300L)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new AddAnimatorListener(view, holder, this))
                        .start();
            }
        }
        // Starts whatever DefaultItemAnimator queued through the super calls above.
        super.runPendingAnimations();
    }

    @Override
    public final boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        if (oldHolder == newHolder) {
            return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
        }
        View view = oldHolder.itemView;
        View otherView = newHolder.itemView;

        view.setAlpha(1);
        // The new view starts one root width to the right and invisible, matching the start values
        // of its two animators.
        otherView.setTranslationX(otherView.getRootView().getWidth());
        otherView.setAlpha(0);

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 0);
        ObjectAnimator translateIn = ObjectAnimator.ofFloat(otherView, "translationX", otherView.getRootView().getWidth(), 0);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(otherView, "alpha", 0, 1);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeOut, translateIn, fadeIn);
        // All three animators share the change duration and interpolator, so the views finish
        // together and one listener covers them.
        set.setDuration(getChangeDuration());
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addListener(
                new ChangeAnimatorListener(this, view, otherView, oldHolder, newHolder));
        set.start();
        return true;
    }
}
