/*
 * A Sequence whose iterator type is set by a kind fixed at construction. Each iterator is given
 * the sequence itself, which carries the source and function passed to its constructor.
 */
package text.sequence

import androidx.activity.ElementIteratorFunction
import app.sequence.BufferedIterator
import app.sequence.ChainedIterator
import app.sequence.MappingIterator

// kind selects which iterator iterator() creates
class SwitchableSequence : Sequence<Any?> {
    val source: Any?
    val function: Function<*>
    val kind: Int

    private constructor(source: Any?, function: Function<*>, kind: Int) {
        this.source = source
        this.function = function
        this.kind = kind
    }

    /**
     * Kinds 1 and 3 both build ChainedIterator, with 3 using its byte-argument constructor. Any
     * kind other than 0 to 3 gives MappingIterator.
     */
    override fun iterator(): Iterator<*> {
        return when (kind) {
            0 -> ConfigActionListener(this)
            1 -> ChainedIterator(this)
            2 -> BufferedIterator(this)
            3 -> ChainedIterator(this, 0.toByte())
            else -> MappingIterator(this)
        }
    }

    constructor(first: SwitchableSequence, wrapped: ElementIteratorFunction) : this(source = first, function = wrapped, kind = 1) {}

    /**
     * Only this constructor takes kind from the caller. The others fix it at 1, 2 or 0.
     */
    constructor(sequence: Sequence<*>, transformer: (Any?) -> Any?, kind: Int) : this(source = sequence, function = transformer, kind = kind) {}

    constructor(first: () -> Any?, wrapped: (Any?) -> Any?) : this(source = first, function = wrapped, kind = 2) {}

    constructor(input: String, watcher: ActionTextWatcher) : this(source = input, function = watcher, kind = 0) {}
}
