/*
 * Forwards slider changes to one of two static ToolArmorCalculationFragment handlers, picked by
 * the type fixed at construction; no fragment instance is kept.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool;

import com.google.android.material.slider.Slider;

public final class ArmorSliderListener implements Slider.OnChangeListener {
    public final int type;

    public ArmorSliderListener(int i) {
        this.type = i;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Type 0 means resistance; any other value goes to breach.
        switch (this.type) {
            case 0:
                ToolArmorCalculationFragment.onResistanceSliderChanged(slider, value, fromUser);
                return;
            default:
                ToolArmorCalculationFragment.onBreachSliderChanged(slider, value, fromUser);
                return;
        }
    }
}
