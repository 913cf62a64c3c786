/*
 * Routes editor events to static SnippetController handlers. Each instance is meant for one event
 * type, and kind decides which handler receives the cast event together with its Unsubscribe
 * handle.
 */
package app.ui;

import io.github.rosemoe.sora.event.ContentChangeEvent;
import io.github.rosemoe.sora.event.Event;
import io.github.rosemoe.sora.event.EventReceiver;
import io.github.rosemoe.sora.event.SelectionChangeEvent;
import io.github.rosemoe.sora.event.Unsubscribe;
import io.github.rosemoe.sora.widget.snippet.SnippetController;

public final class SnippetEventReceiver implements EventReceiver {
    // 0: selection changes, otherwise content changes
    public final int kind;
    public final SnippetController controller;

    public SnippetEventReceiver(SnippetController targetObject, int kind) {
        this.kind = kind;
        this.controller = targetObject;
    }

    @Override // io.github.rosemoe.sora.event.EventReceiver
    public final void onReceive(Event event, Unsubscribe unsubscribe) {
        // The casts rely on the receiver being subscribed to the event type that matches its kind;
        // a mismatched pairing throws ClassCastException here.
        switch (this.kind) {
            case 0:
                final SnippetController snippetController = this.controller;
                final SelectionChangeEvent selectionEvent = (SelectionChangeEvent) event;
                SnippetController.ѹかへŶf(snippetController, selectionEvent, unsubscribe);
                return;
            // Every non-zero kind takes this branch.
            default:
                SnippetController.ȇΒƶえȽ(this.controller, (ContentChangeEvent) event, unsubscribe);
                return;
        }
    }
}
