package androidx.dynamicanimation.animation;

import android.accessibilityservice.AccessibilityService;

/**
 * Helper the IME switch calls under this name: enables an input method through the accessibility
 * service's soft keyboard controller (API 33+) and returns the controller's status, 0 when it was
 * enabled.
 */
public final class b_2 {
    private b_2() {
    }

    public static int ȇΒƶえȽ(AccessibilityService.SoftKeyboardController controller, String imeId) {
        return controller.setInputMethodEnabled(imeId, true);
    }
}
