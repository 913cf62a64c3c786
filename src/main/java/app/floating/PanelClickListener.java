/*
 * A click listener whose every kind, including any unknown value, slides the toolbox panel out.
 */
package app.floating;

import android.view.View;

public final class PanelClickListener implements View.OnClickListener {

    public final int kind;
    public final ToolboxPanel panel;

    public PanelClickListener(ToolboxPanel panel, int kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
            default: {
                panel.slideOut();
                break;
            }
            case 1: {
                panel.slideOut();
                break;
            }
        }
    }
}
