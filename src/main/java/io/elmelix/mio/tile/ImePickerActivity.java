package io.elmelix.mio.tile;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import app.log.AppLogger;

/**
 * Transparent Activity that opens the system IME input method picker dialog.
 *
 * Once the picker has taken the window focus from this Activity and the Activity
 * gets it back, the user has picked or cancelled a selection, so this Activity
 * finishes itself.
 *
 * A timeout of 20 seconds is a safety net in case the dialog is never shown.
 */
public class ImePickerActivity extends Activity {

    public static final int DEFAULT_VALUE = 0;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean pickerLaunched = false;
    public boolean pickerDismissed = false;
    public int retryCount = 0;

    // Opens the system input method picker.
    public final Runnable resumeCheckTask = () -> {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && !pickerLaunched) {
            retryCount++;
            imm.showInputMethodPicker();
            pickerLaunched = true;
        }
    };

    /**
     * Ends the Activity after 20000 ms whatever the picker state.
     */
    public final Runnable timeoutTask = () -> {
        finish();
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 20-second safety timeout
        mainHandler.postDelayed(timeoutTask, 20000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Try to show the picker once the Activity is in front.
        mainHandler.postDelayed(resumeCheckTask, 200);
    }

    @Override
    public void onPause() {
        mainHandler.removeCallbacks(resumeCheckTask);
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sequence: the picker launches, the window loses focus (dismissed is set), then focus
        // returns and the Activity finishes.
        if (hasFocus) {
            if (pickerDismissed) {
                // Picker was shown before and user returned to our Activity window →
                // they picked or dismissed the IME selection dialog.
                AppLogger.debug("ImePickerActivity", "picker dismissed, finishing");
                finish();
            } else if (!pickerLaunched) {
                // Activity gained focus before the picker was shown — try to show it.
                mainHandler.postDelayed(resumeCheckTask, 200);
            }
        } else if (pickerLaunched) {
            // The picker took the focus from our window; getting it back means
            // the picker was closed.
            pickerDismissed = true;
        }
    }

    @Override
    public void onDestroy() {
        // Both tasks capture this Activity, so they are removed before it is destroyed.
        mainHandler.removeCallbacks(resumeCheckTask);
        mainHandler.removeCallbacks(timeoutTask);
        super.onDestroy();
    }
}
