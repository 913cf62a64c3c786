/*
 * Click listener that forwards to the nether or world dispatch method of
 * ToolCoordinateConversionFragment, chosen by the action code fixed at construction.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool;

import android.view.View;

public final class CoordinateClickListener implements View.OnClickListener {
    public final int action;
    public final ToolCoordinateConversionFragment fragment;

    public CoordinateClickListener(ToolCoordinateConversionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 selects nether; any other code falls through to world.
        switch (action) {
            case 0:
                ToolCoordinateConversionFragment.dispatchNetherClick(fragment, v);
                return;
            default:
                ToolCoordinateConversionFragment.dispatchWorldClick(fragment, v);
                return;
        }
    }
}
