/*
 * Holds one dye of a mix result for the list and derives from its RGB triple a packed 0xRRGGBB int
 * and an upper-case hex string.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool.leather;

public class ArmorDyeMixerItem {
    private final String displayName;
    private final String sequence;
    private final int[] dyeRgb;

    public ArmorDyeMixerItem(String sequence, String displayName, int[] dyeRgb) {
        this.sequence = sequence;
        this.displayName = displayName;
        this.dyeRgb = dyeRgb;
    }

    public String getSequence() {
        return sequence;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int[] getDyeRgb() {
        return dyeRgb;
    }

    public int getColor() {
        // Assumes each channel is 0–255: {215, 152, 148} packs to 0xD79894, but a larger value
        // spills into the neighbouring channel.
        return (dyeRgb[0] << 16) | (dyeRgb[1] << 8) | dyeRgb[2];
    }

    public String getHex() {
        return String.format("#%02X%02X%02X", dyeRgb[0], dyeRgb[1], dyeRgb[2]);
    }
}
