/*
 * Takes a six-digit hex color, runs BeaconColorMixer.calculate on a background thread and lists
 * the returned glass sequence together with the resulting color and ΔE. The text watcher only
 * previews the typed color. calculate validates the input, disables the button, clears the old
 * result and hands runCalculation to a new single-thread executor. runCalculation posts the result
 * or error back to the view, where one of the apply methods fills the screen and enables the
 * button again.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import io.elmelix.mio.R;
import io.elmelix.mio.databinding.FragmentToolBeaconColorCalculationBinding;
import io.elmelix.mio.floating.toolBoxFragment.BaseFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.beacon.BeaconColorMixer;
import io.elmelix.mio.floating.toolBoxFragment.tool.beacon.BeaconColorMixerAdapter;
import io.elmelix.mio.floating.toolBoxFragment.tool.beacon.BeaconColorMixerItem;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ToolBeaconColorCalculationFragment extends BaseFragment {

    private FragmentToolBeaconColorCalculationBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {

        binding = FragmentToolBeaconColorCalculationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view) {
        // A one-column grid, so the glass items stack vertically.
        binding.rvGlassList.setLayoutManager(new GridLayoutManager(getContext(), 1));

        binding.etHexColor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removes every '#' and trims, then prepends one '#', e.g. " #ff8800" becomes
                // "#ff8800", the #RRGGBB form Color.parseColor is given.
                String inputHex = "#" + editable.toString().replace("#", "").trim();
                if (isValidHex(inputHex)) {
                    binding.cardInputColorPreview.setCardBackgroundColor(android.graphics.Color.parseColor(inputHex));
                } else {
                    // Grey while the input is incomplete or invalid, e.g. "ff88".
                    binding.cardInputColorPreview.setCardBackgroundColor(android.graphics.Color.parseColor("#b0b0b0"));
                }
            }
        });

        binding.btnCalculate.setOnClickListener(v -> calculate());
    }

    private void calculate() {

        // 读取颜色输入框的文本
        String targetHex = okio.a_2.trimmedText(binding.etHexColor);
        if (targetHex.isEmpty()) {
            showToast("请输入目标颜色");
            return;
        }

        // The text is passed on as typed, with or without '#'; isValidHex only checks it.
        if (!isValidHex(targetHex)) {
            showToast("颜色值无效，请输入6位HEX");
            return;
        }

        // The button stays disabled until applyCalculationResult or applyCalculationError runs, so
        // only one calculation runs at a time from this button.
        binding.btnCalculate.setEnabled(false);
        binding.cardResult.setVisibility(View.GONE);
        // Removes the previous list so an old result is not shown during the new run.
        binding.rvGlassList.setAdapter(null);

        // The flag is true only while the btn_wiki option is selected in the toggle group.
        boolean includeWarpedCrimsonGlass = (binding.toggleMode.getCheckedButtonId() == R.id.btn_wiki);
        // 在后台线程计算，结果再回到视图线程显示
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> runCalculation(targetHex, includeWarpedCrimsonGlass));
        executor.shutdown();
    }

    /**
     * Valid means exactly six characters after removing every '#' and trimming, all accepted by
     * Integer.parseInt in base 16, e.g. "#12ab3" fails on length and "12ab3g" fails on parsing.
     */
    private boolean isValidHex(String hex) {
        if (hex == null || hex.isEmpty()) {
            return false;
        }
        String stripped = hex.replace("#", "").trim();
        if (stripped.length() != 6) return false;
        try {
            Integer.parseInt(stripped, 16);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void applyCalculationResult(BeaconColorMixer.Result result) {

        // No usable sequence: the button is enabled again and the list stays cleared.
        if (result == null || result.sequence == null || result.sequence.isEmpty()) {
            binding.btnCalculate.setEnabled(true);
            showToast("未找到匹配方案");
            return;
        }

        ArrayList<BeaconColorMixerItem> dataList = new ArrayList<>();
        // Builds each item from the same index in three lists, so displayNames and glassRgb need
        // at least as many entries as sequence.
        for (int i = 0; i < result.sequence.size(); i++) {
            dataList.add(new BeaconColorMixerItem(
                    result.sequence.get(i),
                    result.displayNames.get(i),
                    result.glassRgb.get(i)));
        }
        binding.rvGlassList.setAdapter(new BeaconColorMixerAdapter(dataList));

        String resultHex = result.resultHex();
        binding.tvResult.setText(String.format("ΔE = %.4f  %s", result.deltaE, resultHex));
        binding.cardOutputColorPreview.setCardBackgroundColor(
                android.graphics.Color.parseColor(resultHex));
        binding.cardResult.setVisibility(View.VISIBLE);

        binding.btnCalculate.setEnabled(true);
    }

    private void applyCalculationError(Exception e) {

        // Enabling the button again lets the user retry; the toast text ends in "null" when the
        // exception has no message.
        binding.btnCalculate.setEnabled(true);
        showToast("计算出错: " + e.getMessage());
    }

    /**
     * Runs on the executor thread, so it touches no views itself and hands the outcome to the
     * view's queue with post.
     */
    private void runCalculation(String targetHex, boolean include25Glass) {

        try {
            BeaconColorMixer.Result result = BeaconColorMixer.calculate(
                    targetHex, include25Glass, "de2000", 200);
            // After onDetach the context is null and the outcome is dropped; the same check guards
            // the error path.
            if (getContext() != null) {
                getView().post(() -> applyCalculationResult(result));
            }
        } catch (Exception e) {
            if (getContext() != null) {
                getView().post(() -> applyCalculationError(e));
            }
        }
    }

    // Entry points used by ClickDispatcher, BackgroundTask and DispatchRunnable
    public static void onCalculateClicked(ToolBeaconColorCalculationFragment fragment, View view) { fragment.calculate(); }

    /**
     * Runs the calculation on the caller's own thread.
     */
    public static void runBeaconCalculation(ToolBeaconColorCalculationFragment fragment, String targetHex, boolean include25Glass) {
        fragment.runCalculation(targetHex, include25Glass);
    }

    public static void onCalculationResult(ToolBeaconColorCalculationFragment fragment, BeaconColorMixer.Result result) { fragment.applyCalculationResult(result); }

    public static void onCalculationError(ToolBeaconColorCalculationFragment fragment, Exception e) { fragment.applyCalculationError(e); }
}
