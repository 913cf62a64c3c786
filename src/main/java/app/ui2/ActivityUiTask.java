/*
 * Runs one UI job picked by an int kind, casting target and payload to whatever that job needs.
 * Kind 0 fills the visual editor screen from a loaded Profile. Kinds 1 and 2 add one or many
 * diagnostics to a container. Kind 3 updates a floating FPS label and rescales when its size
 * changed, and kind 4 forwards a string to a dispatcher's toast sink. Any other kind switches the
 * input method named by payload, trying the accessibility service, then Shizuku, then the system
 * picker. The caller must pair kind with matching target and payload types, or run() throws
 * ClassCastException.
 */
package app.ui2;

import android.accessibilityservice.AccessibilityService;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.github.rosemoe.sora.lang.diagnostic.DiagnosticRegion;
import io.github.rosemoe.sora.lang.diagnostic.DiagnosticsContainer;
import io.elmelix.mio.VisualEditorEventActivity;
import io.elmelix.mio.config.ShortcutEventType;
import io.elmelix.mio.injector.MioAccessibilityService;

import app.action.Profile;
import app.action.Trigger;
import app.floating.FrameCounter;
import app.floating.FloatingStatusBar;
import app.floating.ShortcutKeyDispatcher;
import app.injector.ImeKeyInjector;
import app.ui.callbacks.PluginManager;
import app.ui3.ActionEventAdapter;
import app.log.AppLogger;
import ime.config.ConfigJsonHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ActivityUiTask implements Runnable {
    /**
     * Selects the branch in run(): 0 to 4 have their own cases and every other value reaches the
     * input method switch after the switch statement.
     */
    public final int kind;
    /**
     * Object the branch acts on, cast per kind: editor activity, diagnostics container, frame
     * counter, shortcut dispatcher, or a ContextWrapper for the picker.
     */
    public final Object target;
    /**
     * Data for the branch, cast per kind: a Profile (null is handled for kind 0), a
     * DiagnosticRegion, a Collection, or a String.
     */
    public final Object payload;

    public ActivityUiTask(int n, Object object, Object object2) {
        this.kind = n;
        this.target = object;
        this.payload = object2;
    }

    @Override
    public final void run() {
        int n = this.kind;
        Object object = this.payload;
        Object object2 = this.target;
        switch (n) {
            case 0: {
                VisualEditorEventActivity visualEditorEventActivity = (VisualEditorEventActivity) object2;
                Profile profile = (Profile) object;
                Trigger trigger = null;
                // A null profile shows a short toast and finishes the activity, so none of the
                // screen setup below runs.
                if (profile == null) {
                    Toast.makeText(visualEditorEventActivity, "\u914d\u7f6e\u4e0d\u5b58\u5728", 0).show();
                    visualEditorEventActivity.finish();
                    return;
                }
                visualEditorEventActivity.eventConfig = profile;
                List list = profile.items;
                if (list != null) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Trigger trigger2 = (Trigger) iterator.next();
                        // Picks the first trigger whose packageName equals the activity's
                        // actionId; equals is called on actionId, so it must be non-null. A null
                        // items list leaves trigger null and takes the same exit as no match.
                        if (!visualEditorEventActivity.actionId.equals(trigger2.packageName)) continue;
                        trigger = trigger2;
                        break;
                    }
                }
                if (trigger == null) {
                    Toast.makeText(visualEditorEventActivity, "\u6d3b\u52a8\u4e0d\u5b58\u5728", 0).show();
                    visualEditorEventActivity.finish();
                    return;
                }
                visualEditorEventActivity.binding.toolbar.setTitle(visualEditorEventActivity.buildTitle());
                visualEditorEventActivity.binding.toolbar.setSubtitle(trigger.appName + " - " + visualEditorEventActivity.actionId);
                // A fresh list is made on every run, so actions from an earlier load are not
                // carried over; the adapter below is given this list object.
                visualEditorEventActivity.actionList = new ArrayList();
                String eventType = visualEditorEventActivity.eventType;
                // With an event type set, actions come from the trigger's extras map keyed by the
                // ShortcutEventType constant; valueOf throws IllegalArgumentException if the
                // string names no constant. Otherwise the trigger's default actions are used. In
                // both paths a missing list leaves actionList empty, not null.
                if (eventType != null && !eventType.isEmpty()) {
                    ShortcutEventType shortcutEventType = ShortcutEventType.valueOf(visualEditorEventActivity.eventType);
                    HashMap map = trigger.extras;
                    List actions = map != null ? (List) map.get(shortcutEventType) : null;
                    if (actions != null) {
                        visualEditorEventActivity.actionList.addAll(actions);
                    }
                } else {
                    ArrayList actions = trigger.actions;
                    if (actions != null) {
                        visualEditorEventActivity.actionList.addAll(actions);
                    }
                }
                // The adapter is kept in eventDraft and given a PluginManager host built with kind
                // 21 on this activity before it is attached to the RecyclerView.
                ActionEventAdapter adapter = new ActionEventAdapter(visualEditorEventActivity, visualEditorEventActivity.actionList);
                visualEditorEventActivity.eventDraft = adapter;
                adapter.host = new PluginManager(21, visualEditorEventActivity);
                visualEditorEventActivity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(visualEditorEventActivity));
                visualEditorEventActivity.binding.recyclerView.setAdapter(visualEditorEventActivity.eventDraft);
                return;
            }
            case 1: {
                ((DiagnosticsContainer) object2).addDiagnostic((DiagnosticRegion) object);
                return;
            }
            case 2: {
                ((DiagnosticsContainer) object2).addDiagnostics((Collection) object);
                return;
            }
            case 3: {
                FloatingStatusBar floatingStatusBar = (FloatingStatusBar) ((FrameCounter) object2).host;
                // The new FPS text is set before measuring, so the measured size includes it.
                floatingStatusBar.binding.tvStatusBarFps.setText((String) object);
                boolean bl = floatingStatusBar.isAttached();
                // A detached bar only keeps the new text; measuring and rescaling happen only
                // while it is attached.
                if (bl) {
                    View scalableContent = floatingStatusBar.binding.scalableContent;
                    // makeMeasureSpec(0, 0) is UNSPECIFIED, so the content reports its natural
                    // size. Both sizes are clamped to at least 1, so an empty view measuring 0x0
                    // compares as 1x1; text growing from "30" to "120" widens it and triggers
                    // applyScale.
                    scalableContent.measure(View.MeasureSpec.makeMeasureSpec((int)0, (int)0), View.MeasureSpec.makeMeasureSpec((int)0, (int)0));
                    int n3 = Math.max(scalableContent.getMeasuredWidth(), 1);
                    int n5 = Math.max(scalableContent.getMeasuredHeight(), 1);
                    ViewGroup.LayoutParams layoutParams = scalableContent.getLayoutParams();
                    // Re-apply the scale only when the measured size no longer matches
                    if (layoutParams == null || layoutParams.width != n3 || layoutParams.height != n5) {
                        floatingStatusBar.applyScale();
                    }
                }
                return;
            }
            case 4: {
                ShortcutKeyDispatcher shortcutKeyDispatcher = (ShortcutKeyDispatcher) object2;
                // Kind 4 only hands the string to the dispatcher's toastSink consumer.
                shortcutKeyDispatcher.toastSink.accept((String) object);
                return;
            }
        }
        // Only kinds other than 0 to 4 get here; target must be a ContextWrapper, used only if the
        // picker is shown, and payload the ID of the input method to switch to.
        ContextWrapper contextWrapper = (ContextWrapper) object2;
        String imeId = (String) object;
        // On API 33+ this first tries to enable the app's own input method. ENABLE_IME_SUCCESS is
        // logged as success, but any result or error still falls through to the switch attempts.
        if (Build.VERSION.SDK_INT >= 33) {
            // When the static service reference is null the enable step is skipped.
            AccessibilityService service = MioAccessibilityService.service;
            if (service != null) {
                try {
                    String ownId = ImeKeyInjector.getImeId(service);
                    int status = service.getSoftKeyboardController().setInputMethodEnabled(ownId, true);
                    AppLogger.debug("MioAccessibilityService", "enableOwnIme: id=" + ownId + " status=" + status + " -> " + (status == AccessibilityService.SoftKeyboardController.ENABLE_IME_SUCCESS));
                } catch (Throwable throwable) {
                    AppLogger.errorWithThrowable("MioAccessibilityService", "enableOwnIme failed", throwable);
                }
            }
        }
        // switchToInputMethod needs API 30. Only a true result returns early; false, a thrown
        // error or a null service all move on to Shizuku.
        if (Build.VERSION.SDK_INT >= 30) {
            AccessibilityService service = MioAccessibilityService.service;
            if (service != null) {
                boolean switched = false;
                try {
                    boolean result = service.getSoftKeyboardController().switchToInputMethod(imeId);
                    AppLogger.debug("MioAccessibilityService", "switchIme: id=" + imeId + " -> " + result);
                    switched = result;
                } catch (Throwable throwable) {
                    AppLogger.errorWithThrowable("MioAccessibilityService", "switchIme failed: id=" + imeId, throwable);
                }
                if (switched) {
                    AppLogger.debug("ImeAutoSwitchHelper", "switchToSync: switched via accessibility, id=" + imeId);
                    return;
                }
            }
        }
        // Last resorts: a true result from trySwitchViaShizuku ends here, otherwise a warning is
        // logged and the input method picker is shown on the target context so the user chooses by
        // hand.
        if (ConfigJsonHelper.trySwitchViaShizuku(imeId)) {
            AppLogger.debug("ImeAutoSwitchHelper", "switchToSync: switched via Shizuku, id=" + imeId);
        } else {
            AppLogger.warn("ImeAutoSwitchHelper", "switchToSync: all automatic paths failed, showing picker, id=" + imeId);
            ConfigJsonHelper.showImePicker(contextWrapper);
        }
    }
}
