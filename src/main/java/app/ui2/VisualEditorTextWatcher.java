/*
 * Keeps one editor item property in step with one text field. After each change, the text goes
 * into the property picked by fields.position, and the activity is marked as having unsaved
 * changes. Positions 0 to 4 store the text as typed. Positions 5, 6 and every higher value parse a
 * number and trim the text first.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import io.elmelix.mio.VisualEditorActivity;

public final class VisualEditorTextWatcher implements TextWatcher {
    public final VisualEditorActivity activity;
    public final PositionedItem fields;

    public VisualEditorTextWatcher(VisualEditorActivity activity,PositionedItem fields) {
        this.activity = activity;
        this.fields = fields;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The position is fixed for each watcher. Every value above 6 writes timeout.
        switch (fields.position){
            case 0 -> fields.item.url = s.toString();
            case 1 -> fields.item.subtitle = s.toString();
            case 2 -> fields.item.title = s.toString();
            case 3 -> fields.item.note = s.toString();
            case 4 -> fields.item.path = s.toString();
            case 5 -> {
                String trim = s.toString().trim();
                try {
                    // Empty text clears the property to null. For example, " 120 " stores 120.
                    fields.item.startY = !trim.isEmpty() ? Integer.parseInt(trim) : null;
                } catch (NumberFormatException e) {
                    // invalid number: keep the previous value
                }
            }
            case 6 -> {
                String trim = s.toString().trim();
                try {
                    fields.item.startX =  !trim.isEmpty() ? Integer.parseInt(trim) : null;
                } catch (NumberFormatException e) {
                    // invalid number: keep the previous value
                }
            }
            default -> {
                String trim = s.toString().trim();
                try {
                    // The timeout uses Long.parseLong, so it accepts values beyond the int range
                    // that the coordinate fields allow.
                    fields.item.timeout = !trim.isEmpty() ? Long.parseLong(trim) : null;
                } catch (NumberFormatException e) {
                    // invalid number: keep the previous value
                }
            }
        }
        // This runs after every branch, including a parse that failed and kept the old value, so
        // any edit marks the config as unsaved.
        activity.hasUnsavedChanges = true;
    }
}
