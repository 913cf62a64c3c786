/*
 * Maps a click to one of twelve static dispatch methods on ToolBinaryCoordinateSearchFragment,
 * chosen by the action code fixed at construction, passing along the fragment and the clicked
 * view.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool;

import android.view.View;

public final class BinaryCoordinateClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Held for the listener's whole life and handed unchanged to every dispatch call.
     */
    public final ToolBinaryCoordinateSearchFragment fragment;

    public BinaryCoordinateClickListener(ToolBinaryCoordinateSearchFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Codes 0 to 10 each name one action: start search, copy precision, copy teleport, the
        // primary and secondary session resets, quadrants one to four, has target and no target;
        // any other code, negatives included, copies the quadrant.
        switch (action) {
            case 0:
                ToolBinaryCoordinateSearchFragment.dispatchStartSearch(fragment, v);
                return;
            case 1:
                ToolBinaryCoordinateSearchFragment.dispatchCopyPrecision(fragment, v);
                return;
            case 2:
                ToolBinaryCoordinateSearchFragment.dispatchCopyTeleport(fragment, v);
                return;
            case 3:
                ToolBinaryCoordinateSearchFragment.dispatchResetSessionPrimary(fragment, v);
                return;
            case 4:
                ToolBinaryCoordinateSearchFragment.dispatchResetSessionSecondary(fragment, v);
                return;
            case 5:
                ToolBinaryCoordinateSearchFragment.dispatchQuadrantOne(fragment, v);
                return;
            case 6:
                ToolBinaryCoordinateSearchFragment.dispatchQuadrantTwo(fragment, v);
                return;
            case 7:
                ToolBinaryCoordinateSearchFragment.dispatchQuadrantThree(fragment, v);
                return;
            case 8:
                ToolBinaryCoordinateSearchFragment.dispatchQuadrantFour(fragment, v);
                return;
            case 9:
                ToolBinaryCoordinateSearchFragment.dispatchHasTarget(fragment, v);
                return;
            case 10:
                ToolBinaryCoordinateSearchFragment.dispatchNoTarget(fragment, v);
                return;
            default:
                ToolBinaryCoordinateSearchFragment.dispatchCopyQuadrant(fragment, v);
                return;
        }
    }
}
