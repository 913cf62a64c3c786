/*
 * Suggests a stack of stained-glass colors whose blended color comes closest to a target RGB, with
 * closeness measured as a perceptual difference in CIELAB. Every calculate overload ends in the
 * int-based one, which splits the target into channels and runs either a beam search or an
 * exhaustive enumeration of color multisets. Both searches score candidates through evaluate,
 * which blends a sequence by repeated halving, converts it to Lab and applies CIEDE2000 or CIE94.
 * The winning sequence is shortened from its end by trimSequence while the difference does not
 * grow, then packed into a Result with names, display names and per-glass colors.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool.beacon;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The three tables are parallel: index i in COLOR_NAMES, COLOR_RGB and DISPLAY_NAMES describes the
 * same glass, and indexOf maps a name back to that index.
 */
public class BeaconColorMixer {

    /** Minecraft颜色名 */
    public static final String[] COLOR_NAMES = {
            "white", "light_gray", "gray", "black",
            "brown", "red", "orange", "yellow",
            "lime", "green", "cyan", "light_blue",
            "blue", "purple", "magenta", "pink"
    };
    /** sRGB颜色（范围0-255） */
    public static final int[][] COLOR_RGB = {
            {249, 255, 254}, // white
            {157, 157, 151}, // light_gray
            {71,  79,  82},  // gray
            {29,  29,  33},  // black
            {131, 84,  50},  // brown
            {176, 46,  38},  // red
            {249, 128, 29},  // orange
            {254, 216, 61},  // yellow
            {128, 199, 31},  // lime
            {94,  124, 22},  // green
            {22,  156, 156}, // cyan
            {58,  179, 218}, // light_blue
            {60,  68,  170}, // blue
            {137, 50,  184}, // purple
            {199, 78,  189}, // magenta
            {243, 139, 170}  // pink
    };
    /** 中文显示名 */
    public static final String[] DISPLAY_NAMES = {
            "白色玻璃", "淡灰色玻璃", "灰色玻璃", "黑色玻璃",
            "棕色玻璃", "红色玻璃", "橙色玻璃", "黄色玻璃",
            "黄绿色玻璃", "绿色玻璃", "青色玻璃", "淡蓝色玻璃",
            "蓝色玻璃", "紫色玻璃", "品红色玻璃", "粉红色玻璃"
    };

    /**
     * 查找建议
     *
     * @param targetRgb 目标RGB
     * @return 包含建议的Result对象
     */
    public static Result calculate(int targetRgb) {
        // Defaults are beam search, CIEDE2000 and a beam width of 200.
        return calculate(targetRgb, false, "de2000", 200);
    }

    /**
     * 查找建议（Hex字符串）
     *
     * @param hex 颜色Hex字符串
     * @return 包含建议的Result对象
     */
    public static Result calculate(String hex) {
        // parseHex turns the text into a packed 0xRRGGBB int and throws NumberFormatException for
        // text it cannot read.
        return calculate(parseHex(hex));
    }

    /**
     * 查找建议（Hex字符串 + 参数）
     *
     * @param hex      颜色Hex字符串
     * @param wikiMode 是否启用Wiki搜索模式
     * @param metric   感知误差评估标准(de2000/de94)
     * @param beamSize 搜索宽度
     * @return 包含建议的Result对象
     */
    public static Result calculate(String hex, boolean wikiMode, String metric, int beamSize) {
        return calculate(parseHex(hex), wikiMode, metric, beamSize);
    }

    /**
     * 查找建议（完整参数）
     *
     * @param targetRgb 目标RGB
     * @param wikiMode  是否启用Wiki搜索模式
     * @param metric    感知误差评估标准(de2000/de94)
     * @param beamSize  搜索宽度
     * @return 包含建议的Result对象
     */
    public static Result calculate(int targetRgb, boolean wikiMode, String metric, int beamSize) {
        // Only the low 24 bits are used: 0xFFA500 becomes {255, 165, 0}, and any byte above bit 23
        // is masked off.
        int[] target = {targetRgb >> 16 & 0xFF, targetRgb >> 8 & 0xFF, targetRgb & 0xFF};

        // wikiMode enumerates candidates exhaustively and ignores beamSize; otherwise beamSize
        // limits how many sequences survive each round.
        if (wikiMode) {
            return wikiSearch(target, metric);
        } else {
            return beamSearch(target, beamSize, metric);
        }
    }

