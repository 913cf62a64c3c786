/*
 * Handles clicks on the Shizuku screen's buttons, with kind choosing the action. Back closes the
 * activity, and install opens the download page. Every other kind runs a test on a background
 * thread and reports it through the activity's result dialog on the UI thread. The key test shares
 * state with the activity: it clears keyEvents and raises isRecordingKeys around a shell-injected
 * key press, then reads the recorded events back.
 */
package listener;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import app.log.AppLogger;
import io.elmelix.mio.ShizukuManageActivity;
import io.elmelix.mio.shizuku.IShellService;
import io.elmelix.mio.shizuku.ShizukuHelper;

/**
 * Buttons of the Shizuku screen: 0 back, 1 install Shizuku, 2 test the shell connection, any other
 * kind tests key mapping (a key sent through the shell must reach the screen's dispatchKeyEvent).
 */
public final class ShizukuActionListener implements View.OnClickListener {
    public final ShizukuManageActivity activity;
    public final int kind;

    public ShizukuActionListener(ShizukuManageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shizuku.rikka.app/download/")));
                return;
            default:
                // The shell call blocks, so it runs off the UI thread and the result dialog is
                // posted back.
                new Thread(this::runTest).start();
        }
    }

    private void runTest() {
        String message;
        boolean success;
        try {
            ShizukuHelper helper = ShizukuHelper.getInstance();
            helper.ensureBound();
            IShellService shell = helper.getShellService();
            // With no shell service, the test fails without running any command.
            if (shell == null) {
                message = "Shell 服务未连接";
                success = false;
            } else if (kind == 2) {
                message = shell.execCommand("id");
                success = true;
            } else {
                activity.keyEvents.clear();
                activity.isRecordingKeys = true;
                shell.execCommand("input keyevent " + KeyEvent.KEYCODE_A);
                // The injected key arrives asynchronously, so the half-second wait gives it time
                // to be recorded before the flag drops. The test succeeds only if a KEYCODE_A down
                // event was seen.
                Thread.sleep(500);
                activity.isRecordingKeys = false;
                success = activity.containsKeyEvent(KeyEvent.KEYCODE_A, KeyEvent.ACTION_DOWN);
                message = activity.describeKeyEventsWithMeta();
            }
        } catch (Exception e) {
            // The flag is lowered here too, so a failure partway through does not leave recording
            // on.
            activity.isRecordingKeys = false;
            AppLogger.error("ShizukuManage", "test failed: " + e.getMessage());
            message = e.getMessage();
            success = false;
        }
        // Copied into effectively final locals so the lambda can capture them.
        String result = message;
        boolean ok = success;
        activity.runOnUiThread(() -> activity.showResultDialog(result, ok));
    }
}
