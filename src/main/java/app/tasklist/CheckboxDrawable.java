/*
 * Draws a rounded-square checkbox. When checked, the box is filled and shows a check mark;
 * otherwise it is only an outline in another color. onBoundsChange sizes the box and the check
 * path from the bounds. onStateChange sets the checked flag from a state_checked entry in the
 * state set. draw reads both, so bounds and state must be set before drawing for the box to have a
 * size and the right look.
 */
package app.tasklist;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import android.graphics.PointF;

/**
 * {@link Drawable} that presents a checkbox.
 */
public final class CheckboxDrawable extends Drawable {

    static {
        new PointF(0.3888889f, 0.6944444f);
        new PointF(0.8472222f, 0.2638889f);
    }

    public final int checkedColor;

    public final int uncheckedColor;

    public final Paint fillPaint;

    /**
     * Box geometry at the origin, with a side equal to the size minus the stroke width.
     * onBoundsChange rebuilds it, and draw centers it inside the bounds.
     */
    public final RectF boxRect;

    public final Paint strokePaint;

    /**
     * Check mark polyline in box coordinates, rebuilt on every bounds change.
     */
    public final Path checkPath;

    /**
     * Set only by onStateChange. It picks the fill style and color in draw, and whether the check
     * mark is drawn.
     */
    public boolean checked;

    /**
     * @param checkedColor   the color of the checkbox when checked.
     * @param uncheckedColor the color of the checkbox outline when unchecked.
     * @param checkColor     the color of the check mark.
     */
    public CheckboxDrawable(int checkedColor, int uncheckedColor, int checkColor) {

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxRect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        checkPath = new Path();

        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;

        // strokePaint draws only the check mark, so its color is fixed here, while fillPaint's
        // color changes on every draw.
        strokePaint.setColor(checkColor);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint.Style style;
        int color;
        if (checked) {
            style = Paint.Style.FILL_AND_STROKE;
            color = checkedColor;
        } else {
            style = Paint.Style.STROKE;
            color = uncheckedColor;
        }
        fillPaint.setStyle(style);
        fillPaint.setColor(color);

        Rect bounds = getBounds();

        // Centering offsets. With bounds of 24x32, the side is 21, so dx is 1.5 and dy is 5.5. The
        // half-stroke of 1.5 outside the box then lands exactly on the narrower edge.
        float dx = (bounds.width() - boxRect.width()) / 2.0f;
        float dy = (bounds.height() - boxRect.height()) / 2.0f;
        // Corner radius is an eighth of the side, 2.625 for a side of 21.
        float ry = boxRect.width() / 8.0f;

        // Restoring in finally undoes the translate even if a draw call throws, so the caller's
        // canvas matrix is left as it was.
        int count = canvas.save();
        try {
            canvas.translate(dx, dy);

            canvas.drawRoundRect(boxRect, ry, ry, fillPaint);

            if (checked) {
                canvas.drawPath(checkPath, strokePaint);
            }
        } finally {
            canvas.restoreToCount(count);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public boolean isStateful() {
        // Returning true makes setState call onStateChange, which is the only place checked is
        // updated.
        return true;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // The smaller dimension sets the size so the square fits. For 24x32, the size is 24, the
        // stroke width 3 and the side 21.
        float size = Math.min(bounds.width(), bounds.height());
        float strokeWidth = size / 8.0f;

        float side = size - strokeWidth;

        boxRect.set(0, 0, side, side);

        fillPaint.setStrokeWidth(strokeWidth);
        strokePaint.setStrokeWidth(strokeWidth);

        Path path = checkPath;
        // Reset so the new three-point check mark replaces the old one instead of being appended
        // to it.
        path.reset();

        // 勾的第一个点
        path.moveTo(0.15277778f * side, 0.45833334f * side);

        // 勾的第二个点
        path.lineTo(0.3888889f * side, 0.6944444f * side);

        // 勾的第三个点
        path.lineTo(0.8472222f * side, side * 0.2638889f);
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        // A null state set counts as empty, which gives unchecked.
        int length = stateSet != null ? stateSet.length : 0;

        boolean newChecked = false;
        for (int i = 0; i < length; i++) {
            int state = android.R.attr.state_checked;
            if (state == stateSet[i]) {
                newChecked = true;
                break;
            }
        }
        boolean changed = newChecked != checked;

        // Only a real change triggers a redraw; the return value reports whether the appearance
        // changed.
        if (changed) {
            invalidateSelf();
            checked = newChecked;
        }

        return changed;
    }
}
