/*
 * Shares one slider listener class between two fragments: the type decides which static handler
 * runs and what owner is cast to.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool;

import com.google.android.material.slider.Slider;

import io.elmelix.mio.floating.toolBoxFragment.BaseFragment;

public final class FragmentSliderListener implements Slider.OnChangeListener {
    public final int type;
    public final BaseFragment owner;

    public FragmentSliderListener(BaseFragment baseFragment, int i) {
        this.type = i;
        this.owner = baseFragment;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Type 0 requires owner to be a ToolItemStatisticsFragment and any other type a
        // ToolJumpHeightCalculationFragment; a mismatched pair throws ClassCastException on the
        // first change.
        switch (this.type) {
            case 0:
                ToolItemStatisticsFragment.onStackSizeChanged((ToolItemStatisticsFragment) this.owner, slider, value, fromUser);
                return;
            default:
                ToolJumpHeightCalculationFragment.onLevelSliderChanged((ToolJumpHeightCalculationFragment) this.owner, slider, value, fromUser);
                return;
        }
    }
}
