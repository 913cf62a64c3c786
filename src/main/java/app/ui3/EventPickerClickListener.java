/*
 * Handles the two event actions of a visual-editor row. In mode 0 it saves the whole configuration
 * through the editor activity and, only on success, opens the event editor screen for this action
 * through the activity's launcher. In any other mode it builds a bottom sheet that lists the event
 * types fitting the action's trigger model, with one outlined button per type. Each button gets an
 * EventTypeClickListener that closes the sheet and starts editing that event.
 */
package app.ui3;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import io.elmelix.mio.VisualEditorActivity;
import io.elmelix.mio.VisualEditorEventActivity;
import io.elmelix.mio.config.ShortcutEventType;
import io.elmelix.mio.config.TriggerModel;

import java.util.ArrayList;

import app.action.Trigger;
import app.ui2.VisualEditorCallbacks;

/**
 * Mode dispatch: 0 = save the config and open {@link VisualEditorEventActivity}, any other mode =
 * show the event-type picker bottom sheet.
 */
public final class EventPickerClickListener implements View.OnClickListener {
  public final int mode;
  public final VisualEditViewHolder holder;
  public final Trigger action;

  public EventPickerClickListener(VisualEditViewHolder holder, Trigger action, int mode) {
    this.mode = mode;
    this.holder = holder;
    this.action = action;
  }

  @Override
  public final void onClick(View v) {
    Trigger a = action;
    VisualEditViewHolder h = holder;
    switch (mode) {
      case 0:
        VisualEditorCallbacks nameWatcher = h.adapter.nameWatcher;
        // Without the nameWatcher callback there is no activity to save through, so the click is
        // ignored.
        if (nameWatcher == null) return;
        VisualEditorActivity activity = nameWatcher.activity;
        // Navigation happens only if serializeConfig returns non-null and isSuccess() returns true.
        // Each failure shows its own toast and stays on this screen.
        org.joni.ast.ConfigInstallResult configRoot = activity.serializeConfig();
        if (configRoot == null) {
          Toast.makeText(activity, "序列化失败", Toast.LENGTH_SHORT).show();
          return;
        }
        if (!configRoot.isSuccess()) {
          Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
          return;
        }
        Intent intent = new Intent(activity, VisualEditorEventActivity.class);
        // The event screen receives the editor's package name and, as the action id, this
        // Trigger's packageName field.
        intent.putExtra("extra_package_name", activity.packageName);
        intent.putExtra("extra_action_id", a.packageName);
        activity.editLauncher.launch(intent);
        break;
      default:
        VisualEditViewHolder s = h;
        AppCompatActivity ctx = s.adapter.activity;
        BottomSheetDialog dialog = new BottomSheetDialog(ctx);
        // Converts 16 dp to pixels, truncating the result. At density 2.75 this gives 44, so the
        // sheet gets 44 px side padding and 88 px top and bottom padding, and the buttons are 22
        // px apart.
        int dp16 = (int) (ctx.getResources().getDisplayMetrics().density * 16);
        LinearLayout container = new LinearLayout(ctx);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(dp16, dp16 * 2, dp16, dp16 * 2);
        TextView title = new TextView(ctx);
        title.setText(a.appName + " - 选择要编辑的事件");
        title.setTextSize(16);
        title.setTypeface(null, Typeface.BOLD);
        // The title spans the sheet width.
        container.addView(
            title,
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The buttons come in a fixed order: REGISTER and UNREGISTER first, then the
        // trigger-specific events, then KEY_PRESS and KEY_RELEASE last, so every sheet has at
        // least four entries.
        ArrayList<ShortcutEventType> eventTypes = new ArrayList();
        eventTypes.add(ShortcutEventType.REGISTER);
        eventTypes.add(ShortcutEventType.UNREGISTER);
        TriggerModel triggerModel = a.triggerType;
        // An action with no trigger model is treated as a button trigger.
        if (triggerModel == null) {
          triggerModel = TriggerModel.BUTTON;
        }
        // Ordinal 0 adds the button press and release pair, 1 adds key on and off, and 2 adds the
        // three pressure-plate events. Any other ordinal adds nothing extra.
        switch (triggerModel.ordinal()) {
          case 0:
            eventTypes.add(ShortcutEventType.BUTTON_PRESS);
            eventTypes.add(ShortcutEventType.BUTTON_RELEASE);
            break;
          case 1:
            eventTypes.add(ShortcutEventType.KEY_ON);
            eventTypes.add(ShortcutEventType.KEY_OFF);
            break;
          case 2:
            eventTypes.add(ShortcutEventType.PRESSURE_PLATE_PRESS);
            eventTypes.add(ShortcutEventType.PRESSURE_PLATE_LONG_PRESS);
            eventTypes.add(ShortcutEventType.PRESSURE_PLATE_RELEASE);
            break;
        }
        eventTypes.add(ShortcutEventType.KEY_PRESS);
        eventTypes.add(ShortcutEventType.KEY_RELEASE);
        for (ShortcutEventType type : eventTypes) {
          MaterialButton btn =
              new MaterialButton(
                  ctx,
                  null,
                  R.attr.materialButtonOutlinedStyle);
          btn.setText(type.getDisplayName());
          btn.setIconResource(io.elmelix.mio.R.drawable.material_symbols_edit_outline_rounded);
          btn.setIconGravity(2);
          LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
          lp.topMargin = dp16 / 2;
          // Each button captures its own event type, but all of them share the one dialog, so any
          // choice can dismiss the sheet.
          btn.setOnClickListener(new EventTypeClickListener(s, dialog, a, type));
          container.addView(btn, lp);
        }
        dialog.setContentView(container);
        dialog.show();
        break;
    }
  }
}
