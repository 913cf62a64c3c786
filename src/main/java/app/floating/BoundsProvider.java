/*
 * Returns a Rect on each call to get; FloatSetting holds one of these providers.
 */
package app.floating;

import android.graphics.Rect;

public interface BoundsProvider {
    Rect get();
}
