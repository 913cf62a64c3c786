/*
 * Splits a string lazily into lines, accepting \n, \r and \r\n as separators. hasNext scans ahead
 * once and caches the line end and separator length, and next returns that line and moves position
 * past the separator.
 */
package text.sequence

import java.util.NoSuchElementException

class LineIterator(val text: String) : Iterator<String> {
    var position = 0
    var lineEnd = 0
    var separatorLength = 0
    var state = 0 // 0: unknown, 1: has next, 2: done

    override fun hasNext(): Boolean {
        if (state != 0) {
            return state == 1
        }
        if (separatorLength < 0) {
            state = 2
            return false
        }
        var end = text.length
        var sepLen = 2
        var i = position
        val len = text.length
        while (i < len) {
            val c = text[i]
            if (c == '\n' || c == '\r') {
                val ni = i + 1
                sepLen = if (c == '\r' && ni < text.length && text[ni] == '\n') {
                    2
                } else {
                    1
                }
                end = i
                break
            }
            i++
        }
        // No separator remains, so this is the last line, and -1 makes the following hasNext
        // report done. "a\n" yields "a" then "", and "" yields one empty line.
        if (end == text.length && i == len) {
            sepLen = -1
        }
        state = 1
        separatorLength = sepLen
        lineEnd = end
        return true
    }

    override fun next(): String {
        if (hasNext()) {
            state = 0
            val result = text.substring(position, lineEnd)
            position = lineEnd + separatorLength
            return result
        }
        throw NoSuchElementException()
    }
}
