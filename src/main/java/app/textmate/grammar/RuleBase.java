package app.textmate.grammar;

/**
 * Base of the grammar rule nodes.
 */
public abstract class RuleBase {
}
