/*
 * Click listener that sends the view to the chunk or block dispatch method of
 * ToolBlockCoordinateConversionFragment, according to the action code given at construction.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool;

import android.view.View;

public final class BlockCoordinateClickListener implements View.OnClickListener {
    public final int action;
    public final ToolBlockCoordinateConversionFragment fragment;

    public BlockCoordinateClickListener(ToolBlockCoordinateConversionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 is chunk; every other code is treated as block.
        switch (action) {
            case 0:
                ToolBlockCoordinateConversionFragment.dispatchChunkClick(fragment, v);
                return;
            default:
                ToolBlockCoordinateConversionFragment.dispatchBlockClick(fragment, v);
                return;
        }
    }
}
