package readers;

/**
 * How a token is read: as the plain value (DEFAULT), as a "$name" variable reference, or as one
 * of the literals the reader table names.
 */
public enum TokenReader {
    DEFAULT, VARIABLE, BOOLEAN, INTEGER, DECIMAL, NULL
}
