package kotlin.collections;

import java.util.Collections;
import java.util.List;

/**
 * Collection helpers the app calls under obfuscated names.
 */
public final class a_2 {

    /** The shared empty list. */
    public static List ûħΥŗϓ() {
        return Collections.emptyList();
    }

    /** Initial hash capacity that holds the given number of entries without rehashing. */
    public static int みώÅフカ(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
