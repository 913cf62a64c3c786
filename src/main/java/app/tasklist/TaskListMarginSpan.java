/*
 * Reserves the theme's block margin before each line of a task item and draws the checkbox on the
 * item's first line. The drawable is sized to 75% of the margin width and the text line height,
 * given the checked or empty state, and centered in the margin for either text direction. One
 * drawable may serve many spans, so its bounds and state are set again on every draw.
 */
package app.tasklist;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.utils.LeadingMarginUtils;

/**
 * Task List line leading margin.
 */
public final class TaskListMarginSpan implements LeadingMarginSpan {


    public static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    public static final int[] UNCHECKED_STATE = {};

    public final MarkwonTheme metrics;

    public final CheckboxDrawable checkbox;

    public final boolean checked;

    /**
     * Creates this <code>LeadingMarginSpan</code>.
     *
     * @param metrics     The return value of method {@link #getLeadingMargin(boolean)}.
     * @param checkbox    The check box image.
     * @param checked     Indicates if the checkbox already checked.
     */
    public TaskListMarginSpan(MarkwonTheme metrics, CheckboxDrawable checkbox, boolean checked) {
        this.metrics = metrics;
        this.checkbox = checkbox;
        this.checked = checked;
    }

    @Override
    public void drawLeadingMargin(
            Canvas canvas,
            Paint paint,
            int begin,
            int direction,
            int top,
            int baseline,
            int bottom,
            CharSequence text,
            int start,
            int end,
            boolean first,
            Layout layout) {
        CheckboxDrawable drawable = checkbox;

        // Draws only on the first line of the paragraph where this span begins, so wrapped lines
        // get just the blank margin.
        if (first && LeadingMarginUtils.selfStart(start, text, this)) {

            float descent = paint.descent();
            float ascent = paint.ascent();

            int count = canvas.save();
            try {
                int w = metrics.getBlockMargin();
                int h = (int) (descent - ascent + 0.5f);

                int childWidth = w;
                int childHeight = h;

                // Example: a margin of 40 and a line height of 26 give a 30x20 checkbox. Adding
                // 0.5 before truncating rounds to the nearest pixel.
                childWidth = (int) (childWidth * 0.75f + 0.5f);
                childHeight = (int) (childHeight * 0.75f + 0.5f);
                drawable.setBounds(0, 0, childWidth, childHeight);

                int[] states = checked ? CHECKED_STATE : UNCHECKED_STATE;
                drawable.setState(states);

                int left;
                if (direction > 0) {
                    // With a margin of 40 and a box 30 wide, left is begin plus 5 for
                    // left-to-right text. For right-to-left text, begin is the right edge, so left
                    // is begin minus 35.
                    left = begin + ((w - childWidth) / 2);
                } else {
                    left = begin - ((w - childWidth) / 2) - childWidth;
                }
                // Top of the text line plus half the spare height centers the box vertically.
                int top2 = (int) (baseline + ascent + 0.5f) + ((h - childHeight) / 2);

                canvas.translate(left, top2);

                drawable.draw(canvas);


            } finally {
                canvas.restoreToCount(count);
            }// try
        }// if
    }


    /**
     * The same width is used for first and later lines, keeping wrapped text aligned.
     */
    @Override
    public int getLeadingMargin(boolean first) {
        return metrics.getBlockMargin();
    }


}