    /**
     * 集束搜索算法查找建议
     *
     * @param target   目标RGB
     * @param beamSize 搜索宽度
     * @param metric   感知评估指标
     * @return 包含建议的Result对象
     */
    private static Result beamSearch(int[] target, int beamSize, String metric) {
        // The target is converted to Lab once, and every candidate is compared against this value.
        double[] targetLab = rgb2lab(target);

        // 初始化：单层序列作为候选
        ArrayList<String[]> beams = new ArrayList<>();
        // The 16 one-glass seeds are only extended, never scored themselves, so the six rounds
        // score sequences of length 2 through 7.
        for (String c : COLOR_NAMES) {
            beams.add(new String[]{c});
        }

        double bestDe = Double.MAX_VALUE;
        String[] bestSeq = null;

        for (int len = 1; len <= 6; len++) {
            // Each kept sequence gets every one of the 16 colors appended: the first round builds
            // 16 × 16 = 256 candidates, later rounds up to beamSize × 16, for example 3200 with
            // the default width of 200.
            ArrayList<String[]> expanded = new ArrayList<>();
            for (String[] seq : beams) {
                for (String c : COLOR_NAMES) {
                    String[] newSeq = new String[seq.length + 1];
                    System.arraycopy(seq, 0, newSeq, 0, seq.length);
                    newSeq[seq.length] = c;
                    expanded.add(newSeq);
                }
            }

            ArrayList<ScoredEntry> scored = new ArrayList<>();
            for (String[] seq : expanded) {
                double[] res = evaluate(seq, targetLab, metric);
                scored.add(new ScoredEntry(res[0], seq));
            }
            // Ascending by deltaE, so index 0 is this round's best and the first topK entries are
            // the ones kept.
            scored.sort(Comparator.comparingDouble(BeaconColorMixer::entryDeltaE));

            beams.clear();
            // A beamSize larger than the candidate count is capped. beamSize must be at least 1,
            // because with no survivors the next round has no candidates to read with get(0).
            int topK = Math.min(beamSize, scored.size());
            for (int i = 0; i < topK; i++) {
                beams.add(scored.get(i).sequence);
            }

            // The best is tracked across all rounds, because a longer round can score worse than a
            // shorter one; the strict comparison keeps the shorter sequence on a tie.
            double currentBest = scored.get(0).deltaE;
            if (currentBest < bestDe) {
                bestDe = currentBest;
                bestSeq = scored.get(0).sequence;
            }
        }

        // Fallback to a single white glass when no best sequence was recorded.
        if (bestSeq == null) bestSeq = new String[]{"white"};
        return trimSequence(bestSeq, targetLab, metric, bestDe);
    }

    private static double entryDeltaE(ScoredEntry e) {
        return e.deltaE;
    }

    /**
     * 搜索序列去除多余玻璃
     *
     * @param seq      当前序列
     * @param targetLab 目标Lab
     * @param metric   计算法
     * @param bestDe   当前最佳值
     * @return 裁剪后的结果
     */
    private static Result trimSequence(String[] seq, double[] targetLab, String metric, double bestDe) {
        // Cuts glasses from the end, down to a single glass, and accepts a cut when it is no
        // worse, so ties favor the shorter sequence. The loop stops at the first cut that worsens
        // the score: with 7 glasses, if 6 scores better and 5 worse, the result has 6 even if 4
        // would have scored better.
        for (int cut = seq.length - 1; cut >= 1; cut--) {
            String[] trimmed = new String[cut];
            System.arraycopy(seq, 0, trimmed, 0, cut);
            double diff = evaluate(trimmed, targetLab, metric)[0];
            if (diff <= bestDe) {
                bestDe = diff;
                seq = trimmed;
            } else {
                break;
            }
        }
        // Only an empty input array reaches this point; blendSequence needs at least one glass.
        if (seq.length == 0) seq = new String[]{"white"};
        int[] resultRgb = blendSequence(seq);
        // The deltaE returned is that of the trimmed sequence, not necessarily the one the search
        // found.
        return new Result(seqList(seq), dispList(seq), rgbList(seq), resultRgb, bestDe);
    }

