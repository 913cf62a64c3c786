package app.textmate.grammar;

import kotlin.jvm.functions.Function1;

/**
 * A rule node that only carries the Function1 given at construction.
 */
public final class RuleHolder extends RuleBase {
    public final Function1 data;

    public RuleHolder(Function1 data) {
        super();
        this.data = data;
    }
}
