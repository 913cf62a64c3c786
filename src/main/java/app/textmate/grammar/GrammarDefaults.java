/*
 * Holds one shared GrammarInfo built from five empty lists and a false flag, for use where no
 * grammar data exists.
 */
package app.textmate.grammar;

import java.util.Collections;

@SuppressWarnings("rawtypes")
public abstract class GrammarDefaults {

    /// 空语法解析信息。
    public static final GrammarInfo EMPTY = new GrammarInfo(
            Collections.emptyList(),
            Collections.emptyList(),
            Collections.emptyList(),
            Collections.emptyList(),
            Collections.emptyList(),
            false);
}
