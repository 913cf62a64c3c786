package text.sequence

/**
 * Iterator of a kind 0 sequence: the lines of the source string, each given to its ActionTextWatcher.
 */
class ConfigActionListener(sequence: SwitchableSequence) : Iterator<Any?> {
    val lines = LineIterator(sequence.source as String)
    val watcher = sequence.function as ActionTextWatcher

    override fun hasNext(): Boolean = lines.hasNext()

    override fun next(): Any? = watcher(lines.next())
}
