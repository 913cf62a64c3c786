/*
 * Copies the text of one editor input into one field of an ActionModel each time that input
 * changes, then calls the owning ActionEventAdapter's notifyEditorChanged through the holder. The
 * mode fixed at construction picks the field. Numeric modes trim the text and store null for blank
 * input, otherwise parse it with ActionEventAdapter's parseIntOrZero or parseLongOrZero. Modes
 * that write into the toastStyle or timing sub-objects first call the matching ensure helper, so
 * that sub-object is prepared before the write.
 */
package app.ui3;

import android.text.Editable;

import app.action.ActionModel;

public final class EditFieldWatcher extends IndexedTextWatcher {
    public final VisualEventViewHolder holder;
    /**
     * Final, so showing a different model in this row needs a new watcher rather than a reassigned
     * one.
     */
    public final ActionModel target;
    // Selects which field of the target this watcher writes to
    public final int mode;

    /**
     * Modes 0 to 9 each have their own branch. Every other value, including negatives, reaches the
     * default branch and writes charInterval.
     */
    public EditFieldWatcher(VisualEventViewHolder holder, ActionModel target, int pos, int mode) {
        super(0);
        this.holder = holder;
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void afterTextChanged(Editable s) {
        VisualEventViewHolder holder = this.holder;
        ActionModel target = this.target;
        switch (mode) {
            case 0:
                // Trimming means " 12 " is stored as 12, and input of only spaces counts as blank
                // and stores null instead of a number.
                String idStr = s.toString().trim();
                target.repeatCount = idStr.isEmpty() ? null : ActionEventAdapter.parseIntOrZero(idStr);
                holder.owner.notifyEditorChanged();
                break;
            case 1:
                String valStr = s.toString().trim();
                target.duration = valStr.isEmpty() ? null : ActionEventAdapter.parseLongOrZero(valStr);
                holder.owner.notifyEditorChanged();
                break;
            case 2:
                // This is the only branch that keeps the raw text: surrounding spaces are
                // preserved, and an emptied field stores an empty string rather than null.
                target.text = s.toString();
                holder.owner.notifyEditorChanged();
                break;
            case 3:
                String xStr = s.toString().trim();
                // Toast settings are ensured before the duration is written, since the write goes
                // through target.toastStyle.
                ActionEventAdapter.ensureToastConfig(holder.owner, target);
                target.toastStyle.defaultValue = xStr.isEmpty() ? null : ActionEventAdapter.parseIntOrZero(xStr);
                holder.owner.notifyEditorChanged();
                break;
            case 4:
                String yStr = s.toString().trim();
                ActionEventAdapter.ensureToastConfig(holder.owner, target);
                target.toastStyle.minValue = yStr.isEmpty() ? null : ActionEventAdapter.parseIntOrZero(yStr);
                holder.owner.notifyEditorChanged();
                break;
            case 5:
                String sdStr = s.toString().trim();
                // Timing settings are ensured before any repeat value is written through target.timing.
                ActionEventAdapter.ensureRepeatConfig(target);
                target.timing.intervalDuration = sdStr.isEmpty() ? null : ActionEventAdapter.parseIntOrZero(sdStr);
                holder.owner.notifyEditorChanged();
                break;
            case 6:
                String edStr = s.toString().trim();
                ActionEventAdapter.ensureRepeatConfig(target);
                target.timing.numberOfRepetitions = edStr.isEmpty() ? null : ActionEventAdapter.parseIntOrZero(edStr);
                holder.owner.notifyEditorChanged();
                break;
            case 7:
                String rdStr = s.toString().trim();
                ActionEventAdapter.ensureRepeatConfig(target);
                target.timing.repeatTime = rdStr.isEmpty() ? null : ActionEventAdapter.parseIntOrZero(rdStr);
                holder.owner.notifyEditorChanged();
                break;
            case 8:
                // Nothing is ensured here, unlike modes 3 to 7, so holdSettings must already be
                // non-null when this mode fires or the write throws NullPointerException.
                String lpDelayStr = s.toString().trim();
                target.holdSettings.duration = lpDelayStr.isEmpty() ? null : ActionEventAdapter.parseLongOrZero(lpDelayStr);
                holder.owner.notifyEditorChanged();
                break;
            case 9:
                String pauseAfterStr = s.toString().trim();
                target.pauseAfter = pauseAfterStr.isEmpty() ? null : ActionEventAdapter.parseLongOrZero(pauseAfterStr);
                holder.owner.notifyEditorChanged();
                break;
            // Reached for mode 10 and any value with no case above.
            default:
                String charIntervalStr = s.toString().trim();
                target.charInterval = charIntervalStr.isEmpty() ? null : ActionEventAdapter.parseLongOrZero(charIntervalStr);
                holder.owner.notifyEditorChanged();
                break;
        }
    }
}
