package androidx.activity;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * The element-to-iterator function of a flattened sequence: an element that is a sequence or an
 * iterable gives its iterator.
 */
public final class ElementIteratorFunction implements Function1 {
    @Override
    public Object invoke(Object element) {
        return element instanceof Sequence ? ((Sequence) element).iterator() : ((Iterable) element).iterator();
    }
}
