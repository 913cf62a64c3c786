package app.floating;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Global layout listener of the overlays. Kind 0 (the ball) and 2 (a shortcut key): the first
 * layout gives the unscaled size, then the scale is applied once. Kind 1: the legacy feature list's window follows its scaled
 * content, anchored at the top-right corner.
 */
public final class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final int    kind;
	public final Object owner;

	public LayoutSizeListener(int kind, Object owner) {
		this.kind=kind;
		this.owner=owner;
	}

	@Override
	public final void onGlobalLayout() {
		switch (kind) {
		case 0: {
			FloatingBall ball=(FloatingBall) owner;
			if (ball.layout.getWidth() <= 0) return;
			ball.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			ball.baseWidth=ball.layout.getWidth();
			ball.baseHeight=ball.layout.getHeight();
			ball.updateSize();
			return;
		}
		case 2: {
			FloatingShortcutKey key=(FloatingShortcutKey) owner;
			if (key.root.getWidth() <= 0) return;
			key.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			key.baseWidth=key.root.getWidth();
			key.baseHeight=key.root.getHeight();
			key.applySize();
			return;
		}
		default: {
			FeatureListView list=(FeatureListView) owner;
			View content=list.binding.recyclerView;
			// Measured unconstrained, the content gives its own size rather than the window's.
			content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			int w=Math.max(content.getMeasuredWidth(), 1);
			int h=Math.max(content.getMeasuredHeight(), 1);
			content.setPivotX(w);
			content.setPivotY(0);
			content.setScaleX(list.size);
			content.setScaleY(list.size);
			int width=(int) (w*list.size);
			int height=(int) (h*list.size);
			// Only a changed size is pushed, so the layout this causes does not loop.
			if (list.isAttached() && (list.layoutParams.width != width || list.layoutParams.height != height)) {
				list.layoutParams.width=width;
				list.layoutParams.height=height;
				list.windowManager.updateViewLayout(list.binding.getRoot(), list.layoutParams);
			}
		}
		}
	}
}
