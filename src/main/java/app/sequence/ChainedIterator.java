package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import text.sequence.SwitchableSequence;

/**
 * Iterator of a flattened sequence (kinds 1 and 3): each source element goes through the function,
 * and the items of what it gives (an iterator, iterable or sequence) follow one another.
 */
public final class ChainedIterator implements Iterator {
    public final Iterator source;
    public final Function1 function;
    public Iterator items;

    public ChainedIterator(SwitchableSequence sequence) {
        this.source = ((Sequence) sequence.getSource()).iterator();
        this.function = (Function1) sequence.getFunction();
    }

    public ChainedIterator(SwitchableSequence sequence, byte unused) {
        this(sequence);
    }

    @Override
    public boolean hasNext() {
        while (this.items == null || !this.items.hasNext()) {
            if (!this.source.hasNext()) {
                return false;
            }
            Object mapped = this.function.invoke(this.source.next());
            this.items = mapped instanceof Iterator ? (Iterator) mapped
                    : mapped instanceof Sequence ? ((Sequence) mapped).iterator() : ((Iterable) mapped).iterator();
        }
        return true;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.items.next();
    }
}