    /**
     * 递归枚举所有可能序列
     *
     * @param target 目标RGB
     * @param metric 比较模式
     * @return 最佳配方
     */
    private static Result wikiSearch(int[] target, String metric) {
        double[] targetLab = rgb2lab(target);
        final MutableResult best = new MutableResult();
        best.bestDe = Double.MAX_VALUE;
        best.bestSeq = null;

        // Lengths run from 6 down to 1, and a candidate replaces the best only when strictly
        // better, so on a tie the longer sequence found first is kept and trimSequence may shorten
        // it afterwards.
        for (int len = 6; len >= 1; len--) {
            // Holds the color indices of one candidate while the recursion fills it position by
            // position.
            int[] stack = new int[len];
            wikiSearchGenerate(stack, 0, 0, targetLab, metric, best);
        }

        if (best.bestSeq == null) best.bestSeq = new String[]{"white"};
        return trimSequence(best.bestSeq, targetLab, metric, best.bestDe);
    }

    private static void wikiSearchGenerate(int[] stack, int pos, int from,
                                           double[] targetLab, String metric, MutableResult best) {
        // Full length reached: names are taken in reverse stack order, so color indices never
        // increase from the first glass to the last.
        if (pos == stack.length) {
            String[] seq = new String[stack.length];
            for (int i = 0; i < stack.length; i++) {
                seq[i] = COLOR_NAMES[stack[stack.length - 1 - i]];
            }
            double score = evaluate(seq, targetLab, metric)[0];
            if (score < best.bestDe) {
                best.bestDe = score;
                best.bestSeq = seq;
            }
            return;
        }
        // Starting at from instead of 0 keeps indices non-decreasing along the stack, so each
        // multiset of colors is visited once, in one order only; for length 6 that is C(21, 6) =
        // 54264 candidates. Because the blend weights positions unequally, other orders of the
        // same multiset are not scored.
        for (int c = from; c < COLOR_NAMES.length; c++) {
            stack[pos] = c;
            wikiSearchGenerate(stack, pos + 1, c, targetLab, metric, best);
        }
    }

    // =========================================================================
    // 混合计算 —— 迭代减半混合
    // =========================================================================

    /**
     * 计算序列混合起来后的RGB值
     *
     * @param seq 玻璃序列（从上到下）
     * @return 混合后的RGB值
     */
    public static int[] blendSequence(String[] seq) {
        // seq must hold at least one name, since the first glass is the starting color.
        int top = indexOf(seq[0]);
        double r = COLOR_RGB[top][0] / 255.0;
        double g = COLOR_RGB[top][1] / 255.0;
        double b = COLOR_RGB[top][2] / 255.0;

        // Each later glass is averaged with the running color, so the last glass weighs 1/2, the
        // one before it 1/4, and the first two 1/2^(n-1) each. For red then yellow this gives
        // roughly (215, 131, 49) after truncation.
        for (int i = 1; i < seq.length; i++) {
            int ci = indexOf(seq[i]);
            double cr = COLOR_RGB[ci][0] / 255.0;
            double cg = COLOR_RGB[ci][1] / 255.0;
            double cb = COLOR_RGB[ci][2] / 255.0;
            r = (r + cr) / 2.0;
            g = (g + cg) / 2.0;
            b = (b + cb) / 2.0;
        }
        // The cast truncates toward zero instead of rounding.
        return new int[]{(int) (r * 255), (int) (g * 255), (int) (b * 255)};
    }

    /**
     * Linear scan over COLOR_NAMES; an unknown name falls back to index 0, which is white.
     */
    private static int indexOf(String name) {
        for (int i = 0; i < COLOR_NAMES.length; i++) {
            if (COLOR_NAMES[i].equals(name)) return i;
        }
        return 0;
    }

    /**
     * 转换RGB到Lab色域
     *
     * @param rgb 目标输入RGB值
     * @return Lab值组
     */
    private static double[] rgb2lab(int[] rgb) {
        // sRGB to CIELAB with the D65 white point: undo the sRGB gamma, map linear RGB to XYZ,
        // divide by the reference white, apply the cube root (linear below 0.008856), then form L,
        // a and b.
        double r = rgb[0] / 255.0;
        double g = rgb[1] / 255.0;
        double b = rgb[2] / 255.0;

        r = r > 0.04045 ? Math.pow((r + 0.055) / 1.055, 2.4) : r / 12.92;
        g = g > 0.04045 ? Math.pow((g + 0.055) / 1.055, 2.4) : g / 12.92;
        b = b > 0.04045 ? Math.pow((b + 0.055) / 1.055, 2.4) : b / 12.92;

        double x = (r * 0.4124 + g * 0.3576 + b * 0.1805) / 0.95047;
        double y = (r * 0.2126 + g * 0.7152 + b * 0.0722) / 1.00000;
        double z = (r * 0.0193 + g * 0.1192 + b * 0.9505) / 1.08883;

        x = x > 0.008856 ? Math.pow(x, 1.0 / 3) : 7.787 * x + 16.0 / 116;
        y = y > 0.008856 ? Math.pow(y, 1.0 / 3) : 7.787 * y + 16.0 / 116;
        z = z > 0.008856 ? Math.pow(z, 1.0 / 3) : 7.787 * z + 16.0 / 116;

        return new double[]{116.0 * y - 16.0, 500.0 * (x - y), 200.0 * (y - z)};
    }

