/*
 * Handles results and UI events for the visual event editor. As an activity-result callback that
 * returns a target URI, it writes the activity's current action list into the matching Trigger of
 * eventConfig. It then serializes the whole config with ConfigJsonHelper, writes the JSON as UTF-8
 * to that URI, and reports the outcome in a toast. It also sends the save menu item to saveEvent
 * and pads the toolbar and content for the system bars.
 */
package app.ui2;

import android.app.Activity;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.action.Trigger;
import app.log.AppLogger;
import io.elmelix.mio.R;
import io.elmelix.mio.VisualEditorEventActivity;
import io.elmelix.mio.config.ShortcutEventType;
import ime.config.ConfigJsonHelper;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Listener for VisualEditorEventActivity result and events.
 */
public final class VisualEditorEventListener implements ActivityResultCallback, Toolbar.OnMenuItemClickListener, OnApplyWindowInsetsListener {

    /**
     * The activity holding the state shared by all three callbacks: eventConfig, actionId,
     * eventType, actionList and the binding.
     */
    public final VisualEditorEventActivity activity;

    public VisualEditorEventListener(VisualEditorEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The callback is raw-typed, so the result arrives as an Object and has to be cast.
        ActivityResult result2 = (ActivityResult) result;
        // A result that is not OK, or one with no data, ends silently without a toast.
        if (result2.getResultCode() != Activity.RESULT_OK || result2.getData() == null) {
            return;
        }

        Uri uri = result2.getData().getData();
        if (uri == null) {
            return;
        }

        // 1. Update the first matching item of eventConfig
        if (activity.eventConfig != null && activity.eventConfig.items != null) {
            for (Trigger t : activity.eventConfig.items) {
                // A trigger matches when its packageName equals actionId. If actionId is null,
                // nothing matches, yet the unchanged config is still exported.
                if (activity.actionId != null && activity.actionId.equals(t.packageName)) {
                    // A non-empty eventType names the ShortcutEventType key under which the list
                    // goes into the trigger's extras. Otherwise the list replaces the trigger's
                    // main actions.
                    if (activity.eventType != null && !activity.eventType.isEmpty()) {
                        ShortcutEventType type = ShortcutEventType.valueOf(activity.eventType);
                        // The list is copied, so later edits to actionList in the activity do not
                        // change the stored trigger.
                        t.extras.put(type, new ArrayList<>(activity.actionList));
                    } else {
                        // This branch is taken when eventType is null or empty.
                        t.actions = new ArrayList<>(activity.actionList);
                    }
                    break;
                }
            }
        } else {
            // This branch is reached only when the config or its item list is null, and nothing is
            // written.
            Toast.makeText(activity, "无数据可导出", Toast.LENGTH_SHORT).show();
            return;
        }

        // 2. Write to SAF URI
        String json = ConfigJsonHelper.pluginToJsonString(activity.eventConfig);
        // A null result from the helper is treated as a serialization failure, and the method
        // stops before opening the URI.
        if (json == null) {
            Toast.makeText(activity, "序列化失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // Try-with-resources closes the stream even when the write throws.
        try (OutputStream os = activity.getContentResolver().openOutputStream(uri)) {
            // A null stream means nothing is written and no toast is shown.
            if (os != null) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
                Toast.makeText(activity, "导出成功", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception from opening or writing the stream is logged with its stack trace and
            // shown with its message in a long toast.
            AppLogger.errorWithThrowable("VisualEditorEventActivity", "Export failed", e);
            Toast.makeText(activity, "导出失败: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // Other ids return false and are left to default handling.
        if (itemId == R.id.action_save) {
            activity.saveEvent();
            return true;
        }
        return false;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View v, final WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // The same inset rule as the other editor listeners applies: the toolbar top gets
        // systemBars.top, the content bottom gets systemBars.bottom, and the other sides keep
        // their padding.
        activity.binding.toolbar.setPadding(activity.binding.toolbar.getPaddingLeft(),
                systemBars.top, activity.binding.toolbar.getPaddingRight(), activity.binding.toolbar.getPaddingBottom());

        activity.binding.content.setPadding(activity.binding.content.getPaddingLeft(),
                activity.binding.content.getPaddingTop(), activity.binding.content.getPaddingRight(),
                systemBars.bottom);
        // The insets are returned unchanged.
        return insets;
    }
}
