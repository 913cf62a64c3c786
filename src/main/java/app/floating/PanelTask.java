package app.floating;

/**
 * Posted work of the settings panel. Kind 1 runs after the panel is added: the backdrop fades in
 * and the card slides in from the left. Kind 4 tells that the stored Shizuku mode is not
 * available and the IME mode is used.
 */
public final class PanelTask implements Runnable {

	public final FloatingSettingsPanel panel;
	public final int                   kind;

	public PanelTask(FloatingSettingsPanel panel, int kind) {
		this.panel=panel;
		this.kind=kind;
	}

	@Override
	public final void run() {
		switch (kind) {
		case 4:
			panel.floatingService.showMessage("Shizuku 不可用，已切换到输入法模式");
			return;
		default: {
			AnimationHelper.fadeIn(panel.binding.getRoot(), 300L);
			int width=panel.binding.panelCard.getWidth();
			// Before the first layout the card is 0 wide; the screen width starts it fully off-screen.
			if (width <= 0) width=panel.context.getResources().getDisplayMetrics().widthPixels;
			AnimationHelper.slideIn(panel.binding.panelCard, -width);
		}
		}
	}
}
