/*
 * Click listener that hides its FloatingMcidPanel. The kind field selects a branch, but both
 * branches call panel.hide(), so every kind gives the same result.
 */
package app.floating;

import android.view.View;

public final class ClickListenerAdapter implements View.OnClickListener {

    public final int kind;
    public final FloatingMcidPanel owner;

    public ClickListenerAdapter(FloatingMcidPanel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FloatingMcidPanel panel = owner;
        if (this.kind != 0) {
            panel.hide();
            return;
        }
        panel.hide();
    }
}
