/*
 * Abstract subtype of ApiClientProvider that declares no members of its own.
 */
package app.sequence;

import app.provider.ApiClientProvider;

public abstract class BaseSequence extends ApiClientProvider {
}
