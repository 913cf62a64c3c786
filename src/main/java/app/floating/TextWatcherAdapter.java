/*
 * Reapplies the FloatingMcidPanel's filter after each edit to the watched text. The before and
 * during callbacks are empty, so filtering sees only the finished text.
 */
package app.floating;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextWatcherAdapter implements TextWatcher {

    public final FloatingMcidPanel owner;

    public TextWatcherAdapter(FloatingMcidPanel owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        FloatingMcidPanel.applyFilter(owner);
    }
}
