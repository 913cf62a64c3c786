package app.textmate.grammar;

import java.util.List;

/**
 * Parse information of a grammar: five lists and a flag, kept as given.
 */
public final class GrammarInfo {
    public final List[] lists;
    public final boolean flag;

    public GrammarInfo(List first, List second, List third, List fourth, List fifth, boolean flag) {
        this.lists = new List[]{first, second, third, fourth, fifth};
        this.flag = flag;
    }
}
