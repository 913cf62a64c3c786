/*
 * Base type for rule nodes that hand themselves to a RuleVisitor through accept.
 */
package app.textmate.grammar;

public abstract class RuleNode {

    public abstract void accept(RuleVisitor visitor);
}
