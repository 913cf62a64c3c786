/*
 * Breaks an item count into stacks and into how many of several container types would hold it. All
 * outputs refresh on every edit of the count and on each user move of the stack-size slider. The
 * slider handler stores stackSize, which every division and slot count reads. Container figures
 * use ceiling division twice, first items to slots with calcSlots and then slots to containers,
 * and also report how full those containers would be.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.slider.Slider;

import io.elmelix.mio.databinding.FragmentToolItemStatisticsBinding;
import io.elmelix.mio.floating.toolBoxFragment.BaseFragment;

public class ToolItemStatisticsFragment extends BaseFragment {

    private FragmentToolItemStatisticsBinding binding;
    /**
     * Items per slot; starts at 64 and is replaced only by user-driven slider changes.
     */
    private int stackSize = 64;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentToolItemStatisticsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view) {
        binding.sliderStackSize.addOnChangeListener(new FragmentSliderListener(this, 0));

        binding.etItemCount.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Runs on every text change, so the outputs track typing without a button.
            @Override public void afterTextChanged(Editable s) { calculate(); }
        });
    }

    private void handleStackSizeChanged(Slider slider, float value, boolean fromUser) {
        if (fromUser) {
            stackSize = (int) value;
            binding.tvStackSize.setText(String.valueOf(stackSize));
            calculate();
        }
    }

    private void calculate() {
        String text = okio.a_2.trimmedText(binding.etItemCount);
        // Empty input resets every output to a placeholder instead of computing zero.
        if (text.isEmpty()) {
            binding.tvItemCountDisplay.setText("0");
            binding.tvStacks.setText("--");
            binding.tvChest.setText("--");
            binding.tvDoubleChest.setText("--");
            binding.tvDispenser.setText("--");
            binding.tvHopper.setText("--");
            binding.tvInventory.setText("--");
            binding.tvShulkerBox.setText("--");
            return;
        }

        long count;
        try {
            count = Long.parseLong(text);
            // Negative counts are shown as 0; text that fails to parse returns early and leaves
            // the previous outputs untouched.
            if (count < 0) count = 0;
        } catch (NumberFormatException e) {
            return;
        }

        binding.tvItemCountDisplay.setText(String.valueOf(count));

        // With count 100 and stack size 64 this shows 1 组 + 36 个 (1.6 组).
        long fullStacks = count / stackSize;
        long leftover = count % stackSize;
        binding.tvStacks.setText(String.format("%d 组 + %d 个（%.1f 组）",
                fullStacks, leftover, (double) count / stackSize));

        binding.tvChest.setText(formatContainer(count, 27, "箱"));
        binding.tvDoubleChest.setText(formatContainer(count, 54, "大箱"));
        binding.tvDispenser.setText(formatContainer(count, 9, "台"));
        binding.tvHopper.setText(formatContainer(count, 5, "斗"));
        binding.tvInventory.setText(formatContainer(count, 36, "栏"));

        calcSlots(count);
        long shulkerBoxes = calcSlots(count, 27);
        // A full set is 27 shulker boxes.
        long shulkerBigBoxes = shulkerBoxes / 27;
        long remainingSlots = shulkerBoxes % 27;
        if (count == 0) {
            binding.tvShulkerBox.setText("--");
        } else if (shulkerBigBoxes == 0) {
            // Without a full set, this shows the boxes, then 1 组 when a partial stack remains,
            // then the leftover items: count 100 shows 1 盒 + 1 组 + 36 个.
            binding.tvShulkerBox.setText(String.format("%d 盒 + %d 组 + %d 个",
                    shulkerBoxes, leftover > 0 ? 1 : 0, leftover));
        } else {
            binding.tvShulkerBox.setText(String.format("%d 箱盒 + %d 盒 + %d 组 + %d 个",
                    shulkerBigBoxes, remainingSlots, leftover > 0 ? 1 : 0, leftover));
        }
    }

    private String formatContainer(long count, int slotsPerContainer, String name) {
        if (count == 0) return "--";

        // Count 100 in a 27-slot chest gives 2 slots and 1 container with capacity 27; fill is 2 ×
        // 100 / 27 = 7.407, rounded to one decimal as 7.4.
        long containerCount = calcSlots(count, slotsPerContainer);
        long slots = calcSlots(count);
        long totalCapacity = (long) slotsPerContainer * containerCount;
        double fillRate = totalCapacity > 0
                ? Math.round((double) slots * 100 / totalCapacity * 10.0) / 10.0
                : 0;

        long fullStacks = count / stackSize;
        long leftover = count % stackSize;

        return String.format("%d %s（%.1f%%）  %d 组 + %d 个",
                containerCount, name, fillRate, fullStacks, leftover);
    }

    private long calcSlots(long count) {
        // Ceiling division, so any partial stack takes a whole slot: 100 items at 64 per stack
        // need (100 + 63) / 64 = 2 slots.
        return (count + stackSize - 1) / stackSize;
    }

    private long calcSlots(long count, int slotsPerContainer) {
        long slots = calcSlots(count);
        // The same ceiling rule one level up, turning slots into containers.
        return (slots + slotsPerContainer - 1) / slotsPerContainer;
    }

    /**
     * These static forwarders let code that holds an instance reach the private calculate method
     * and the private slider handler.
     */
    public static void recalculate(ToolItemStatisticsFragment instance) { instance.calculate(); }

    public static void onStackSizeChanged(ToolItemStatisticsFragment instance, Slider slider, float value, boolean fromUser) {
        instance.handleStackSizeChanged(slider, value, fromUser);
    }
}
