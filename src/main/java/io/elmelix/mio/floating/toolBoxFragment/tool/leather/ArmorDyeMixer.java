/*
 * Finds a short sequence of the sixteen dyes whose mixed colour is closest to a target RGB colour.
 * calculate unpacks the target and sends it either to a beam search over ordered sequences using
 * the pairwise-averaging blend, or to an exhaustive search over unordered dye multisets whose
 * blend follows the mode argument. Both searches turn every candidate into Lab through evaluate
 * and compare it with the target by ΔE2000 or ΔE94. The winner then goes to trimSequence, which
 * shortens it from the end and packs names, dye colours and the blended colour into a Result.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool.leather;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 皮革染料混合器 — 通过穷举或束搜索找到最接近目标颜色的染料序列。
 * <p>
 * 支持 Bedrock Edition 和 Java Edition 染料混合，<br />
 * 使用 CIE Lab 空间转换，提供 ΔE2000 和 ΔE94 两种色差计算方式。<br />
 * 搜索结果经过冗余条目修剪，返回最短的最优序列。
 */
public class ArmorDyeMixer {

    /**
     * Rows line up index by index with COLOR_NAMES and DISPLAY_NAMES, and colorIndex maps a name
     * to its row, so the three arrays must keep the same order and length.
     */
    public static final int[][] COLOR_RGB = {
            {249, 255, 254}, {157, 157, 151}, {71, 79, 82},   {29, 29, 33},
            {131, 84, 50},   {176, 46, 38},  {249, 128, 29},   {254, 216, 61},
            {128, 199, 31},  {94, 124, 22},  {22, 156, 156},   {58, 179, 218},
            {60, 68, 170},   {137, 50, 184}, {199, 78, 189},   {243, 139, 170}
    };
    public static final String[] COLOR_NAMES = {
            "white", "light_gray", "gray", "black", "brown", "red",
            "orange", "yellow", "lime", "green", "cyan", "light_blue",
            "blue", "purple", "magenta", "pink"
    };
    public static final String[] DISPLAY_NAMES = {
            "白色染料", "淡灰色染料", "灰色染料", "黑色染料", "棕色染料",
            "红色染料", "橙色染料", "黄色染料", "黄绿色染料", "绿色染料",
            "青色染料", "淡蓝色染料", "蓝色染料", "紫色染料", "品红色染料", "粉红色染料"
    };

    /**
     * The three lists are parallel, with one entry per dye in mixing order; the arrays in dyeRgb
     * are the COLOR_RGB rows themselves, so writing into them changes the shared table.
     */
    public static class Result {
        public final List<String> sequence;
        public final List<String> displayNames;
        public final List<int[]>  dyeRgb;
        public final int[]        resultRgb;
        /**
         * Difference between resultRgb and the target under the chosen metric; smaller means
         * closer.
         */
        public final double       deltaE;
        public Result(List<String> seq, List<String> disp,
                      List<int[]> dye, int[] res, double dE) {
            sequence = seq; displayNames = disp;
            dyeRgb = dye; resultRgb = res; deltaE = dE;
        }
        public String resultHex() {
            // Lower-case hex of the blended colour, e.g. {215, 152, 148} becomes #d79894.
            return String.format("#%02x%02x%02x", resultRgb[0], resultRgb[1], resultRgb[2]);
        }
    }

    // 便捷方法
    public static Result calculate(int rgb) { return calculate(rgb, "java", false, "de2000", 100); }
    /**
     * Parses the string, then uses the same defaults as calculate(int): Java blend, exhaustive
     * search up to 8 dyes, ΔE2000; the width of 100 only matters in bedrock mode.
     */
    public static Result calculate(String hex) { return calculate(parseHex(hex)); }
    public static Result calculate(String hex, String mode, boolean fast, String algo, int beamW) {
        return calculate(parseHex(hex), mode, fast, algo, beamW);
    }

