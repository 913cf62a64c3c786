/*
 * Handles the choice of one event type in the picker sheet built by EventPickerClickListener. It
 * closes the sheet, then asks the adapter's groupWatcher callback to open the editor for the
 * stored Trigger and event type.
 */
package app.ui3;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.elmelix.mio.config.ShortcutEventType;

import app.action.Trigger;
import app.ui2.VisualEditorCallbacks;

/**
 * Event-type picker button click — dismisses the picker and delegates to {@code
 * groupWatcher.launchEventEditor(...)}.
 */
public final class EventTypeClickListener implements View.OnClickListener {
  public final VisualEditViewHolder holder;
  public final BottomSheetDialog dialog;
  public final Trigger action;
  public final ShortcutEventType type;

  public EventTypeClickListener(
      VisualEditViewHolder holder,
      BottomSheetDialog dialog,
      Trigger action,
      ShortcutEventType type) {
    this.holder = holder;
    this.dialog = dialog;
    this.action = action;
    this.type = type;
  }

  @Override
  public final void onClick(View v) {
    VisualEditViewHolder s = holder;
    BottomSheetDialog dialog2 = dialog;
    Trigger a = action;
    ShortcutEventType type2 = type;
    // The sheet is dismissed first, so it closes even when groupWatcher is null and no editor
    // opens.
    dialog2.dismiss();
    VisualEditorCallbacks groupWatcher = s.adapter.groupWatcher;
    if (groupWatcher != null) {
      groupWatcher.launchEventEditor(a, type2);
    }
  }
}
