/*
 * Iterator that applies the function of a SwitchableSequence to each element of that sequence's
 * source, one element per call to next. It is read-only, so remove always throws.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

import text.sequence.SwitchableSequence;

import java.util.Iterator;

public final class MappingIterator implements Iterator, KMappedMarker {
    public final SwitchableSequence mapper;
    public final Iterator source;

    public MappingIterator(SwitchableSequence switchableSequence) {
        this.mapper = switchableSequence;
        // The source iterator is obtained once, here, so each MappingIterator walks its own single
        // pass over the source.
        this.source = ((Sequence) switchableSequence.getSource()).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    public final Object next() {
        // Elements are mapped lazily, so the function runs only when an element is requested.
        return ((Function1) this.mapper.getFunction()).invoke(this.source.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