    /** 根据参数将目标颜色转换为最佳染料混合序列。 */
    public static Result calculate(int rgb, String mode, boolean fastMode, String dist, int beamW) {
        // Only the low 24 bits are read, so the alpha byte of an ARGB value such as 0xFF3A7BC8 is
        // dropped.
        int[] rgbArr = {(rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF};

        // Fast mode caps the exhaustive search at 6 dyes (74,612 multisets instead of 735,470 at
        // 8) and keeps the caller's mode, so "bedrock" here uses blendBedrock but tries only one
        // ordering per multiset.
        if (fastMode) return exhaustiveSearch(rgbArr, mode, dist, 6);

        if ("bedrock".equals(mode)) return beamSearch(rgbArr, beamW, dist);
        // Any mode other than "bedrock", null included, ends up with the Java blend.
        return exhaustiveSearch(rgbArr, "java", dist, 8);
    }

    // ── 束搜索（Bedrock 模式）──────────────────────────────────
    private static Result beamSearch(int[] target, int bw, String distMode) {
        // Starts from the 16 single dyes; each of the 8 steps appends every dye to every kept
        // sequence, scores them with the Bedrock blend and keeps the bw best, so scored sequences
        // run from 2 to 9 dyes and single dyes are never scored.
        double[] tLab = rgb2lab(target);

        ArrayList<String[]> beam = new ArrayList<>();
        for (String name : COLOR_NAMES) beam.add(new String[]{name});

        double bestDe = Double.MAX_VALUE;
        String[] bestSeq = null;

        // With width 100, step 1 scores 16 × 16 = 256 candidates and each later step 100 × 16 =
        // 1,600.
        for (int step = 1; step <= 8; step++) {
            ArrayList<String[]> cand = new ArrayList<>();
            for (String[] prev : beam)
                for (String next : COLOR_NAMES) {
                    String[] ns = Arrays.copyOf(prev, prev.length + 1);
                    ns[prev.length] = next;
                    cand.add(ns);
                }
            ArrayList<ScoredEntry> scored = new ArrayList<>();
            for (String[] s : cand) {
                double[] r = evaluate(s, tLab, distMode, false);
                scored.add(new ScoredEntry(r[0], s));
            }
            // Ascending order puts the closest match at index 0, which heads the next beam and is
            // the only entry compared with the best so far.
            scored.sort(Comparator.comparingDouble(ArmorDyeMixer::deltaEOf));
            beam.clear();
            for (int i = 0; i < Math.min(bw, scored.size()); i++)
                beam.add(scored.get(i).sequence);
            // Strict less-than keeps the earlier, shorter sequence when a longer one only ties it.
            if (scored.get(0).deltaE < bestDe) {
                bestDe = scored.get(0).deltaE;
                bestSeq = scored.get(0).sequence;
            }
        }
        return trimSequence(bestSeq != null ? bestSeq : new String[]{"white"}, tLab, distMode, false, bestDe);
    }

    // ── Bedrock 混合（两两平均，分量顺序有影响）───────────────
    public static int[] blendBedrock(String[] seq) {
        // Each new dye is averaged with the running colour, so later dyes weigh more: for [a, b,
        // c] the result is a/4 + b/4 + c/2, and with two or more dyes the last one supplies half.
        int idx0 = colorIndex(seq[0]);
        int[] base = COLOR_RGB[idx0];
        double r = base[0] / 255.0, g = base[1] / 255.0, b = base[2] / 255.0;
        for (int i = 1; i < seq.length; i++) {
            int idx = colorIndex(seq[i]);
            int[] c = COLOR_RGB[idx];
            r = (r + c[0] / 255.0) / 2.0;
            g = (g + c[1] / 255.0) / 2.0;
            b = (b + c[2] / 255.0) / 2.0;
        }
        // Channels are truncated, not rounded, on the way back to 0–255.
        return new int[]{(int)(r * 255), (int)(g * 255), (int)(b * 255)};
    }

    // ── Java 混合（平均色按平均最大分量缩放）─────────────────
    public static int[] blendJava(String[] seq) {
        // Averages each channel with integer division, then rescales so the brightest averaged
        // channel equals the mean of each dye's own brightest channel; order does not matter. Red
        // + white: sums 425, 301, 292 give 212, 150, 146; sm = 176 + 255 = 431, scale = 215.5 /
        // 212 ≈ 1.0165, result about {215, 152, 148}.
        int n = seq.length, i0 = 0, i1 = 0, i2 = 0, sm = 0;
        for (String s : seq) {
            int[] c = COLOR_RGB[colorIndex(s)];
            i0 += c[0]; i1 += c[1]; i2 += c[2];
            sm += Math.max(c[0], Math.max(c[1], c[2]));
        }
        int[] result = new int[3];
        i0 /= n; i1 /= n; i2 /= n;
        int ia = Math.max(i0, Math.max(i1, i2));
        double scale = (double) sm / n / ia;
        result[0] = (int)(i0 * scale);
        result[1] = (int)(i1 * scale);
        result[2] = (int)(i2 * scale);
        return result;
    }

    // 色差算法
    private static double ciede2000(double[] l1, double[] l2) {
        // CIEDE2000 with unit weighting factors; evaluate passes the blended colour as l1 and the
        // target as l2.
        double D25_7 = Math.pow(25, 7);
        double c1  = Math.sqrt(l1[1]*l1[1] + l1[2]*l1[2]);
        double c2  = Math.sqrt(l2[1]*l2[1] + l2[2]*l2[2]);
        double cA  = (c1 + c2) / 2;
        // g stretches a* for low-chroma pairs, up to ×1.5 when the mean chroma is near 0, and
        // fades toward ×1 as the mean chroma grows past 25.
        double g   = 0.5 * (1 - Math.sqrt(Math.pow(cA,7)/(Math.pow(cA,7)+D25_7)));
        double a1p = l1[1] * (1 + g), a2p = l2[1] * (1 + g);
        double c1p = Math.sqrt(a1p*a1p + l1[2]*l1[2]);
        double c2p = Math.sqrt(a2p*a2p + l2[2]*l2[2]);
        double h1p = Math.toDegrees(Math.atan2(l1[2], a1p));
        if (h1p < 0) h1p += 360;
        double h2p = Math.toDegrees(Math.atan2(l2[2], a2p));
        if (h2p < 0) h2p += 360;
        double dhp;
        // Wraps the hue difference into ±180°: h1p = 350, h2p = 10 gives 10 − 350 + 360 = 20
        // instead of −340.
        if (Math.abs(h1p - h2p) <= 180)       dhp = h2p - h1p;
        else if (h2p <= h1p)                   dhp = h2p - h1p + 360;
        else                                   dhp = h2p - h1p - 360;
        double dLp = l2[0] - l1[0], dCp = c2p - c1p;
        double dHp = 2 * Math.sqrt(c1p*c2p) * Math.sin(Math.toRadians(dhp/2));
        double lp  = (l1[0] + l2[0]) / 2;
        double cp  = (c1p + c2p) / 2;
        double hp;
        // Mean hue taken the short way round: for 350 and 10 the sum 360 is not below 360, so hp =
        // 0 rather than 180.
        if (Math.abs(h1p - h2p) <= 180)             hp = (h1p + h2p) / 2;
        else {
            double s = h1p + h2p;
            hp = (s < 360) ? (s + 360)/2 : (s - 360)/2;
        }
        double T = 1 - 0.17 * Math.cos(Math.toRadians(hp - 30))
                + 0.24 * Math.cos(Math.toRadians(2 * hp))
                + 0.32 * Math.cos(Math.toRadians(3 * hp + 6))
                - 0.20 * Math.cos(Math.toRadians(4 * hp - 63));
        double sl = 1 + 0.015 * (lp-50)*(lp-50) / Math.sqrt(20 + (lp-50)*(lp-50));
        double sc = 1 + 0.045 * cp;
        double sh = 1 + 0.015 * cp * T;
        // Rotation term coupling chroma and hue differences, peaking for hues around 275°.
        double rt = -2 * Math.sqrt(Math.pow(cp,7)/(Math.pow(cp,7)+D25_7))
                * Math.sin(Math.toRadians(2 * (30 * Math.exp(-((hp-275)/25)*((hp-275)/25)))));
        return Math.sqrt((dLp/sl)*(dLp/sl) + (dCp/sc)*(dCp/sc)
                + (dHp/sh)*(dHp/sh) + rt*(dCp/sc)*(dHp/sh));
    }

    private static double deltaEOf(ScoredEntry e) { return e.deltaE; }

    /**
     * Returns {ΔE, r, g, b} for the blended sequence, though callers read only index 0. Any
     * distMode other than "de94" selects ΔE2000.
     */
    private static double[] evaluate(String[] seq, double[] tLab, String distMode, boolean isJava) {
        int[] result = isJava ? blendJava(seq) : blendBedrock(seq);
        double[] rl = rgb2lab(result);
        double de = distMode.equals("de94")
                ? ciede94(rl, tLab)
                : ciede2000(rl, tLab);
        return new double[]{de, result[0], result[1], result[2]};
    }

    // ── 穷举搜索 ────────────────────────────────────────────────
    private static void exhaustiveGenerate(int[] indices, int depth, int start,
                                            double[] tLab, String distMode, boolean isJava,
                                            MutableResult res) {
        if (depth == indices.length) {
            // Names are copied back to front, so indices {0, 3, 5} become [red, black, white].
            String[] seq = new String[indices.length];
            for (int i = 0; i < indices.length; i++)
                seq[i] = COLOR_NAMES[indices[indices.length - 1 - i]];
            double de = evaluate(seq, tLab, distMode, isJava)[0];
            // Strict comparison keeps the first sequence found on a tie; lengths are searched
            // longest first, so the longer one wins and only trimSequence may shorten it.
            if (de < res.bestDe) {
                res.bestDe = de;
                res.bestSeq = seq;
            }
            return;
        }
        // Starting at i rather than 0 keeps indices non-decreasing, so each multiset is visited
        // once: C(23, 8) = 490,314 sequences of length 8.
        for (int i = start; i < COLOR_NAMES.length; i++) {
            indices[depth] = i;
            exhaustiveGenerate(indices, depth + 1, i, tLab, distMode, isJava, res);
        }
    }

    private static Result exhaustiveSearch(int[] target, String mode, String distMode, int maxDepth) {
        double[] tLab = rgb2lab(target);
        // Only the exact string "java" selects blendJava; null or any other mode uses
        // blendBedrock.
        boolean isJava = (mode != null && mode.equals("java"));
        MutableResult res = new MutableResult();
        res.bestDe = Double.MAX_VALUE;
        res.bestSeq = null;

        // Every length from maxDepth down to 1 feeds one MutableResult, so the best over all
        // lengths survives.
        for (int len = maxDepth; len >= 1; len--) {
            exhaustiveGenerate(new int[len], 0, 0, tLab, distMode, isJava, res);
        }
        return trimSequence(res.bestSeq != null ? res.bestSeq : new String[]{"white"}, tLab, distMode, isJava, res.bestDe);
    }

    /**
     * Holder the recursive generator updates in place, so the best score and sequence persist
     * across all calls and lengths.
     */
    public static class MutableResult {
        double bestDe;
        String[] bestSeq;
    }

    /**
     * Beam-search candidate paired with its ΔE, sorted by way of deltaEOf.
     */
    public static class ScoredEntry {
        final double    deltaE;
        final String[]  sequence;
        public ScoredEntry(double de, String[] seq) { deltaE = de; sequence = seq; }
    }

    private static int colorIndex(String name) {
        for (int i = 0; i < COLOR_NAMES.length; i++)
            if (COLOR_NAMES[i].equals(name)) return i;
        // Unknown names fall back to index 0, so they blend and display as white.
        return 0;
    }

    // ── Hex 解析 ────────────────────────────────────────────────
    public static int parseHex(String hex) {
        // Accepts forms like " #3a7bc8 ", "0x3A7BC8" or "#0x3A7BC8"; non-hex text, or a value
        // above 0x7FFFFFFF such as 8-digit ARGB with alpha ≥ 0x80, makes Integer.parseInt throw
        // NumberFormatException.
        String s = hex.trim();
        if (s.startsWith("#")) s = s.substring(1);
        if (s.startsWith("0x") || s.startsWith("0X")) s = s.substring(2);
        return Integer.parseInt(s, 16);
    }

    private static List<int[]> rgbList(String[] seq) {
        ArrayList<int[]> l = new ArrayList<>(seq.length);
        // Adds the COLOR_RGB rows themselves, not copies.
        for (String s : seq) l.add(COLOR_RGB[colorIndex(s)]);
        return l;
    }

    // ── CIE Lab 空间转换 ────────────────────────────────────────
    private static double[] rgb2lab(int[] rgb) {
        // sRGB to CIE Lab under D65: these lines undo the sRGB gamma, the matrix yields XYZ scaled
        // by the reference white, and the cube root with its linear segment below 0.008856 gives
        // L*, a*, b*; white maps to about L* = 100.
        double r = rgb[0]/255.0, g = rgb[1]/255.0, b = rgb[2]/255.0;
        r = r>0.04045 ? Math.pow((r+0.055)/1.055, 2.4) : r/12.92;
        g = g>0.04045 ? Math.pow((g+0.055)/1.055, 2.4) : g/12.92;
        b = b>0.04045 ? Math.pow((b+0.055)/1.055, 2.4) : b/12.92;
        double x = (r*0.4124 + g*0.3576 + b*0.1805) / 0.95047;
        double y = (r*0.2126 + g*0.7152 + b*0.0722) / 1.00000;
        double z = (r*0.0193 + g*0.1192 + b*0.9505) / 1.08883;
        x = x > 0.008856 ? Math.pow(x, 1.0/3) : 7.787*x + 16.0/116;
        y = y > 0.008856 ? Math.pow(y, 1.0/3) : 7.787*y + 16.0/116;
        z = z > 0.008856 ? Math.pow(z, 1.0/3) : 7.787*z + 16.0/116;
        return new double[]{116*y - 16, 500*(x - y), 200*(y - z)};
    }

    private static List<String> seqList(String[] seq) {
        ArrayList<String> l = new ArrayList<>(seq.length);
        for (String s : seq) l.add(s);
        return l;
    }

    // ── 修剪：去掉冗余条目 ─────────────────────────────────────
    /** 从末尾逐项丢弃，只要误差不增大就继续，返回修剪后的最短前缀。 */
    private static Result trimSequence(String[] seq, double[] tLab,
                                       String distMode, boolean isJava,
                                       double currentDe) {
        int len = seq.length;
        String[] bestSeq = seq;
        double bestDe = currentDe;
        // Tries ever shorter prefixes, accepting each whose ΔE is no worse than the best so far
        // and stopping at the first worse one; [red, black, white] is checked as [red, black],
        // then [red]. Only the tail is removed, never an inner dye.
        for (int dropLen = len - 1; dropLen >= 1; dropLen--) {
            String[] trimmed = new String[dropLen];
            System.arraycopy(seq, 0, trimmed, 0, dropLen);
            double de = evaluate(trimmed, tLab, distMode, isJava)[0];
            if (de <= bestDe) {
                bestDe = de;
                bestSeq = trimmed;
            } else {
                break;          // 丢太多了反而误差增大，停止
            }
        }
        // Guards an empty input; both searches pass at least one dye.
        if (bestSeq.length == 0) bestSeq = new String[]{"white"};
        // The colour is re-blended from the final sequence, while deltaE is the last value the
        // search or trimming accepted.
        int[] rgb = isJava ? blendJava(bestSeq) : blendBedrock(bestSeq);
        return new Result(seqList(bestSeq), dispList(bestSeq), rgbList(bestSeq), rgb, bestDe);
    }

    /**
     * ΔE94 with graphic-arts weights (K1 = 0.045, K2 = 0.015) and l1's chroma, the blended colour,
     * as reference, so swapping arguments can change the result; rounding can drive the hue term
     * slightly negative, hence the clamp at 0.
     */
    private static double ciede94(double[] l1, double[] l2) {
        double dl = l1[0] - l2[0], da = l1[1] - l2[1], db = l1[2] - l2[2];
        double c1 = Math.sqrt(l1[1]*l1[1] + l1[2]*l1[2]);
        double c2 = Math.sqrt(l2[1]*l2[1] + l2[2]*l2[2]);
        double dc = c1 - c2;
        double dhSq = da*da + db*db - dc*dc;
        double dh = dhSq < 0 ? 0 : Math.sqrt(dhSq);
        return Math.sqrt((dl/1)*(dl/1) + (dc/(1+0.045*c1))*(dc/(1+0.045*c1))
                + (dh/(1+0.015*c1))*(dh/(1+0.015*c1)));
    }

    private static List<String> dispList(String[] seq) {
        ArrayList<String> l = new ArrayList<>(seq.length);
        // Display names come from DISPLAY_NAMES at the same index, so an unknown name shows as
        // white dye.
        for (String s : seq) l.add(DISPLAY_NAMES[colorIndex(s)]);
        return l;
    }
}
