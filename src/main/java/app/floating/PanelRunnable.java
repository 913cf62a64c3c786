/*
 * Runs a deferred panel action chosen by type. Type 0 restores the panel's visibility; any other
 * type fades the panel root in over 300 ms and slides its card in from a negative offset of one
 * card width.
 */
package app.floating;

import io.elmelix.mio.databinding.FloatingWindowControlPanelBinding;

public final class PanelRunnable implements Runnable
{
	public final int type;
	public final FloatingControlPanel owner;
	
	public PanelRunnable(final FloatingControlPanel owner, final int type) {
		this.type = type;
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		switch (this.type) {
			case 0: {
				this.owner.restoreVisibility();
				break;
			}
			default: {
				final FloatingWindowControlPanelBinding b = owner.binding;
				AnimationHelper.fadeIn(b.getRoot(), 300L);
				// 卡片尚未测量时以屏幕宽度作为滑入距离
				final int slideX = b.controlPanelCard.getWidth();
				// For an unmeasured card (width 0) on a 1080 px wide screen, the slide starts at
				// -1080.
				final int safeW = slideX > 0 ? slideX : this.owner.context.getResources().getDisplayMetrics().widthPixels;
				AnimationHelper.slideIn(b.controlPanelCard, -safeW);
				break;
			}
		}
	}
}
