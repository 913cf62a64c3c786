/*
 * Yields at most count elements of the source, copying count into left and taking one source
 * iterator up front; each next spends one unit of left before delegating.
 */
package ime.config;

import app.sequence.TakeSequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator of a TakeSequence: the first count elements of its source.
 */
public final class TakeSequenceIterator implements Iterator {
    public int left;
    public final Iterator iterator;

    public TakeSequenceIterator(TakeSequence sequence) {
        this.left = sequence.count;
        this.iterator = sequence.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.left > 0 && this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        // Only the budget is checked here; a source that runs out first throws from its own next.
        if (this.left == 0) {
            throw new NoSuchElementException();
        }
        this.left--;
        return this.iterator.next();
    }
}
