/*
 * Base TextWatcher that carries a fixed index from its constructor. The before- and on-change
 * callbacks are final and have no visible effect. Subclasses must supply `afterTextChanged`, the
 * only TextWatcher callback not defined here.
 */
package app.ui3;

import android.text.TextWatcher;

public abstract class IndexedTextWatcher implements TextWatcher {

    public final int index;

    public IndexedTextWatcher(int i) {
        index = i;
    }

    private void onBeforeChange(CharSequence text, int index, int before, int count) {}

    private void onChanged(CharSequence text, int index, int before, int count) {}

    private void onAfterChange(CharSequence text, int index, int before, int count) {}

    private void onEdited(CharSequence text, int index, int before, int count) {}

    /**
     * The `index` parameter shadows the field, so the watcher's own index is reached only through
     * `this.index`.
     */
    @Override
    public final void beforeTextChanged(CharSequence text, int index, int before, int after) {
        int current = this.index;
    }

    @Override
    public final void onTextChanged(CharSequence text, int index, int before, int after) {
        int current = this.index;
    }

}
