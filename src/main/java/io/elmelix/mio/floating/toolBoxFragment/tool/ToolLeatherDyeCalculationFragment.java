/*
 * Screen that turns a target hex color into a dye sequence, its resulting color and a ΔE value
 * from ArmorDyeMixer. Typing updates a live preview; pressing calculate validates the input,
 * disables the button and runs the calculation on a one-off background thread, whose result or
 * exception is posted back to the view. Each completion path re-enables the button, keeping it off
 * while a calculation is pending.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import io.elmelix.mio.R;
import io.elmelix.mio.databinding.FragmentToolLeatherDyeCalculationBinding;
import io.elmelix.mio.floating.toolBoxFragment.BaseFragment;
import io.elmelix.mio.floating.toolBoxFragment.tool.leather.ArmorDyeMixer;
import io.elmelix.mio.floating.toolBoxFragment.tool.leather.ArmorDyeMixerAdapter;
import io.elmelix.mio.floating.toolBoxFragment.tool.leather.ArmorDyeMixerItem;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ToolLeatherDyeCalculationFragment extends BaseFragment {

    private FragmentToolLeatherDyeCalculationBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentToolLeatherDyeCalculationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view) {
        binding.rvDyeList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        binding.etHexColor.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 转换前的事件回调，无需处理
            }

            @Override
            public void afterTextChanged(Editable s) {

                // All '#' characters are stripped and one is put back, so "ff8800", "#ff8800" and
                // "##ff8800" all become "#ff8800" before validation.
                String currentText = s.toString().replace("#", "").trim();
                currentText = "#" + currentText;

                if (isValidHex(currentText)) {
                    binding.cardInputColorPreview.setCardBackgroundColor(Color.parseColor(currentText));
                } else {
                    // Invalid or partial input shows a fixed opaque grey instead of the last valid
                    // color.
                    binding.cardInputColorPreview.setCardBackgroundColor(0xFFB0B0B0);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        binding.btnCalculate.setOnClickListener(v -> calculate());
    }

    private void calculate() {

        // Unlike the watcher, this text goes to the calculation as typed, with or without a
        // leading '#'.
        String hexColor = okio.a_2.trimmedText(binding.etHexColor);
        if (hexColor.isEmpty()) {
            showToast("请输入目标颜色");
            return;
        }

        if (!isValidHex(hexColor)) {
            showToast("颜色值无效，请输入6位HEX");
            return;
        }

        // 禁用按钮，防止重复点击
        binding.btnCalculate.setEnabled(false);
        // Old results are cleared first so a failed run leaves no stale result on screen.
        binding.cardResult.setVisibility(View.GONE);
        binding.rvDyeList.setAdapter(null);

        // If no edition button is checked the comparison fails and "java" is used; wikiMode is
        // likewise false unless btn_wiki is checked.
        boolean wikiMode = binding.toggleMode.getCheckedButtonId() == R.id.btn_wiki;
        String edition = binding.toggleEdition.getCheckedButtonId() == R.id.btn_bedrock ? "bedrock" : "java";

        // A fresh single-thread executor per click; shutdown right after execute still lets the
        // queued task finish, after which the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> runCalculation(hexColor, edition, wikiMode));
        executor.shutdown();
    }

    private void runCalculation(String hexColor, String edition, boolean wikiMode) {
        try {
            ArmorDyeMixer.Result result = ArmorDyeMixer.calculate(
                    hexColor, edition, wikiMode, "de2000", 200
            );

            // This runs off the main thread, so results go through getView().post to reach the UI
            // thread; the context check skips posting once the fragment is detached.
            if (this.getContext() != null) {
                this.getView().post(() -> onCalculationResult(result));
            }
        } catch (Exception e) {
            // 回到主线程显示错误
            if (this.getContext() != null) {
                this.getView().post(() -> onCalculationError(e));
            }
        }
    }

    /**
     * Accepts six characters, after '#' removal and trimming, that Integer.parseInt reads in base
     * 16: "#1a2B3c" passes, "#12345" fails on length and "#12345g" on parsing.
     */
    private boolean isValidHex(String hex) {
        if (hex == null || hex.isEmpty()) return false;
        String cleanHex = hex.replace("#", "").trim();
        if (cleanHex.length() != 6) return false;

        try {
            Integer.parseInt(cleanHex, 16);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void onCalculationResult(ArmorDyeMixer.Result result) {
        if (result != null && result.sequence != null && !result.sequence.isEmpty()) {
            ArrayList<ArmorDyeMixerItem> items = new ArrayList<>();
            // sequence, displayNames and dyeRgb are read at the same index, so the latter two must
            // be at least as long as sequence.
            for (int i = 0; i < result.sequence.size(); i++) {
                items.add(new ArmorDyeMixerItem(
                        result.sequence.get(i),
                        result.displayNames.get(i),
                        result.dyeRgb.get(i)));
            }
            binding.rvDyeList.setAdapter(new ArmorDyeMixerAdapter(items));

            String resultHex = result.resultHex();
            // ΔE is shown with four decimals in the default locale, e.g. 1.23456 becomes "1.2346".
            binding.tvResult.setText(String.format("ΔE = %.4f  %s", result.deltaE, resultHex));
            binding.cardOutputColorPreview.setCardBackgroundColor(Color.parseColor(resultHex));
            binding.cardResult.setVisibility(View.VISIBLE);
            binding.btnCalculate.setEnabled(true);
        } else {
            // A null result or an empty sequence counts as no match.
            binding.btnCalculate.setEnabled(true);
            showToast("未找到匹配方案");
        }
    }

    private void onCalculationError(Exception e) {
        binding.btnCalculate.setEnabled(true);
        showToast("计算出错: " + e.getMessage());
    }

    // Entry points used by ClickDispatcher and DispatchRunnable
    public static void onCalculateClicked(ToolLeatherDyeCalculationFragment fragment, View view) { fragment.calculate(); }

    public static void onCalculationResult(ToolLeatherDyeCalculationFragment fragment, ArmorDyeMixer.Result result) { fragment.onCalculationResult(result); }

    public static void onCalculationError(ToolLeatherDyeCalculationFragment fragment, Exception e) { fragment.onCalculationError(e); }
}
