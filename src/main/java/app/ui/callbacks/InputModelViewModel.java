/*
 * Keeps an integer input setting in a view model and persists it in the shared registry under a
 * fixed tag key. saveInput writes and flushes it, logging any error instead of throwing. loadInput
 * reads it only when the key exists. Both return at once while the store is still null.
 */
package app.ui.callbacks;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import cn.pridatra.utils.library.Registry.exceptions.RegistryException;

import app.holder.BundleUtils;
import app.log.AppLogger;
import io.elmelix.mio.utils.DataManage;
import registry.Registry;

public class InputModelViewModel extends AndroidViewModel {
    public static final String TAG = DataManage.Tag.INPUT.key();
    public int inputValue;
    public int pending = 0;
    public int activeConfigCount;

    public InputModelViewModel(@NonNull Application application) {
        super(application);
    }

    public final void saveInput() {
        Registry store = BundleUtils.tokenStore;
        if (store == null) {
            return;
        }
        try {
            store.put(TAG, inputValue);
            store.flush();
        } catch (Exception e) {
            okio.a_2.logError(e, new StringBuilder("failed to save input model: "), "HomeViewModel", e);
        }
    }

    public final void loadInput() {
        Registry store = BundleUtils.tokenStore;
        if (store == null) {
            return;
        }
        // A missing key leaves inputValue unchanged; a value that cannot be read resets it to 0.
        if (store.contains(TAG))
            try {
                inputValue = store.getInt(TAG);
            } catch (RegistryException e) {
                AppLogger.error("HomeViewModel", "failed to parse " + TAG + ": " + e.getMessage());
                inputValue = 0;
            }
    }
}
