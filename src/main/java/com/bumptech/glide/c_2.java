package com.bumptech.glide;

import android.content.Context;

import io.noties.markwon.Markwon;

/**
 * Static helpers the app calls under obfuscated names; each is worked out from its callers.
 */
public final class c_2 {

    /** The markdown renderer the screens show their texts with. */
    public static Markwon żӴчǇア(Context context) {
        return Markwon.create(context);
    }
}
