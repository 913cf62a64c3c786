package recycle;

/**
 * A pooled key: offer() hands it back to its pool once the map no longer needs it.
 */
public interface Poolable {
    void offer();
}
