package app.textmate.stack;

/**
 * A grammar state stack element, as RuleVisitor's callbacks receive it.
 */
public interface StackElement {
}
