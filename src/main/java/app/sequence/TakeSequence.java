/*
 * A Kotlin Sequence holding a source sequence and a count, iterated through TakeSequenceIterator.
 * drop folds counts together rather than nesting wrappers.
 */
package app.sequence;

import ime.config.TakeSequenceIterator;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class TakeSequence implements Sequence, DroppingSequence {
    public final int count;
    public final Sequence source;

    public TakeSequence(Sequence source, int count) {
        this.source = source;
        this.count = count;
        // The check runs after the fields are set. Zero is accepted, and any negative count
        // throws.
        if (count < 0) {
            String stringBuilder = "count must be non-negative, but was " + count + ".";
            throw new IllegalArgumentException(stringBuilder.toString());
        }
    }

    @Override
    public final Iterator iterator() {
        return new TakeSequenceIterator(this);
    }

    @Override
    public final Sequence drop(int i) {
        // For count 5 and i 3, the result is TakeSequence(source, 8). For count Integer.MAX_VALUE
        // and i 1, the sum is negative.
        int i2 = this.count + i;
        // A negative sum means the count overflowed, so wrap this sequence instead
        return i2 < 0 ? new TakeSequence(this, i) : new TakeSequence(this.source, i2);
    }
}
