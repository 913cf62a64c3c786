package app.floating;

import android.animation.ValueAnimator;

/**
 * Moves the ball along its snap to the edge: x = start + distance × the animated fraction.
 */
public final class SnapUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	public final FloatingBall owner;
	public final int          startX;
	public final int          distance;

	public SnapUpdateListener(FloatingBall owner, int startX, int distance) {
		this.owner=owner;
		this.startX=startX;
		this.distance=distance;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		FloatingBall ball=owner;
		// The ball may be removed while it snaps; the window is only moved while attached.
		if (!ball.isAttached()) return;
		ball.layoutParams.x=startX+(int) (distance*(float) animator.getAnimatedValue());
		ball.windowManager.updateViewLayout(ball.layout, ball.layoutParams);
	}
}
