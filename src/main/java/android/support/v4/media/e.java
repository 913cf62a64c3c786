package android.support.v4.media;

/**
 * String-joining helpers the app calls under obfuscated names.
 */
public final class e {

    /** A builder already holding a then b, for the caller to append more. */
    public static StringBuilder ťはうヨҾ(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }

    public static String ӾґりdҤ(String a, String b) {
        return a + b;
    }

    /** The label followed by the number, e.g. "SIG_" and 31 give "SIG_31". */
    public static String ぷlтăΉ(int value, String label) {
        return label + value;
    }
}
