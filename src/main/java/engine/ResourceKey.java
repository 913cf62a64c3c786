package engine;

/**
 * The key of a loaded resource in the active and memory caches.
 */
public final class ResourceKey {
}
