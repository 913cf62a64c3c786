/*
 * A Kotlin Sequence that also offers drop, taking a count and returning a Sequence.
 */
package app.sequence;

import kotlin.sequences.Sequence;

public interface DroppingSequence extends Sequence {
    Sequence drop(int count);
}
