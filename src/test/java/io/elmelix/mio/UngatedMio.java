package io.elmelix.mio;

import io.elmelix.mio.app.Mio;

import lifecycle.TokenCleanupCallbacks;

/**
 * Mio with all of its onCreate except the activity gate: the TokenCleanupCallbacks that Mio
 * registers last (it calls the integrity gate for every created activity) is left out, so a
 * screen behind the check sets itself up. The check is neither called nor made to pass.
 */
public class UngatedMio extends Mio {

    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        if (!(callback instanceof TokenCleanupCallbacks)) {
            super.registerActivityLifecycleCallbacks(callback);
        }
    }
}
