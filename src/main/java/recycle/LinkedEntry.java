package recycle;

import java.util.ArrayList;

/**
 * An entry of the grouped linked map: one key with its values, linked in a circular list. A new
 * entry links to itself.
 */
public final class LinkedEntry {
    public final Poolable key;
    public ArrayList values;
    public LinkedEntry next;
    public LinkedEntry prev;

    public LinkedEntry(Poolable key) {
        this.next = this;
        this.prev = this;
        this.key = key;
    }
}
