package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import text.sequence.SwitchableSequence;

/**
 * Iterator of a generated sequence (kind 2): the supplier gives the first item, the function each
 * next item from the one before, and a null item ends it.
 */
public final class BufferedIterator implements Iterator {
    public final SwitchableSequence sequence;
    public Object nextItem;
    /** -2 before the first item, 0 when the next item must be computed, 1 when it is ready. */
    public int nextState = -2;

    public BufferedIterator(SwitchableSequence sequence) {
        this.sequence = sequence;
    }

    private void calcNext() {
        this.nextItem = this.nextState == -2
                ? ((Function0) this.sequence.getSource()).invoke()
                : ((Function1) this.sequence.getFunction()).invoke(this.nextItem);
        this.nextState = this.nextItem == null ? 0 : 1;
    }

    @Override
    public boolean hasNext() {
        if (this.nextState < 0) {
            calcNext();
        }
        return this.nextState == 1;
    }

    @Override
    public Object next() {
        if (this.nextState < 0) {
            calcNext();
        }
        if (this.nextState == 0) {
            throw new NoSuchElementException();
        }
        Object result = this.nextItem;
        this.nextState = -1;
        return result;
    }
}
