package engine;

/**
 * A running image load, as a load status keeps it.
 */
public final class EngineJob {
}
