package io.elmelix.mio.injector;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import app.log.AppLogger;

import io.elmelix.mio.floating.FloatingWindowService;

/**
 * The app's accessibility service. It reads no events; while it is connected, service lets the
 * IME switch use its soft keyboard controller. runningService is the floating service while it
 * runs.
 */
public class MioAccessibilityService extends AccessibilityService {

    public static volatile AccessibilityService service;
    public static volatile FloatingWindowService runningService;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        service = this;
        AppLogger.debug("MioAccessibilityService", "accessibility service connected");
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        if (service == this) service = null;
        super.onDestroy();
    }
}
