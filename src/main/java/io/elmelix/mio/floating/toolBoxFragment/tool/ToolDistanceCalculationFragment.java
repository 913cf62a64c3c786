/*
 * Computes three distances between two integer points, entered as six fields, when the calculate
 * button is pressed: straight-line distance to two decimals, Manhattan and Chebyshev. Bad input
 * falls back to 0 without a toast.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;

import app.ui.callbacks.ClickDispatcher;
import io.elmelix.mio.databinding.FragmentToolDistanceCalculationBinding;
import io.elmelix.mio.floating.toolBoxFragment.BaseFragment;

import java.util.Locale;

public class ToolDistanceCalculationFragment extends BaseFragment {

    private FragmentToolDistanceCalculationBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentToolDistanceCalculationBinding.inflate(inflater, container, false);
        binding.btnCalculate.setOnClickListener(new ClickDispatcher(8, this));
        return binding.getRoot();
    }

    private void handleCalculateClick(View v){ calculate(); }

    // Entry point used by the click listener
    public static void dispatchCalculateClick(ToolDistanceCalculationFragment fragment, View view) {
        fragment.handleCalculateClick(view);
    }

    private void calculate() {
        int x1 = parseInput(binding.etStartX);
        int y1 = parseInput(binding.etStartY);
        int z1 = parseInput(binding.etStartZ);

        int x2 = parseInput(binding.etEndX);
        int y2 = parseInput(binding.etEndY);
        int z2 = parseInput(binding.etEndZ);

        // Only the differences matter, so swapping start and end gives the same results: from
        // (0,0,0) to (3,4,0) the display shows 5.00, 7 and 4.
        int dx = x1 - x2;
        int dy = y1 - y2;
        int dz = z1 - z2;

        // Each difference is cast to double before squaring, so a gap of 50000 (square 2.5
        // billion) does not overflow int.
        double euclidean = Math.sqrt((double) dz * dz + ((double) dy * dy + (double) dx * dx));
        int manhattan = Math.abs(dx) + Math.abs(dy) + Math.abs(dz);
        int chebyshev = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));

        // Locale.US fixes the decimal separator as '.' whatever the device locale.
        binding.tvEuclidean.setText(String.format(Locale.US, "%.2f", euclidean));
        binding.tvManhattan.setText(String.valueOf(manhattan));
        binding.tvChebyshev.setText(String.valueOf(chebyshev));
    }

    private int parseInput(TextInputEditText editText) {
        String text = okio.a_2.trimmedText(editText);
        // Blank or unparsable text yields 0 silently.
        if (text.isEmpty()) return 0;
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onDetach() {
        binding = null;
        super.onDetach();
    }
}
