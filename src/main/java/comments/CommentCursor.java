package comments;

import org.snakeyaml.engine.v2.parser.Parser;

/**
 * The parser whose leading comment events a collector takes.
 */
public final class CommentCursor {
    public final Parser events;

    public CommentCursor(Parser events) {
        this.events = events;
    }
}