    /**
     * Returns {deltaE, r, g, b}, though callers here read only index 0. Any metric other than
     * "de94" selects CIEDE2000, and a null metric throws NullPointerException from equals.
     */
    private static double[] evaluate(String[] seq, double[] targetLab, String metric) {
        int[] rgb = blendSequence(seq);
        double[] lab = rgb2lab(rgb);
        double de = metric.equals("de94") ? ciede94(lab, targetLab) : ciede2000(lab, targetLab);
        return new double[]{de, rgb[0], rgb[1], rgb[2]};
    }

    /**
     * 简化版CIEDE2000。
     *
     * @param lab1 Lab值1
     * @param lab2 Lab值2
     * @return 色差
     */
    private static double ciede2000(double[] lab1, double[] lab2) {
        final double KL = 1, KC = 1, KH = 1;

        double l1 = lab1[0], a1 = lab1[1], b1 = lab1[2];
        double l2 = lab2[0], a2 = lab2[1], b2 = lab2[2];
        double c1 = Math.sqrt(a1 * a1 + b1 * b1);
        double c2 = Math.sqrt(a2 * a2 + b2 * b2);
        double cBar = (c1 + c2) / 2.0;
        double cBar7 = Math.pow(cBar, 7);
        // G stretches a* for low-chroma pairs. At a mean chroma of 25 the ratio cBar^7 / (cBar^7 +
        // 25^7) is 0.5, so G = 0.5 × (1 − √0.5) ≈ 0.146.
        double g = 0.5 * (1 - Math.sqrt(cBar7 / (cBar7 + Math.pow(25, 7))));

        double a1p = a1 * (1 + g);
        double a2p = a2 * (1 + g);
        double c1p = Math.sqrt(a1p * a1p + b1 * b1);
        double c2p = Math.sqrt(a2p * a2p + b2 * b2);

        // Hue angles are moved into the range 0 to 360 degrees.
        double h1p = Math.toDegrees(Math.atan2(b1, a1p));
        if (h1p < 0) h1p += 360;
        double h2p = Math.toDegrees(Math.atan2(b2, a2p));
        if (h2p < 0) h2p += 360;

        // The hue difference goes the short way around the circle: for h1 = 350 and h2 = 10 the
        // gap of 340 exceeds 180 and h2 ≤ h1, so the result is 10 − 350 + 360 = 20.
        double dhp = Math.abs(h1p - h2p) <= 180 ? h2p - h1p
                : h2p <= h1p ? h2p - h1p + 360 : h2p - h1p - 360;
        double dLp = l2 - l1;
        double dCp = c2p - c1p;
        double dHp = 2 * Math.sqrt(c1p * c2p) * Math.sin(Math.toRadians(dhp / 2));

        double lBarP = (l1 + l2) / 2.0;
        double cBarP = (c1p + c2p) / 2.0;
        // The mean hue also wraps: 350 and 10 sum to 360, which is not below 360, so the mean is
        // (360 − 360) / 2 = 0.
        double hBarP = Math.abs(h1p - h2p) <= 180
                ? (h1p + h2p) / 2.0
                : (h1p + h2p + (h1p + h2p < 360 ? 360 : -360)) / 2.0;

        double t = 1 - 0.17 * Math.cos(Math.toRadians(hBarP - 30))
                + 0.24 * Math.cos(Math.toRadians(2 * hBarP))
                + 0.32 * Math.cos(Math.toRadians(3 * hBarP + 6))
                - 0.20 * Math.cos(Math.toRadians(4 * hBarP - 63));

        double sl = 1 + 0.015 * (lBarP - 50) * (lBarP - 50)
                / Math.sqrt(20 + (lBarP - 50) * (lBarP - 50));
        double sc = 1 + 0.045 * cBarP;
        double sh = 1 + 0.015 * cBarP * t;

        // The rotation term peaks near a hue of 275 degrees and couples the chroma and hue
        // differences through rt below.
        double dtheta = 30 * Math.exp(-((hBarP - 275) / 25.0) * ((hBarP - 275) / 25.0));
        double cBarP7 = Math.pow(cBarP, 7);
        double rc = 2 * Math.sqrt(cBarP7 / (cBarP7 + Math.pow(25, 7)));
        double rt = -rc * Math.sin(Math.toRadians(2 * dtheta));

        return Math.sqrt(
                (dLp / (KL * sl)) * (dLp / (KL * sl))
                        + (dCp / (KC * sc)) * (dCp / (KC * sc))
                        + (dHp / (KH * sh)) * (dHp / (KH * sh))
                        + rt * (dCp / (KC * sc)) * (dHp / (KH * sh))
        );
    }

