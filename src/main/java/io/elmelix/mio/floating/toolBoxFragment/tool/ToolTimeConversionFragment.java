/*
 * Converts a duration between seconds, game days, game ticks, redstone ticks, repeater units and
 * hopper units. Each unit has its own button; a click reads that unit's field, turns it into
 * seconds, and setAll rewrites all six fields from that value, the source field included in
 * normalized form. Buttons reach the private handlers through ToolTimeConversionClickListener and
 * the static entry points, since the listener is a separate class.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;

import io.elmelix.mio.databinding.FragmentToolTimeConversionBinding;
import io.elmelix.mio.floating.toolBoxFragment.BaseFragment;

import java.util.Locale;

public class ToolTimeConversionFragment extends BaseFragment {

    private FragmentToolTimeConversionBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // 初始化 ViewBinding
        binding = FragmentToolTimeConversionBinding.inflate(inflater, container, false);
        // Each button gets a listener built with its own index, 0 to 5 in the order seconds, days,
        // game ticks, redstone ticks, repeater, hopper.
        binding.btnSeconds.setOnClickListener(new ToolTimeConversionClickListener(this, 0));
        binding.btnGameDays.setOnClickListener(new ToolTimeConversionClickListener(this, 1));
        binding.btnGameTicks.setOnClickListener(new ToolTimeConversionClickListener(this, 2));
        binding.btnRedstoneTicks.setOnClickListener(new ToolTimeConversionClickListener(this, 3));
        binding.btnRepeater.setOnClickListener(new ToolTimeConversionClickListener(this, 4));
        binding.btnHopper.setOnClickListener(new ToolTimeConversionClickListener(this, 5));
        return binding.getRoot();
    }

    private void onSecondsClicked(View v) {
        convertFromSeconds();
    }

    private void onGameDaysClicked(View v) {
        convertFromGameDays();
    }

    private void onGameTicksClicked(View v) {
        convertFromGameTicks();
    }

    private void onRedstoneTicksClicked(View v) {
        convertFromRedstoneTicks();
    }

    private void onRepeaterClicked(View v) {
        convertFromRepeater();
    }

    private void onHopperClicked(View v) {
        convertFromHopper();
    }

    /**
     * Empty or unparsable text counts as 0, so a bad entry sets every field to "0" rather than
     * raising an error; Float.parseFloat also accepts forms such as "1e3".
     */
    private float parseInput(TextInputEditText editText) {
        String text = okio.a_2.trimmedText(editText);
        if (text.isEmpty()) return 0;
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whole values print without decimals (120.0 gives "120"); otherwise magnitudes of at least
     * 1000 get one decimal (1500.25 gives "1500.3"), at least 1 get two (2.5 gives "2.50"), and
     * smaller ones four (0.005 gives "0.0050"). Locale.US keeps '.' as the separator, so
     * parseInput can read the results back.
     */
    private String format(float value) {
        // Infinity or NaN, e.g. from typing "Infinity" or an exponent too large for a float,
        // displays as "∞".
        if (Float.isInfinite(value) || Float.isNaN(value)) return "∞";
        if (value == (long) value) return String.format(Locale.US, "%d", (long) value);
        if (Math.abs(value) >= 1000) return String.format(Locale.US, "%.1f", value);
        if (Math.abs(value) >= 1) return String.format(Locale.US, "%.2f", value);
        return String.format(Locale.US, "%.4f", value);
    }

    /**
     * Per second there are 1/1200 game day, 20 game ticks and 10 redstone ticks. A repeater unit is
     * 0.1 s and a hopper unit 0.4 s. For 6 s that gives 0.005 days, 120 game ticks, 60 redstone
     * ticks and 60 repeater units.
     */
    private void setAll(float seconds) {
        binding.etSeconds.setText(format(seconds));
        binding.etGameDays.setText(format(seconds / 1200f));
        binding.etGameTicks.setText(format(seconds * 20f));
        binding.etRedstoneTicks.setText(format(seconds * 10f));
        binding.etRepeater.setText(format(seconds / 0.1f));
        binding.etHopper.setText(format(seconds / 0.4f));
    }

    private void convertFromSeconds() {
        float seconds = parseInput(binding.etSeconds);
        setAll(seconds);
    }

    private void convertFromGameDays() {
        float days = parseInput(binding.etGameDays);
        // Days are scaled up to seconds; e.g. 0.5 days gives 600 s and so 12000 game ticks.
        setAll(days * 1200f);
    }

    private void convertFromGameTicks() {
        float ticks = parseInput(binding.etGameTicks);
        // e.g. 100 game ticks give 5 s and so 50 redstone ticks.
        setAll(ticks / 20f);
    }

    private void convertFromRedstoneTicks() {
        float ticks = parseInput(binding.etRedstoneTicks);
        setAll(ticks / 10f);
    }

    private void convertFromRepeater() {
        float repeater = parseInput(binding.etRepeater);
        setAll(repeater * 0.1f);
    }

    private void convertFromHopper() {
        float hopper = parseInput(binding.etHopper);
        setAll(hopper * 0.4f);
    }

    // Entry points used by ToolTimeConversionClickListener
    public static void gameTicksClicked(ToolTimeConversionFragment fragment, View view) {
        fragment.onGameTicksClicked(view);
    }

    public static void hopperClicked(ToolTimeConversionFragment fragment, View view) {
        fragment.onHopperClicked(view);
    }

    public static void secondsClicked(ToolTimeConversionFragment fragment, View view) {
        fragment.onSecondsClicked(view);
    }

    public static void gameDaysClicked(ToolTimeConversionFragment fragment, View view) {
        fragment.onGameDaysClicked(view);
    }

    public static void redstoneTicksClicked(ToolTimeConversionFragment fragment, View view) {
        fragment.onRedstoneTicksClicked(view);
    }

    public static void repeaterClicked(ToolTimeConversionFragment fragment, View view) {
        fragment.onRepeaterClicked(view);
    }

    @Override
    public void onDetach() {
        // Every handler dereferences binding, so none may run after this point.
        binding = null;
        super.onDetach();
    }
}
