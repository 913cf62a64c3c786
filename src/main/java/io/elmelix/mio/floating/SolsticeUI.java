package io.elmelix.mio.floating;

/**
 * Stand-in for the native feature-list and notify renderer (the new feature-list engine drawn
 * into FloatingFeatureList's GL surface). The first commit has no native library for it, so this
 * class draws nothing: it keeps the items and the last notification it is given, and
 * isSupported() is false, so the settings panel hides the engine's cards; nothing else asks it.
 */
public final class SolsticeUI {
    public static String[] titles = new String[0];
    public static String[] ids = new String[0];
    public static boolean[] checks = new boolean[0];
    public static String lastNotify;

    private SolsticeUI() {
    }

    public static boolean isSupported() {
        return false;
    }

    public static void SetItems(String[] titles, String[] ids, boolean[] checks) {
        SolsticeUI.titles = titles;
        SolsticeUI.ids = ids;
        SolsticeUI.checks = checks;
    }

    public static void Notify(String message, int type, float seconds) {
        lastNotify = message;
    }

    public static void Init() {
    }

    public static void Render() {
    }

    public static void Resize(int width, int height) {
    }

    public static void SetDisplay(int style) {
    }

    public static void SetFontSize(float size) {
    }

    public static void SetFeatureListFontSize(float size) {
    }

    public static void SetRightOffset(float offset) {
    }

    public static void SetGlow(boolean glow) {
    }

    public static void SetGlowRadius(float radius) {
    }

    public static void SetGlowDensity(int density) {
    }

    public static void SetWatermarkText(String text) {
    }

    public static void SetTextShadow(boolean shadow) {
    }

    public static void SetShadowOffset(float offset) {
    }

    public static void SetNotifyFontSize(float size) {
    }

    public static void SetNotifyPosition(int position) {
    }

    public static void SetNotifyGradient(boolean gradient) {
    }

    public static void SetNotifyColor(int color) {
    }
}
