/*
 * Handles a click on one event entry of an action row by passing the row's Trigger and its fixed
 * event type to the adapter's groupWatcher callback, which launches the event editor. When that
 * callback is null, the click does nothing.
 */
package app.ui3;

import android.view.View;

import io.elmelix.mio.config.ShortcutEventType;

import app.action.Trigger;
import app.ui2.VisualEditorCallbacks;

/** Delegates to {@code groupWatcher.launchEventEditor(...)}. */
public final class ActionEventClickListener implements View.OnClickListener {
  public final VisualEditViewHolder holder;
  public final Trigger action;
  public final ShortcutEventType type;

  public ActionEventClickListener(
      VisualEditViewHolder holder, Trigger action, ShortcutEventType type) {
    this.holder = holder;
    this.action = action;
    this.type = type;
  }

  @Override
  public final void onClick(View v) {
    VisualEditViewHolder s = holder;
    Trigger a = action;
    ShortcutEventType type2 = type;
    VisualEditorCallbacks groupWatcher = s.adapter.groupWatcher;
    if (groupWatcher != null) {
      groupWatcher.launchEventEditor(a, type2);
    }
  }
}
