/*
 * Holds a single final reference to a VisualEditorActivity and has no behavior of its own.
 */
package app.ui2;

import io.elmelix.mio.VisualEditorActivity;

/**
 * Holder for VisualEditorActivity local context.
 */
public final class VisualEditorHolder {

    public final VisualEditorActivity activity;

    public VisualEditorHolder(VisualEditorActivity activity) {
        this.activity = activity;
    }
}
