/*
 * Click listener whose kind selects between a deliberate crash and a ShizukuHelper permission
 * request. Kind 0 logs an error and throws, and kind 1 asks for permission; any other kind does
 * nothing.
 */
package app.ui2;

import android.view.View;

import app.log.AppLogger;
import io.elmelix.mio.DeveloperModeActivity;
import io.elmelix.mio.ShizukuManageActivity;
import io.elmelix.mio.shizuku.ShizukuHelper;

public final class ClickHandler implements View.OnClickListener {

	public final int kind;
	
	public ClickHandler(int i0) {
		this.kind = i0;
	}

@Override
public final void onClick(android.view.View v) {
	int i0 = this.kind;
	switch (i0) {
		case 0: {
			final int NG = DeveloperModeActivity.NONE;
			AppLogger.error("DeveloperMode", "测试手动崩溃");
			// The exception is not caught here, so it propagates out of the click callback.
			throw new RuntimeException("测试手动崩溃");
		}
		case 1: {
			final int NG = ShizukuManageActivity.DEFAULT_VALUE;
			AppLogger.debug("ShizukuManage", "Requesting Shizuku permission");
			ShizukuHelper.getInstance().requestPermission();
			break;
		}
	}
}

private void handleClick(android.view.View v) {}
}
