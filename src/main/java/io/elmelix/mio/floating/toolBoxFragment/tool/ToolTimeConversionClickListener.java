/*
 * Routes a view click to one of six static handlers on ToolTimeConversionFragment, picked by an
 * index fixed when the listener is built. The handler receives both the fragment and the clicked
 * view, so one listener class can serve several views.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool;

/**
 * Dispatches a click to the {@link ToolTimeConversionFragment} handler selected by the switch index.
 */
public final class ToolTimeConversionClickListener
        implements android.view.View.OnClickListener {

    /**
     * Selects the handler: 0 seconds, 1 game days, 2 game ticks, 3 redstone ticks, 4 repeater, and
     * any other value, including negatives, hopper.
     */
    public final int switchIndex;
    public final ToolTimeConversionFragment fragment;

    public ToolTimeConversionClickListener(ToolTimeConversionFragment fragment, int switchIndex) {
        this.switchIndex = switchIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (switchIndex) {
            case 0:
                ToolTimeConversionFragment.secondsClicked(fragment, view);
                break;
            case 1:
                ToolTimeConversionFragment.gameDaysClicked(fragment, view);
                break;
            case 2:
                ToolTimeConversionFragment.gameTicksClicked(fragment, view);
                break;
            case 3:
                ToolTimeConversionFragment.redstoneTicksClicked(fragment, view);
                break;
            case 4:
                ToolTimeConversionFragment.repeaterClicked(fragment, view);
                break;
            // Acts as the hopper case, so an index outside 0–4 still reaches a handler instead of
            // being ignored.
            default:
                ToolTimeConversionFragment.hopperClicked(fragment, view);
                break;
        }
    }
}
