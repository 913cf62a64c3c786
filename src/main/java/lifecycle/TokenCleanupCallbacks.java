/*
 * Counts live activities in the shared pendingCount on the Mio instance and, once the count falls
 * back to zero, decides for each of two tokens whether to keep or clear it. Each activity creation
 * increments the counter and passes the activity to ApkIntegrity.nativeEnforceGate, and each
 * destruction decrements it. Cleanup runs only on that transition to zero and is skipped while
 * Mio.init is set. Afterwards ShizukuHelper is destroyed unless FloatingWindowService reports it
 * is running.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.log.AppLogger;

import app.holder.BundleUtils;
import com.bumptech.glide.c_2;
import io.elmelix.mio.app.Mio;
import io.elmelix.mio.floating.FloatingWindowService;
import io.elmelix.mio.shizuku.ShizukuHelper;
import io.elmelix.mio.utils.ApkIntegrity;
import io.elmelix.mio.utils.DataManage;
import okio.a_2;

public final class TokenCleanupCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Mio mio;

    public TokenCleanupCallbacks(Mio mio) {
        this.mio = mio;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // This increment must stay paired with the decrement in onActivityDestroyed, or the count
        // never reaches zero and cleanup never runs.
        this.mio.pendingCount.incrementAndGet();
        ApkIntegrity.nativeEnforceGate(activity);
    }

    /**
     * With two activities open the count is 2, so destroying one leaves 1 and does nothing, and
     * destroying the second reaches 0 and runs the checks.
     */
    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Once the last activity is gone, drop tokens that are expired or unreadable
        if (this.mio.pendingCount.decrementAndGet() == 0) {
            // Setting Mio.init skips all cleanup, including the ShizukuHelper teardown
            // below.
            if (Mio.init) {
                AppLogger.debug("Mio", "Data clearing in progress, skipping token cleanup");
                return;
            }
            AppLogger.debug("Mio", "App exiting, checking token validity");
            // Both flags start true, so a check that throws leaves its token marked for clearing.
            boolean clearUserToken = true;
            boolean clearAppToken = true;
            try {
                // The user token is kept only when this call returns true without throwing.
                clearUserToken = !c_2.ϹθȗϸȐ();
            } catch (Exception e) {
                a_2.ぷlтăΉ(e, new StringBuilder("UserToken check failed, treating as expired: "), "Mio");
            }
            try {
                boolean hasToken;
                try {
                    // A failing lookup counts as no token, which makes clearAppToken true.
                    hasToken = BundleUtils.tokenStore.hasToken(DataManage.Tag.APP_TOKEN.getKey());
                } catch (Exception e) {
                    AppLogger.error("AppToken", "hasToken error: " + e.getMessage());
                    hasToken = false;
                }
                // The app token is kept only when it is present and not expired, and the outer
                // catch below covers isTokenExpired throwing.
                clearAppToken = !(hasToken && !BundleUtils.isTokenExpired());
            } catch (Exception e) {
                a_2.ぷlтăΉ(e, new StringBuilder("AppToken check failed, treating as expired: "), "Mio");
            }
            if (clearUserToken) {
                c_2.ƈнŎśȿ();
                AppLogger.debug("Mio", "UserToken expired or corrupted, cleared");
            } else {
                AppLogger.debug("Mio", "UserToken still valid, keeping");
            }
            if (clearAppToken) {
                BundleUtils.clearToken();
                AppLogger.debug("Mio", "AppToken expired or corrupted, cleared");
            } else {
                AppLogger.debug("Mio", "AppToken still valid, keeping");
            }
            // The helper is left alive while the floating window service is running.
            if (!FloatingWindowService.serviceRunning) {
                ShizukuHelper.getInstance().destroy();
            }
            AppLogger.debug("Mio", "All activities destroyed" + (FloatingWindowService.serviceRunning ? ", floating window active" : ", ShizukuHelper destroyed"));
        }
    }

    /**
     * The remaining callbacks are empty, so only creation and destruction change the counter.
     */
    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
