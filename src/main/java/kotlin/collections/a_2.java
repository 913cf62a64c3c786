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
}
