/*
 * A singleton Kotlin Sequence with no elements. Iteration uses Kotlin's shared empty iterator, and
 * drop returns this same instance for any count, since nothing remains to skip.
 */
package app.sequence;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class EmptySequence implements Sequence, DroppingSequence {

    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final Sequence drop(int count) {
        return INSTANCE;
    }
}
