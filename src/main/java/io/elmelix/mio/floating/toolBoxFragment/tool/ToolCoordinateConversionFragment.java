/*
 * Converts coordinates between the overworld and the Nether with a factor of 8 on X and Z, keeping
 * Y unchanged. Each button reads one triple of fields through parseInput and overwrites the other
 * triple, so both directions work on the same six fields.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;

import io.elmelix.mio.databinding.FragmentToolCoordinateConversionBinding;
import io.elmelix.mio.floating.toolBoxFragment.BaseFragment;

public class ToolCoordinateConversionFragment extends BaseFragment {

    private FragmentToolCoordinateConversionBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentToolCoordinateConversionBinding.inflate(inflater, container, false);
        binding.btnToNether.setOnClickListener(new CoordinateClickListener(this, 0));
        binding.btnToWorld.setOnClickListener(new CoordinateClickListener(this, 1));
        return binding.getRoot();
    }

    private void handleWorldClick(View v) { convertToWorld(); }

    private void handleNetherClick(View v) { convertToNether(); }

    // Entry points used by the click listener
    public static void dispatchWorldClick(ToolCoordinateConversionFragment fragment, View view) {
        fragment.handleWorldClick(view);
    }

    public static void dispatchNetherClick(ToolCoordinateConversionFragment fragment, View view) {
        fragment.handleNetherClick(view);
    }

    // 主世界 -> 下界
    private void convertToNether() {
        int x = parseInput(binding.etWorldX);
        int y = parseInput(binding.etWorldY);
        int z = parseInput(binding.etWorldZ);

        // floorDiv keeps negative values consistent: world X -9 becomes -2, whereas plain division
        // would give -1.
        int netherX = Math.floorDiv(x, 8);
        int netherY = y;
        int netherZ = Math.floorDiv(z, 8);

        binding.etNetherX.setText(String.valueOf(netherX));
        binding.etNetherY.setText(String.valueOf(netherY));
        binding.etNetherZ.setText(String.valueOf(netherZ));
    }

    // 下界 -> 主世界
    private void convertToWorld() {
        int x = parseInput(binding.etNetherX);
        int y = parseInput(binding.etNetherY);
        int z = parseInput(binding.etNetherZ);

        // The reverse multiplies by 8, so a round trip lands on the multiple of 8 at or below the
        // start: -9 → -2 → -16. Int multiplication wraps for inputs beyond about ±268 million.
        int worldX = x * 8;
        int worldY = y;
        int worldZ = z * 8;

        binding.etWorldX.setText(String.valueOf(worldX));
        binding.etWorldY.setText(String.valueOf(worldY));
        binding.etWorldZ.setText(String.valueOf(worldZ));
    }

    private int parseInput(TextInputEditText editText) {
        String text = okio.a_2.trimmedText(editText);
        // Blank text gives 0 silently; text that is non-numeric or outside the int range shows a
        // toast and gives 0.
        if (text.isEmpty()) return 0;
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            showToast("输入无效: " + text);
            return 0;
        }
    }

    @Override
    public void onDetach() {
        // Dropped on detach; both conversions read binding, so they rely on it being set.
        binding = null;
        super.onDetach();
    }
}
