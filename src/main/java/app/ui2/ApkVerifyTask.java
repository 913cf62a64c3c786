/*
 * Runs one step of the startup check, chosen by kind: kind 0 asks MainActivity to fetch version
 * info for the next attempt, and any other kind calls the native server verification and acts on
 * its three-part reply. The reply's status picks one of three outcomes: hand the token on,
 * schedule a retry through waitAndProceed, or post a MainErrorTask carrying a number specific to
 * that case. All screen changes go through runOnUiThread, and the attempt field is the only retry
 * state the task holds.
 */
package app.ui2;

import app.log.AppLogger;

import io.elmelix.mio.MainActivity;
import io.elmelix.mio.utils.ApkIntegrity;

public final class ApkVerifyTask implements Runnable {

    /**
     * Selects the branch in run: 0 for the version fetch, any other value for server verification.
     */
    public final int kind;

    public final MainActivity activity;

    /**
     * Zero-based count of attempts already made; retries happen only while it is below 2.
     */
    public final int attempt;

    public ApkVerifyTask(MainActivity activity, int attempt, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        int attemptIndex = this.attempt;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = MainActivity.RESERVED;
                // Passes attempt plus one, so fetchVersionInfo receives the number of the next
                // attempt, e.g. 0 becomes 1.
                mainActivity.fetchVersionInfo(attemptIndex + 1);
                return;
            default:
                int i2 = MainActivity.RESERVED;
                String[] result = null;
                try {
                    // An exception here is only logged, leaving result null, so it takes the same
                    // retry-or-fail path below as a null reply.
                    result = ApkIntegrity.nativeVerifyServer(mainActivity);
                } catch (Exception e) {
                    okio.a_2.ぷlтăΉ(e, new StringBuilder("native verify failed: "), "MainActivity");
                }
                // Transient failures are retried up to two times before an error is shown.
                if (result != null && result.length >= 3) {
                    String status = result[0];
                    String token = result[1];
                    String message = result[2];
                    switch (status) {
                        case "ok":
                            // Only the ok status carries on, handing the token to TokenVerifyTask
                            // on the UI thread.
                            mainActivity.runOnUiThread(new TokenVerifyTask(mainActivity, token, 2));
                            return;
                        case "rejected":
                            mainActivity.runOnUiThread(new MainErrorTask(mainActivity, 0));
                            AppLogger.error("MainActivity", "verify: server code: " + message);
                            return;
                        case "parse_error":
                            // With attempt 0 or 1 the log shows 1/2 or 2/2 and waitAndProceed
                            // receives the unchanged attempt index; at attempt 2 the task posts
                            // error 1 instead.
                            if (attemptIndex < 2) {
                                AppLogger.warn("MainActivity",
                                        "verify: parse_error, retrying (" + (1 + attemptIndex) + "/2): " + message);
                                mainActivity.waitAndProceed(attemptIndex);
                                return;
                            }
                            mainActivity.runOnUiThread(new MainErrorTask(mainActivity, 1));
                            AppLogger.error("MainActivity", "verify: parse error: " + message);
                            return;
                        case "internal_error":
                            if (attemptIndex < 2) {
                                AppLogger.warn("MainActivity",
                                        "verify: internal_error, retrying (" + (1 + attemptIndex) + "/2): " + message);
                                mainActivity.waitAndProceed(attemptIndex);
                                return;
                            }
                            mainActivity.runOnUiThread(new MainErrorTask(mainActivity, 2));
                            AppLogger.error("MainActivity", "verify: internal error: " + message);
                            return;
                        case "no_network":
                            // No network is not retried, unlike parse, internal and server errors.
                            mainActivity.runOnUiThread(new MainErrorTask(mainActivity, 16));
                            AppLogger.error("MainActivity", "verify: no network");
                            return;
                        case "server_error":
                            if (attemptIndex < 2) {
                                AppLogger.warn("MainActivity",
                                        "verify: server_error, retrying (" + (1 + attemptIndex) + "/2): " + message);
                                mainActivity.waitAndProceed(attemptIndex);
                                return;
                            }
                            mainActivity.runOnUiThread(new MainErrorTask(mainActivity, 17));
                            AppLogger.error("MainActivity", "verify: http code: " + message);
                            return;
                        default:
                            // Any unrecognised status ends with error 3 and no retry.
                            mainActivity.runOnUiThread(new MainErrorTask(mainActivity, 3));
                            AppLogger.error("MainActivity", "verify: failed: " + message);
                            return;
                    }
                }
                // Reached for a null, too short or failed reply; after the last attempt this
                // branch logs nothing and only posts error 15.
                if (attemptIndex < 2) {
                    AppLogger.warn("MainActivity", "verify returned null, retrying (" + (1 + attemptIndex) + "/2)");
                    mainActivity.waitAndProceed(attemptIndex);
                    return;
                }
                mainActivity.runOnUiThread(new MainErrorTask(mainActivity, 15));
                return;
        }
    }
}
