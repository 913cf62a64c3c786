/*
 * Calls two Language methods with fallbacks for Language implementations built against an older
 * interface that lack them. When the JVM finds no implementation of a called interface method, it
 * throws AbstractMethodError, and each helper catches it in place of the newer call.
 */
package io.github.rosemoe.sora.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.github.rosemoe.sora.lang.Language;
import io.github.rosemoe.sora.lang.QuickQuoteHandler;
import io.github.rosemoe.sora.text.ContentReference;

class LanguageHelper {

    public static int getIndentAdvance(@NonNull Language language, @NonNull ContentReference content, int line, int column, int spaceCountOnLine, int tabCountOnLine) {
        //Compatibility to older version
        try {
            return language.getIndentAdvance(content, line, column, spaceCountOnLine, tabCountOnLine);
        } catch (AbstractMethodError e) {
            // The older three-argument form is used, so the space and tab counts on the line are
            // dropped and that Language never sees them.
            return language.getIndentAdvance(content, line, column);
        }
    }

    @Nullable
    public static QuickQuoteHandler getQuickQuoteHandler(@NonNull Language language) {
        //Compatibility to older version
        try {
            return language.getQuickQuoteHandler();
        } catch (AbstractMethodError e) {
            // Callers must accept null, which here stands for "no quick-quote handling" as well as
            // a missing method.
            return null;
        }
    }

}
