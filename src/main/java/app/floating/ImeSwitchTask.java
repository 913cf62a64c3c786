package app.floating;

import ime.config.ConfigJsonHelper;

/**
 * Kind 0 ends the settings panel's slide-out: the panel is removed. Kinds 2 (IME) and 3
 * (Shizuku) run on their own thread after the IME switch or the shell service bind was asked
 * for: they wait up to 3 s for the mode to become available, then set it on the main thread, or
 * put the chips back to the stored mode and tell why.
 */
public final class ImeSwitchTask implements Runnable {

	public final FloatingSettingsPanel panel;
	public final int                   kind;

	public ImeSwitchTask(FloatingSettingsPanel panel, int kind) {
		this.panel=panel;
		this.kind=kind;
	}

	@Override
	public final void run() {
		if (kind == 0) {
			panel.detach();
			return;
		}
		int mode=kind == 3 ? 1 : 0;
		boolean available=false;
		for (int i=0; i < 15 && !available; i++) {
			try {
				Thread.sleep(200L);
			} catch (InterruptedException e) {
				return;
			}
			available=ConfigJsonHelper.isModeAvailable(mode, panel.context);
		}
		boolean ready=available;
		panel.mainHandler.post(() -> {
			if (ready) {
				panel.setInputMode(mode);
				panel.updateModeChips();
			} else {
				panel.updateModeChips();
				if (panel.floatingService != null) panel.floatingService.showMessage(mode == 1 ? "Shizuku服务连接失败" : "输入法切换失败");
			}
		});
	}
}
