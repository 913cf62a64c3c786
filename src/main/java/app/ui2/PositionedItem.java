/*
 * Pairs a ConfigOptions item with an int position so both travel as one immutable value.
 */
package app.ui2;

import app.action.ConfigOptions;

public final class PositionedItem {
    public final ConfigOptions item;
    public final int position;

    public PositionedItem(ConfigOptions item, int position) {
        this.position = position;
        this.item = item;
    }
}
