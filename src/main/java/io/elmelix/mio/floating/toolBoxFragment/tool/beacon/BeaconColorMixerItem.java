/*
 * Holds one result row: a sequence label, a display name and a blended RGB, with getters that give
 * the color as a packed int or as a hex string.
 */
package io.elmelix.mio.floating.toolBoxFragment.tool.beacon;

public class BeaconColorMixerItem {
    private final String sequence;
    private final String displayName;
    private final int[] resultRgb;

    public BeaconColorMixerItem(String sequence, String displayName, int[] resultRgb) {
        this.sequence = sequence;
        this.displayName = displayName;
        this.resultRgb = resultRgb;
    }

    public int getColor() {
        // Packs the channels as 0xRRGGBB with no alpha, so {255, 165, 0} gives 0xFFA500; a channel
        // outside 0–255 would spill into its neighbours.
        return (resultRgb[0] << 16) | (resultRgb[1] << 8) | resultRgb[2];
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getHex() {
        // Uppercase hex, for example "#FFA500", while Result.resultHex gives lowercase.
        return String.format("#%02X%02X%02X", resultRgb[0], resultRgb[1], resultRgb[2]);
    }

    public int[] getResultRgb() {
        // Returns the internal array itself, so changes made through it alter this item.
        return resultRgb;
    }

    public String getSequence() {
        return sequence;
    }
}
