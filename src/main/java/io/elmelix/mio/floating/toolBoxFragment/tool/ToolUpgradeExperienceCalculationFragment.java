/*
 * Computes the experience needed to go from a current level to a higher target level. The
 * calculate button, registered with ClickDispatcher code 10, subtracts the cumulative totals of
 * the two levels and also shows the cost of the single next level after the current one.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;

import app.ui.callbacks.ClickDispatcher;

import io.elmelix.mio.databinding.FragmentToolUpgradeExperienceCalculationBinding;
import io.elmelix.mio.floating.toolBoxFragment.BaseFragment;

public class ToolUpgradeExperienceCalculationFragment extends BaseFragment {

    private FragmentToolUpgradeExperienceCalculationBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // 初始化 ViewBinding
        binding = FragmentToolUpgradeExperienceCalculationBinding.inflate(inflater, container, false);
        binding.btnCalculate.setOnClickListener(new ClickDispatcher(10, this));
        return binding.getRoot();
    }

    private void onCalculateClicked(View view) {
        calculate();
    }

    private void calculate() {

        int currentLevel = parseInput(binding.etCurrentLevel);
        int targetLevel = parseInput(binding.etTargetLevel);

        // Equal levels are rejected too, and since bad input parses as 0, two empty fields end up
        // here.
        if (targetLevel <= currentLevel) {
            binding.tvExpNeeded.setText("目标需大于初始");
            binding.tvSingleLevel.setText("--");
            showToast("目标等级需大于初始等级");
            return;
        }

        // e.g. current 10, target 20: total(20) is 550 and total(10) is 160, so 390 is shown, with
        // 27 for the single next level.
        int expNeeded = getTotalExpToLevel(targetLevel) - getTotalExpToLevel(currentLevel);
        int singleLevelExpNeeded = getExpToNextLevel(currentLevel);
        binding.tvExpNeeded.setText(String.valueOf(expNeeded));
        binding.tvSingleLevel.setText(String.valueOf(singleLevelExpNeeded));
    }

    private int parseInput(TextInputEditText editText) {
        String text = okio.a_2.trimmedText(editText);
        if (text.isEmpty()) return 0;
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // 获取升到下一级所需经验值
    private int getExpToNextLevel(int level) {

        // e.g. level 14 costs 35, level 15 costs 37 and level 30 costs 112.
        if (level < 0) return 0;
        else if (level >= 30) return 9 * level - 158;
        else if (level >= 15) return 5 * level - 38;
        else return 7 + 2 * level;
    }

    // 获取从0级升到目标等级所需的总经验
    private int getTotalExpToLevel(int level) {

        // The bands agree with getExpToNextLevel at their edges: 16 gives 352 and 17 gives 394, a
        // gap of 42, the cost at 16. The half terms cancel at whole levels, so the int cast drops
        // nothing.
        if (level <= 0) return 0;
        else if (level <= 16) return level * level + 6 * level;
        else if (level <= 31) return (int) (2.5 * level * level - 40.5 * level + 360);
        else return (int) (4.5 * level * level - 162.5 * level + 2220);
    }

    // Entry point used by ClickDispatcher
    public static void calculateClicked(ToolUpgradeExperienceCalculationFragment fragment, View view) {
        fragment.onCalculateClicked(view);
    }

    @Override
    public void onDetach() {
        binding = null;
        super.onDetach();
    }
}