    private static double ciede94(double[] lab1, double[] lab2) {
        // CIE94 with all k factors 1, K1 = 0.045 and K2 = 0.015. lab1, which is the blend when
        // called from evaluate, supplies the reference chroma, so swapping the arguments changes
        // the result.
        double dL = lab1[0] - lab2[0];
        double da = lab1[1] - lab2[1];
        double db = lab1[2] - lab2[2];
        double c1 = Math.sqrt(lab1[1] * lab1[1] + lab1[2] * lab1[2]);
        double c2 = Math.sqrt(lab2[1] * lab2[1] + lab2[2] * lab2[2]);
        double dC = c1 - c2;
        // ΔH² is derived as Δa² + Δb² − ΔC²; rounding can push it slightly below zero, hence the
        // clamp before the square root.
        double dHsq = da * da + db * db - dC * dC;
        double dH = dHsq < 0 ? 0 : Math.sqrt(dHsq);
        return Math.sqrt(dL * dL + (dC / (1 + 0.045 * c1)) * (dC / (1 + 0.045 * c1))
                + (dH / (1 + 0.015 * c1)) * (dH / (1 + 0.015 * c1)));
    }

    public static int parseHex(String hex) {
        // Accepts surrounding whitespace, then an optional '#', then an optional "0x" or "0X", in
        // that order. Integer.parseInt rejects other text and anything above 7FFFFFFF, so
        // "FFFFFFFF" throws NumberFormatException.
        hex = hex.trim();
        if (hex.startsWith("#")) hex = hex.substring(1);
        if (hex.startsWith("0x") || hex.startsWith("0X")) hex = hex.substring(2);
        return Integer.parseInt(hex, 16);
    }

    private static List<String> seqList(String[] seq) {
        List<String> out = new ArrayList<>(seq.length);
        for (String s : seq) out.add(s);
        return out;
    }

    private static List<String> dispList(String[] seq) {
        List<String> out = new ArrayList<>(seq.length);
        // An unknown name shows white's display name, because indexOf falls back to index 0.
        for (String s : seq) out.add(DISPLAY_NAMES[indexOf(s)]);
        return out;
    }

    private static List<int[]> rgbList(String[] seq) {
        List<int[]> out = new ArrayList<>(seq.length);
        // Each entry is the COLOR_RGB row itself, not a copy, so writing into a glassRgb array
        // changes the shared table.
        for (String s : seq) out.add(COLOR_RGB[indexOf(s)]);
        return out;
    }

    /**
     * One suggestion: glass names, their display names and table colors in sequence order, plus
     * the blended color and its deltaE against the target.
     */
    public static class Result {
        public final List<String> sequence;
        public final List<String> displayNames;
        public final List<int[]> glassRgb;
        public final int[] resultRgb;
        public final double deltaE;

        public Result(List<String> sequence, List<String> displayNames,
                      List<int[]> glassRgb, int[] resultRgb, double deltaE) {
            this.sequence = sequence;
            this.displayNames = displayNames;
            this.glassRgb = glassRgb;
            this.resultRgb = resultRgb;
            this.deltaE = deltaE;
        }

        /** 混合结果的Hex字符串。 */
        public String resultHex() {
            // Lowercase with two digits per channel: {255, 165, 0} gives "#ffa500".
            return String.format("#%02x%02x%02x", resultRgb[0], resultRgb[1], resultRgb[2]);
        }
    }

    /**
     * Pairs a candidate sequence with its score so the beam search can sort candidates.
     */
    public static class ScoredEntry {
        final double deltaE;
        final String[] sequence;

        public ScoredEntry(double deltaE, String[] sequence) {
            this.deltaE = deltaE;
            this.sequence = sequence;
        }
    }

    /**
     * Running best shared by every recursive wikiSearchGenerate call across all lengths.
     */
    public static class MutableResult {
        double bestDe;
        String[] bestSeq;

        private MutableResult() {
        }
    }
}
