package readers;

import types.TypeKey;

import java.util.AbstractMap;
import java.util.HashMap;

/**
 * Picks the type and reader of a token by its first character.
 */
public final class ReaderTable {
    public static final TokenReader BOOLEAN = TokenReader.BOOLEAN;
    public static final TokenReader INTEGER = TokenReader.INTEGER;
    public static final TokenReader DECIMAL = TokenReader.DECIMAL;
    public static final TokenReader NULL = TokenReader.NULL;

    /** First character -> (type, reader); the null key holds the reader for any other character. */
    public HashMap entries;

    /**
     * A later registration for the same character replaces the earlier one, so "-" and the digits
     * end up with the last of INTEGER and DECIMAL registered.
     */
    public void register(TypeKey type, TokenReader reader, String firstChars) {
        AbstractMap.SimpleImmutableEntry entry = new AbstractMap.SimpleImmutableEntry<>(type, reader);
        if (firstChars == null) {
            entries.put(null, entry);
            return;
        }
        for (int i = 0; i < firstChars.length(); i++) {
            entries.put(firstChars.charAt(i), entry);
        }
    }
}
