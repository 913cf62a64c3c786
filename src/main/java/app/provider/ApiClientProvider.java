package app.provider;

/**
 * Base of app.sequence.BaseSequence; it declares nothing of its own.
 */
public abstract class ApiClientProvider {
}
