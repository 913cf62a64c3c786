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

    /** Appends a, b, c and d to the builder. */
    public static void гƂϟǌれ(StringBuilder sb, int a, String b, int c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /** The builder's text with a and b appended. */
    public static String ǙöƇϚȎ(StringBuilder sb, Object a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String ǼҙӼǿе(String a, String b, String c) {
        return a + b + c;
    }

    /** A builder already holding a, b and c, for the caller to append more. */
    public static StringBuilder ōǗϙáĬ(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /** The prefix followed by the number, e.g. ("L", 3) gives "L3". */
    public static String ぷlтăΉ(int number, String prefix) {
        return prefix + number;
    }
}
