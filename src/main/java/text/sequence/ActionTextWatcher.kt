package text.sequence

/**
 * The function each line of a kind 0 sequence goes through.
 */
interface ActionTextWatcher : (String) -> Any?
