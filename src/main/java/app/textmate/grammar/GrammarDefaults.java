package app.textmate.grammar;

/**
 * Constant holder only; EMPTY is one static instance shared by every caller.
 */
@SuppressWarnings("rawtypes")
public abstract class GrammarDefaults {

    /// 空语法解析信息。
    public static final GrammarInfo EMPTY = new GrammarInfo(
            kotlin.collections.a_2.ûħΥŗϓ(),
            kotlin.collections.a_2.ûħΥŗϓ(),
            kotlin.collections.a_2.ûħΥŗϓ(),
            kotlin.collections.a_2.ûħΥŗϓ(),
            kotlin.collections.a_2.ûħΥŗϓ(),
            false);
}
