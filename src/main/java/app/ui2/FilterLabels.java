/*
 * Holds a one-entry lookup from key 0 to the label "_all", built once when the class is first
 * loaded.
 */
package app.ui2;

import android.util.SparseArray;

public abstract class FilterLabels {
    public static final SparseArray labels;

    static {
        SparseArray array = new SparseArray(1);
        labels = array;
        array.put(0, "_all");
    }
}
