package app.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The server's URL list. The base URL comes from the system property "mio.server" (default: the
 * server stand-in on this machine, http://127.0.0.1:18080/); the other entries are paths resolved
 * against it by HttpClient. Index 0 is the app id sent to the server, 1 the path prefix, 2 the base
 * URL; 3 login, 4 register, 5 send code, 6 update profile, 7 load profile, 8 upload avatar,
 * 11 version check, 12 developer list, 13 help, 14 open-source licences, 15 permission guide,
 * 16 user agreement. 9 and 10 are not used by the app.
 */
public final class Endpoints {

    public static final String DEFAULT_SERVER = "http://127.0.0.1:18080/";

    public static String[] getAll() {
        String api = "user-api/api/";
        return new String[] {
            System.getProperty("mio.app.id", "io.elmelix.mio"),
            "user-api/",
            System.getProperty("mio.server", DEFAULT_SERVER),
            api + "login.php",
            api + "register.php",
            api + "send-code.php",
            api + "update-profile.php",
            api + "user-info.php",
            api + "upload-avatar.php",
            "",
            "",
            api + "check-update.php",
            api + "app-info.php",
            api + "page.php?name=help",
            api + "page.php?name=licenses",
            api + "page.php?name=permissions",
            api + "page.php?name=agreement",
        };
    }

    public static String[] all() { return getAll(); }
    public static String[] getUrls() { return getAll(); }
    public static String[] urls() { return getAll(); }
    public static String[] getEndpoints() { return getAll(); }
    public static String[] paths() { return getAll(); }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
