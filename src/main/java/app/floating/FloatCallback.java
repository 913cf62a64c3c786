/*
 * Receives a new float value; FloatSetting holds one as its listener.
 */
package app.floating;

public interface FloatCallback {
    void onValueChanged(float value);
}
