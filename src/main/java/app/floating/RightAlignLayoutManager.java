/*
 * Vertical LinearLayoutManager that moves each visible row sideways until its decorated right edge
 * meets the RecyclerView's padded right edge, so rows of different widths line up on the right.
 * The shift is applied after every full layout and after every vertical scroll, since both can
 * place rows at their default left position.
 */
package app.floating;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RightAlignLayoutManager extends LinearLayoutManager {

    public RightAlignLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // shift each child so its right edge meets the padded right edge
        int rightLimit = getWidth() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: a width of 300 with right padding 10 gives a limit of 290. A row whose
            // decorated right edge is 200 moves 90 pixels right, and a row already at 290 isn't
            // touched.
            int rightOffset = rightLimit - getDecoratedRight(child);
            if (rightOffset != 0) {
                child.offsetLeftAndRight(rightOffset);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The base scroll runs first because it may add or recycle rows; the loop after it then
        // covers the current set of children.
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        // rows filled in while scrolling get the same right-edge shift
        int rightLimit = getWidth() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int rightOffset = rightLimit - getDecoratedRight(child);
            if (rightOffset != 0) {
                child.offsetLeftAndRight(rightOffset);
            }
        }
        return scrolled;
    }

}
