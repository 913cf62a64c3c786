package app.floating;

import android.graphics.Point;
import android.view.View;

import app.log.AppLogger;

import ime.config.ConfigJsonHelper;

import io.elmelix.mio.floating.FloatingWindowService;

/**
 * The settings panel's buttons. 0 close, 1 centre the crosshair, 2 a tap beside the card closes,
 * 3 the control panel, 4 the ID lookup panel, 5 the toolbox, 6 stop the service, 7 the IME
 * picker. The panels 3 to 5 open as the settings panel slides out.
 */
public final class ActionClickListener implements View.OnClickListener {

	public final FloatingSettingsPanel panel;
	public final int                   kind;

	public ActionClickListener(FloatingSettingsPanel panel, int kind) {
		this.panel=panel;
		this.kind=kind;
	}

	@Override
	public final void onClick(View v) {
		FloatingWindowService service=panel.floatingService;
		switch (kind) {
		case 1: {
			FloatingCrosshair crosshair=service != null ? service.crosshairOverlay : null;
			if (crosshair == null) return;
			Point size=crosshair.getRealScreenSize();
			// The same centre the crosshair starts at: a 1080 px screen and a 110 px crosshair give x 485.
			int pxSize=(int) (crosshair.crosshairSize*crosshair.context.getResources().getDisplayMetrics().density);
			crosshair.params.x=(size.x-pxSize)/2;
			crosshair.params.y=(size.y-pxSize)/2;
			if (crosshair.isAttached()) crosshair.windowManager.updateViewLayout(crosshair.binding.getRoot(), crosshair.params);
			crosshair.savePosition();
			return;
		}
		case 3: {
			panel.slideOutPanel();
			if (service != null && service.quickPanel != null) service.quickPanel.show();
			return;
		}
		case 4: {
			panel.slideOutPanel();
			FloatingMcidPanel mcid=service != null ? service.auxiliaryPanel : null;
			if (mcid == null || mcid.isAttached()) return;
			try {
				mcid.windowManager.addView(mcid.binding.getRoot(), mcid.layoutParams);
				mcid.binding.getRoot().post(new PanelRunnable2(mcid, 1));
			} catch (Exception e) {
				okio.a_2.logError(e, new StringBuilder("attach failed: "), "FloatingMcidPanel", e);
			}
			return;
		}
		case 5: {
			panel.slideOutPanel();
			ToolboxPanel toolbox=service != null ? service.toolBoxPanel : null;
			if (toolbox == null || toolbox.isAttached()) return;
			try {
				toolbox.windowManager.addView(toolbox.binding.getRoot(), toolbox.layoutParams);
				toolbox.binding.getRoot().post(new SlideRunnable(toolbox, 1));
				AppLogger.debug("FloatingToolboxPanel", "toolbox panel attached");
			} catch (Exception e) {
				okio.a_2.logError(e, new StringBuilder("attach failed: "), "FloatingToolboxPanel", e);
			}
			return;
		}
		case 6: {
			if (service != null) service.stopSelf();
			return;
		}
		case 7: {
			ConfigJsonHelper.showImePicker(panel.context);
			return;
		}
		default:
			panel.slideOutPanel();
		}
	}
}
