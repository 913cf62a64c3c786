package app.textmate.grammar;

import app.function.ArgFunction;

/**
 * A rule node that only carries the ArgFunction given at construction.
 */
public final class RuleHolder extends RuleBase {
    public final ArgFunction data;

    public RuleHolder(ArgFunction data) {
        super();
        this.data = data;
    }
}
