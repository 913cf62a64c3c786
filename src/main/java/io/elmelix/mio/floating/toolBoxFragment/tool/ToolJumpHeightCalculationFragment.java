/*
 * Computes jump figures for an integer level from 0 to 255, kept in sync between a slider and a
 * text field. Height and airtime come from a tick-by-tick simulation of vertical velocity with
 * gravity and drag, shown next to a linear approximation. The text watcher and the slider handler
 * each update level and the other control, then call calculate, which reads only level.
 * onViewCreated also runs calculate once, so the level 0 values appear at start.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.slider.Slider;

import io.elmelix.mio.databinding.FragmentToolJumpHeightCalculationBinding;
import io.elmelix.mio.floating.toolBoxFragment.BaseFragment;

public class ToolJumpHeightCalculationFragment extends BaseFragment {

    private FragmentToolJumpHeightCalculationBinding binding;

    /**
     * Current level; written by the text watcher, the slider handler and setLevel, and read by
     * calculate.
     */
    private int level = 0;

    private static final double BASE_VELOCITY = 0.42;
    private static final double GRAVITY = 0.08;
    private static final double DRAG = 0.98;
    /**
     * Height the simulation below reaches at level 0; the approximation uses it as its unit.
     */
    private static final double BASE_HEIGHT = 1.2522;

    /**
     * Bounds the level used in the formulas, so even a level outside 0..255 set through setLevel
     * gives a velocity within 0.42..25.92.
     */
    private int clamp(int level) { return Math.min(255, Math.max(0, level)); }
    // 初速度: v₀ = 0.42 + 0.1 × clamp(L, 0, 255)
    private double initialVelocity(int level) { return BASE_VELOCITY + 0.1 * clamp(level); }
    // 跳跃高度（逐 tick 模拟）
    private double jumpHeight(int level) {
        double voy = initialVelocity(level);
        double height = 0;
        // Each tick adds the current velocity to the height, then subtracts gravity and applies
        // drag; the loop ends once velocity is no longer positive. At level 0 the height runs
        // 0.42, 0.7532, 1.0013, 1.1661, 1.2492, 1.2522 over six ticks.
        while (voy > 0) { height += voy; voy = (voy - GRAVITY) * DRAG; }
        return round4(height);
    }

    // 近似公式: h ≈ (1.0 + 0.5clamp(L,0,255)) × 1.2522
    private double approximateHeight(int level) {
        // It equals the simulated height at level 0, 1.2522, and grows by 0.6261 per level.
        return round4((1.0 + 0.5 * clamp(level)) * BASE_HEIGHT);
    }
    // 跳跃总 tick 数
    private int jumpTicks(int level) {
        double voy = initialVelocity(level);
        int ticks = 0;
        // Runs the same loop as jumpHeight but counts steps instead of summing height, so the two
        // must be kept in step.
        while (voy > 0) { ticks++; voy = (voy - GRAVITY) * DRAG; }
        return ticks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentToolJumpHeightCalculationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view) {
        binding.sliderLevel.addOnChangeListener(new FragmentSliderListener(this, 1));

        binding.etLevel.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (!text.isEmpty()) {
                    try {
                        int val = Integer.parseInt(text);
                        // Values outside 0..255 and unparsable text leave level and the slider
                        // unchanged. A setValue call from code reports fromUser false to the
                        // slider listener, so the slider handler does not write the text back and
                        // the two controls do not loop.
                        if (val >= 0 && val <= 255) {
                            level = val;
                            binding.sliderLevel.setValue(val);
                            calculate();
                        }
                    } catch (NumberFormatException ignored) {}
                }
            }
        });

        calculate();
    }

    private void handleLevelSliderChanged(Slider slider, float value, boolean fromUser) {
        // Ignores changes not made by the user, which includes the setValue call from the text
        // watcher.
        if (fromUser) {
            level = (int) value;
            binding.etLevel.setText(String.valueOf(level));
            calculate();
        }
    }

    private void calculate() {
        double heightExact = jumpHeight(level);
        double heightApprox = approximateHeight(level);
        int ticks = jumpTicks(level);
        double velocity = initialVelocity(level);
        // Shows the level itself as the fall reduction in blocks, floored at 0.
        int fallRelief = Math.max(0, level);

        binding.tvLevel.setText(String.valueOf(level));
        binding.tvHeightDisplay.setText(String.format("%.4f", heightExact));
        binding.tvExact.setText(String.format("%.4f 格", heightExact));
        binding.tvApprox.setText(String.format("%.4f 格", heightApprox));
        binding.tvVelocity.setText(String.format("%.4f 格/tick", velocity));
        binding.tvTicks.setText(String.format("%d tick", ticks));
        binding.tvFallReduce.setText(String.format("%d 格", fallRelief));
    }

    private double round4(double value) {
        // Rounds to four decimals: 1.2522034 becomes 1.2522.
        return Math.round(value * 10000.0) / 10000.0;
    }

    /**
     * These static accessors let code that holds an instance read the binding and set level;
     * setLevel does not recalculate, so recalculate must follow it for the display to update.
     */
    public static FragmentToolJumpHeightCalculationBinding getBinding(ToolJumpHeightCalculationFragment instance)    { return instance.binding; }

    public static void recalculate(ToolJumpHeightCalculationFragment instance)      { instance.calculate(); }

    public static void setLevel(ToolJumpHeightCalculationFragment instance, int level) { instance.level = level; }

    public static void onLevelSliderChanged(ToolJumpHeightCalculationFragment instance, Slider slider, float value, boolean fromUser) {
        instance.handleLevelSliderChanged(slider, value, fromUser);
    }
}
