/*
 * Copies each text edit of one action-row field into the matching Trigger field. Where the row
 * shows that field in its header, description or group badge, it updates that view too, then flags
 * the editor as having unsaved changes.
 */
package app.ui3;

import android.text.Editable;

import app.action.Trigger;

/**
 * Writes the edited text into the {@link Trigger} field selected by the {@code field} code and
 * marks the editor as changed.
 *
 * <p>Field codes: 0=appName, 1=label, 2=packageName, 3=activity, 4=count, any other=priority.
 */
public final class FieldTextWatcher extends IndexedTextWatcher {
  public final int field;
  public final VisualEditViewHolder holder;
  public final Trigger action;

  public FieldTextWatcher(VisualEditViewHolder holder, Trigger action, int unused, int field) {
    super(1);
    this.field = field;
    this.holder = holder;
    this.action = action;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    VisualEditViewHolder h = holder;
    Trigger a = action;
    switch (field) {
      case 0:
        a.appName = s.toString();
        h.binding.tvHeaderTitle.setText(s.toString());
        h.markDirty();
        break;
      case 1:
        a.label = s.toString();
        h.binding.tvDescription.setText(s.toString());
        h.markDirty();
        break;
      case 2:
        a.packageName = s.toString();
        h.markDirty();
        break;
      case 3:
        a.activity = s.toString();
        h.bindGroupBadge(a);
        h.markDirty();
        break;
      case 4:
        // Blank or whitespace-only text clears count to null, and " 7 " becomes 7. Text that does
        // not parse, such as "12a" or a value beyond the int range, leaves count unchanged and
        // skips markDirty.
        String text = s.toString().trim();
        try {
          a.count = text.isEmpty() ? null : Integer.parseInt(text);
        } catch (NumberFormatException e) {
          break;
        }
        h.markDirty();
        break;
      default:
        // Priority follows the same rules as count: blank text gives null, and unparseable text
        // changes nothing.
        String textPriority = s.toString().trim();
        try {
          a.priority = textPriority.isEmpty() ? null : Integer.parseInt(textPriority);
        } catch (NumberFormatException e) {
          break;
        }
        h.markDirty();
        break;
    }
  }
}
