package app.config;

/**
 * Immutable pair of a name and its position; the constructor takes the index first.
 */
public final class IndexedName {
    public final String name;
    public final int index;
    public IndexedName(int index, String name) { this.index = index; this.name = name; }
}
