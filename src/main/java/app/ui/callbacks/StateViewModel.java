/*
 * Holds screen state that survives configuration changes: a count, an enabled flag and a settings
 * object, starting at 0, false and null.
 */
package app.ui.callbacks;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import org.json.JSONObject;

public class StateViewModel extends AndroidViewModel {
    public int count = 0;
    public boolean enabled = false;
    public JSONObject settings = null;

    public StateViewModel(@NonNull Application application) {
        super(application);
    }
}
