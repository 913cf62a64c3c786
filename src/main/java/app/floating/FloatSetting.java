/*
 * Groups one float setting's key, a BoundsProvider, a FloatCallback listener, the initial value
 * and the last value.
 */
package app.floating;

public final class FloatSetting {
    public final String key;
    public final BoundsProvider boundsProvider;
    public final FloatCallback listener;
    public float initialValue;
    /**
     * Starts as NaN, which compares unequal to every float, including itself.
     */
    public float lastValue = Float.NaN;

    public FloatSetting(String key, BoundsProvider boundsProvider, FloatCallback listener, float initialValue) {
        this.key = key;
        this.boundsProvider = boundsProvider;
        this.listener = listener;
        this.initialValue = initialValue;
    }
}
