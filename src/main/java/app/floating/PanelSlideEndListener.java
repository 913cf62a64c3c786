/*
 * Commits a floating ball's final horizontal position when its slide animation ends: it writes
 * targetX into the layout params, reapplies them through the window manager, then saves the
 * position.
 */
package app.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class PanelSlideEndListener extends AnimatorListenerAdapter {

	public final FloatingBall owner;
	public final int          targetX;

	public PanelSlideEndListener(FloatingBall owner, int targetX) {
		this.owner=owner;
		this.targetX=targetX;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		FloatingBall ball=owner;
		ball.layoutParams.x=targetX;
		ball.windowManager.updateViewLayout(ball.layout, ball.layoutParams);
		ball.savePosition();
	}
}
