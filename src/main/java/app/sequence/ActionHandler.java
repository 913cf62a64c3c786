/*
 * Abstract handler that receives an action object together with a Kotlin Continuation.
 */
package app.sequence;

import kotlin.coroutines.Continuation;

public abstract class ActionHandler {
    public abstract void handle(Object action, Continuation editor);
}
