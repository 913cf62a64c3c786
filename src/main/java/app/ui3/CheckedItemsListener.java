/*
 * Writes each multi-choice toggle into the boolean array passed in, held by reference so the
 * caller sees the state; `which` must index that array.
 */
package app.ui3;

import android.content.DialogInterface;

public final class CheckedItemsListener implements DialogInterface.OnMultiChoiceClickListener {

    public final boolean[] checked;

    public CheckedItemsListener(boolean[] checked) {
        this.checked = checked;
    }

    @Override
    public void onClick(DialogInterface d, int which, boolean isChecked) {
        checked[which] = isChecked;
    }

}
