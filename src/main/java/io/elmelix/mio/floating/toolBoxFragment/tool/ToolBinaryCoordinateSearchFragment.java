/*
 * Guides a Minecraft coordinate search. The user runs generated /w @s commands in game and reports
 * back what each entity selector found. startSearch reads the range, Y level and optional name,
 * then shows a four-quadrant detection command. selectQuadrant seeds a box of initialRange columns
 * per axis, and each has-target or no-target answer halves it, X first until one column remains,
 * then Z. startX, widthX, startZ, widthZ and quadrant are shared state that the command builders,
 * getSearchDirection, formatRange and updateProgress all read, and once both widths reach one,
 * showResult prints the relative coordinate and a teleport command.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.databinding.FragmentToolBinaryCoordinateSearchBinding;
import io.elmelix.mio.floating.toolBoxFragment.BaseFragment;

public class ToolBinaryCoordinateSearchFragment extends BaseFragment {

    /* ===================== 设置 ===================== */
    private int initialRange = 1000;
    /**
     * Absolute y written into every selector's y= and into the teleport command; each box reaches
     * dy=500 up from it. startSearch overwrites it only when the Y field is non-empty.
     */
    private int yLevel = -63;

    /* ===================== 状态 ===================== */
    private int quadrant;           // 当前象限 1..4
    /**
     * An axis interval runs from start, the column next to the player, for width columns in the
     * quadrant's direction. Start -1 with width 500 on negative X covers -500 to -1, as
     * formatRange prints.
     */
    private int startX, widthX;
    private int startZ, widthZ;
    private int totalRoundsX, totalRoundsZ;
    private int roundX, roundZ;
    private String playerName = "";
    private boolean searchStarted = false;

    /**
     * Non-null only between onCreateView and onDestroyView; every handler and dispatch method
     * reads views through it.
     */
    private FragmentToolBinaryCoordinateSearchBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to container, and listeners are wired before the root is
        // returned.
        binding = FragmentToolBinaryCoordinateSearchBinding.inflate(inflater, container, false);
        setupListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the fragment keeps no views once its view is destroyed.
        binding = null;
    }

    /* ---------- 内部方法 ---------- */
    private void setupListeners() {
        binding.btnStart.setOnClickListener(v -> startSearch());

        binding.btnQ1.setOnClickListener(v -> selectQuadrant(1));
        binding.btnQ2.setOnClickListener(v -> selectQuadrant(2));
        binding.btnQ3.setOnClickListener(v -> selectQuadrant(3));
        binding.btnQ4.setOnClickListener(v -> selectQuadrant(4));

        binding.btnHasTarget.setOnClickListener(v -> onHasTarget());
        binding.btnNoTarget.setOnClickListener(v -> onNoTarget());

        // Quadrant and precision copies go through copyCommandToClipboard's empty check, while the
        // teleport copy passes its text straight on.
        binding.btnCopyQuadrant.setOnClickListener(v -> copyCommandToClipboard(binding.tvQuadrantCommand));
        binding.btnCopyPrecision.setOnClickListener(v -> copyCommandToClipboard(binding.tvPrecisionCommand));
        binding.btnCopyTeleport.setOnClickListener(v -> copyToClipboard(binding.tvTeleportCommand.getText().toString()));

        binding.btnResetError.setOnClickListener(v -> resetSession());
        // Both reset buttons return to the settings card with default inputs.
        binding.btnResetSession.setOnClickListener(v -> resetSession());
    }

    private void startSearch() {
        // One catch covers both Integer.parseInt calls, so a non-numeric range or Y stops before
        // any command or card changes and only shows a toast.
        try {
            String rangeStr = binding.etSearchRange.getText().toString().trim();
            String yStr = binding.etYLevel.getText().toString().trim();
            playerName = binding.etPlayerName.getText().toString().trim();

            if (rangeStr.isEmpty()) {
                showToast("请输入搜索范围");
                return;
            }
            initialRange = Integer.parseInt(rangeStr);
            // Ranges below four columns are refused before any command is built.
            if (initialRange < 4) {
                showToast("搜索范围至少为4格");
                return;
            }
            if (!yStr.isEmpty()) yLevel = Integer.parseInt(yStr);

            // Number of halvings to bring the range to one column, ceil(log2(range)): 1000 gives
            // ceil(9.97) = 10, and 4 gives 2.
            int maxExp = (int) Math.ceil(Math.log(initialRange) / Math.log(2));
            totalRoundsX = totalRoundsZ = maxExp;
            roundX = roundZ = 0;

            // Only the quadrant card is shown here; the precision card waits for a quadrant
            // choice.
            String cmd = generateQuadrantDetectionCommand();
            binding.tvQuadrantCommand.setText(cmd);

            binding.circularProgressIndicator.setMax(100);
            binding.circularProgressIndicator.setProgress(0);
            binding.tvProgressText.setText("0%");

            searchStarted = true;
            updateVisibility(false, false, false, false, true);
        } catch (NumberFormatException e) {
            showToast("请输入有效的数字");
        }
    }

    private void selectQuadrant(int q) {
        quadrant = q;
        // The flag must match the rules in getSearchDirection and the command generators. Q2 and
        // Q3 have negative X; Q1 and Q2 have negative Z, which starts at 0 in both directions.
        boolean fixedX = (q == 2 || q == 3);

        // A negative axis starts at the quadrant box's edge next to the player (X -1, Z 0, as in
        // the quadrant command) and the search runs away from the player from there.
        startX = fixedX ? -1 : 0;
        // Both axes restart at the full range, so choosing a quadrant again discards earlier
        // narrowing.
        widthX = initialRange;
        startZ = 0;
        widthZ = initialRange;
        roundX = roundZ = 0;

        generateAndShowPrecisionCommand();

        updateVisibility(false, false, true, false, false);
    }

    /**
     * Target inside the inner half: start stays and the width drops to the floor of half, e.g. 7
     * to 3. X is narrowed while widthX > 1, and only then Z.
     */
    private void onHasTarget() {
        // 宽度为当前正在搜索的轴
        int w = widthX > 1 ? widthX : widthZ;
        int half = w / 2;

        if (widthX > 1) {
            widthX = half;
            roundX++;
        } else if (widthZ > 1) {
            widthZ = half;
            roundZ++;
        }

        // Once both widths are at most one, startX and startZ name the found column;
        // updateProgress still runs and then reports 100%.
        if (widthX <= 1 && widthZ <= 1) {
            showResult();
        } else {
            generateAndShowPrecisionCommand();
        }
        updateProgress();
    }

    /**
     * Target not in the inner half, so the interval becomes the outer part: start moves by half in
     * the search direction and width becomes w - half. On negative X with start -1 and width 7,
     * half is 3, start becomes -4 and width 4, covering -4 to -7.
     */
    private void onNoTarget() {
        int w = widthX > 1 ? widthX : widthZ;
        int half = w / 2;

        if (widthX > 1) {
            startX = startX + getSearchDirection() * half;
            widthX = w - half;
            roundX++;
        } else if (widthZ > 1) {
            startZ = startZ + getSearchDirection() * half;
            widthZ = w - half;
            roundZ++;
        }

        // With zero widths, as after resetSession before a quadrant is chosen, neither axis
        // narrows and this error card is shown.
        if (widthX <= 0 || widthZ <= 0) {
            showError("搜索范围异常，请重置");
            return;
        }

        if (widthX <= 1 && widthZ <= 1) {
            showResult();
        } else {
            generateAndShowPrecisionCommand();
        }
        updateProgress();
    }

    /* ---------- 命令生成 ---------- */
    private String generateQuadrantDetectionCommand() {
        // Each quadrant box spans R columns per axis with dx/dz of ±(R-1). X- boxes start at ~-R,
        // so for R 1000 they cover -1000 to -1 relative, and Z- boxes run from 0 to -999.
        int R = initialRange;
        return "/w @s §6第一象限(X+ Z-):@a[x=~,y=" + yLevel + ",z=~,dx=" + (R-1) + ",dy=500,dz=-" + (R-1) + playerFilter() + "]" +
                " §e第二象限(X- Z-):@a[x=~-" + R + ",y=" + yLevel + ",z=~,dx=" + (R-1) + ",dy=500,dz=-" + (R-1) + playerFilter() + "]" +
                " §a第三象限(X- Z+):@a[x=~-" + R + ",y=" + yLevel + ",z=~,dx=" + (R-1) + ",dy=500,dz=" + (R-1) + playerFilter() + "]" +
                " §b第四象限(X+ Z+):@a[x=~,y=" + yLevel + ",z=~,dx=" + (R-1) + ",dy=500,dz=" + (R-1) + playerFilter() + "]";
    }

    private void generateAndShowPrecisionCommand() {
        String cmd = "";
        String info = "";
        if (widthX > 1) {
            // Remaining steps add both axes' halvings; max(widthZ, 1) keeps log from seeing 0.
            // With widthX 500 and widthZ 1000 this reads 9 + 10 = 19.
            int stepsX = (int) Math.ceil(Math.log(widthX) / Math.log(2));
            int stepsZ = (int) Math.ceil(Math.log(Math.max(widthZ, 1)) / Math.log(2));
            info = "当前搜索 X 轴 · 剩余 " + (stepsX + stepsZ) + " 步";
            binding.tvAxisInfo.setText(info);
            binding.tvCurrentRange.setText(formatRange("X", startX, widthX,
                    (quadrant == 2 || quadrant == 3)));
            cmd = generateXPrecisionCommand();
            binding.tvPrecisionCommand.setText(cmd);
        }
        else if (widthZ > 1) {
            int stepsZ = (int) Math.ceil(Math.log(widthZ) / Math.log(2));
            info = "当前搜索 Z 轴 · 剩余 " + stepsZ + " 步";
            binding.tvAxisInfo.setText(info);
            binding.tvCurrentRange.setText(formatRange("Z", startZ, widthZ,
                    (quadrant == 1 || quadrant == 2)));
            cmd = generateZPrecisionCommand();
            binding.tvPrecisionCommand.setText(cmd);
        }
    }

    private String formatRange(String axis, int start, int width, boolean neg) {
        // end lies width - 1 columns from start in the quadrant's direction, and min and max order
        // the pair. X with start -1, width 500 and negative direction gives "X: -500 ~ -1 (500格)".
        int end = neg ? start - width + 1 : start + width - 1;
        int min = Math.min(start, end);
        int max = Math.max(start, end);
        return axis + ": " + min + " ~ " + max + " (" + width + "格)";
    }

    private String generateXPrecisionCommand() {
        int w = widthX;
        boolean neg = (quadrant == 2 || quadrant == 3);
        // Three or fewer columns are listed one selector each with dx=0, instead of the
        // inner/outer pair.
        if (w <= 3) {
            StringBuilder sb = new StringBuilder("/w @s ");
            for (int i = 0; i < w; i++) {
                int pos = neg ? startX - i : startX + i;
                sb.append("§6").append(pos).append(":@a[x=~").append(pos);
                sb.append(",y=").append(yLevel).append(",z=~,dx=0,dy=500,").append(dzFull());
                sb.append(playerFilter()).append("]");
                if (i < w - 1) sb.append(" ");
            }
            return sb.toString();
        } else {
            int half = w / 2;
            // Selector dx counts columns beyond the first, hence half - 1 and w - half - 1,
            // matching formatRange. For startX 0 and width 1000 this gives inner x=~0 dx=499 and
            // outer x=~500 dx=499; on negative X both dx are negated.
            int innerDx = half - 1, outerDx = w - half - 1;
            int outerStart = neg ? startX - half : startX + half;
            return "/w @s §6内区:@a[x=~" + startX + ",y=" + yLevel + ",z=~,dx=" + (neg ? -innerDx : innerDx) + ",dy=500," + dzFull() + playerFilter() + "]" +
                    " §b外区:@a[x=~" + outerStart + ",y=" + yLevel + ",z=~,dx=" + (neg ? -outerDx : outerDx) + ",dy=500," + dzFull() + playerFilter() + "]";
        }
    }

    private String generateZPrecisionCommand() {
        int w = widthZ;
        boolean neg = (quadrant == 1 || quadrant == 2);
        if (w <= 3) {
            // X is already settled here, so every box is the single column startX with dx=0 and
            // only Z is split.
            StringBuilder sb = new StringBuilder("/w @s X固定:" + startX + " ");
            for (int i = 0; i < w; i++) {
                int pos = neg ? startZ - i : startZ + i;
                sb.append("§6").append(pos).append(":@a[x=~").append(startX);
                sb.append(",y=").append(yLevel).append(",z=~").append(pos);
                sb.append(",dx=0,dy=500,dz=0").append(playerFilter()).append("]");
                if (i < w - 1) sb.append(" ");
            }
            return sb.toString();
        } else {
            int half = w / 2;
            int innerDz = half - 1, outerDz = w - half - 1;
            int outerStart = neg ? startZ - half : startZ + half;
            return "/w @s X固定:" + startX + " §6内区:@a[x=~" + startX + ",y=" + yLevel + ",z=~" + startZ + ",dx=0,dy=500,dz=" + (neg ? -innerDz : innerDz) + playerFilter() + "]" +
                    " §b外区:@a[x=~" + startX + ",y=" + yLevel + ",z=~" + outerStart + ",dx=0,dy=500,dz=" + (neg ? -outerDz : outerDz) + playerFilter() + "]";
        }
    }

    /**
     * Uses the same widthX > 1 test as the command builders to pick the axis being narrowed, and
     * returns the sign in which that axis's start advances on a no-target answer.
     */
    private int getSearchDirection() {
        if (widthX > 1) {
            return (quadrant == 2 || quadrant == 3) ? -1 : 1;
        } else {
            return (quadrant == 1 || quadrant == 2) ? -1 : 1;
        }
    }

    // 搜索 X 轴时覆盖整个象限的 Z 范围
    private String dzFull() {
        boolean neg = (quadrant == 1 || quadrant == 2);
        // For range 1000 in quadrant 1 or 2 this yields "dz=-999".
        int val = initialRange - 1;
        return "dz=" + (neg ? "-" + val : String.valueOf(val));
    }

    private String playerFilter() {
        // An empty name adds nothing, so the selectors then match any player.
        return playerName.isEmpty() ? "" : ",name=" + playerName;
    }

    /* ---------- UI辅助 ---------- */
    private void updateVisibility(boolean showSettings, boolean showError, boolean showPrecision, boolean showResult, boolean showQuadrant) {
        // Exactly the cards passed true stay visible; the rest are set to GONE.
        binding.cardSettings.setVisibility(showSettings ? View.VISIBLE : View.GONE);
        binding.cardError.setVisibility(showError ? View.VISIBLE : View.GONE);
        binding.cardPrecision.setVisibility(showPrecision ? View.VISIBLE : View.GONE);
        binding.cardResult.setVisibility(showResult ? View.VISIBLE : View.GONE);
        binding.cardQuadrant.setVisibility(showQuadrant ? View.VISIBLE : View.GONE);
    }

    private void showError(String msg) {
        binding.tvErrorMessage.setText(msg);
        updateVisibility(false, true, false, false, false);
    }

    private void showResult() {
        // Both lines use ~ offsets like the selectors, so they are relative to where the commands
        // are run; only Y is absolute.
        String coord = "X=~" + startX + "  Y=" + yLevel + "  Z=~" + startZ;
        String teleport = "/tp @s ~" + startX + " " + yLevel + " ~" + startZ;
        binding.tvFinalCoordinate.setText(coord);
        binding.tvTeleportCommand.setText(teleport);
        binding.circularProgressIndicator.setProgress(100);
        binding.linearProgress.setProgress(100);
        binding.tvProgressText.setText("100%");
        updateVisibility(false, false, false, true, false);
    }

    private void resetSession() {
        searchStarted = false;
        // Zero widths make a later no-target answer show the error card; the inputs are refilled
        // with the same defaults as the fields' initial values.
        startX = widthX = startZ = widthZ = roundX = roundZ = 0;
        binding.etSearchRange.setText("1000");
        binding.etYLevel.setText("-63");
        binding.etPlayerName.setText("");
        binding.tvProgressText.setText("0%");
        binding.circularProgressIndicator.setProgress(0);
        binding.linearProgress.setProgress(0);
        updateVisibility(true, false, false, false, false);
    }

    private void updateProgress() {
        // Progress is measured against 2 × ceil(log2(range)) halvings, one full count per axis,
        // and the remaining steps are the same ceil(log2(width)) figures used in the step text.
        int maxStepsX = (int) Math.ceil(Math.log(initialRange) / Math.log(2));
        int totalMax = maxStepsX * 2;

        int currentX = (widthX > 1) ? (int) Math.ceil(Math.log(widthX) / Math.log(2)) : 0;
        int currentZ = (widthZ > 1) ? (int) Math.ceil(Math.log(widthZ) / Math.log(2)) : 0;
        int used = currentX + currentZ;

        // For range 1000 after one X halving, totalMax is 20 and used is 9 + 10 = 19, so 100 × 1 /
        // 20 = 5%.
        int percent = (totalMax > 0) ? 100 * (totalMax - used) / totalMax : 100;
        percent = Math.min(percent, 100);

        binding.circularProgressIndicator.setProgress(percent);
        binding.linearProgress.setProgress(percent);
        binding.tvProgressText.setText(percent + "%");
    }

    /* ---------- 剪贴板 ---------- */
    private void copyCommandToClipboard(MaterialTextView textView) {
        String cmd = textView.getText().toString();
        // A "--" text is treated the same as empty text.
        if (cmd.isEmpty() || cmd.equals("--")) {
            showToast("暂无内容可复制");
            return;
        }
        copyToClipboard(cmd);
    }

    /**
     * Puts the text on the system clipboard as plain text labelled "Minecraft Command", then
     * confirms with a toast.
     */
    private void copyToClipboard(String text) {
        ((ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("Minecraft Command", text));
        showToast("已复制到剪贴板");
    }

    /* ---------- BinaryCoordinateClickListener 入口 ---------- */
    public static void dispatchStartSearch(ToolBinaryCoordinateSearchFragment f, View v) { f.startSearch(); }
    /**
     * These static entry points forward a click to the matching private handler, as the listeners
     * in setupListeners do. The View argument is not used, and each one reads f.binding or calls a
     * handler that does, so they only work while f's view exists.
     */
    public static void dispatchCopyPrecision(ToolBinaryCoordinateSearchFragment f, View v) { f.copyCommandToClipboard(f.binding.tvPrecisionCommand); }
    public static void dispatchCopyTeleport(ToolBinaryCoordinateSearchFragment f, View v) { f.copyToClipboard(f.binding.tvTeleportCommand.getText().toString()); }
    public static void dispatchCopyQuadrant(ToolBinaryCoordinateSearchFragment f, View v) { f.copyCommandToClipboard(f.binding.tvQuadrantCommand); }
    public static void dispatchResetSessionPrimary(ToolBinaryCoordinateSearchFragment f, View v) { f.resetSession(); }
    public static void dispatchResetSessionSecondary(ToolBinaryCoordinateSearchFragment f, View v) { f.resetSession(); }
    public static void dispatchQuadrantOne(ToolBinaryCoordinateSearchFragment f, View v) { f.selectQuadrant(1); }
    public static void dispatchQuadrantTwo(ToolBinaryCoordinateSearchFragment f, View v) { f.selectQuadrant(2); }
    public static void dispatchQuadrantThree(ToolBinaryCoordinateSearchFragment f, View v) { f.selectQuadrant(3); }
    public static void dispatchQuadrantFour(ToolBinaryCoordinateSearchFragment f, View v) { f.selectQuadrant(4); }
    public static void dispatchHasTarget(ToolBinaryCoordinateSearchFragment f, View v) { f.onHasTarget(); }
    public static void dispatchNoTarget(ToolBinaryCoordinateSearchFragment f, View v) { f.onNoTarget(); }
}
