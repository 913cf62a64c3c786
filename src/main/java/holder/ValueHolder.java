package holder;

import org.commonmark.node.LinkReferenceDefinition;
import org.commonmark.parser.InlineParserContext;

import java.util.List;
import java.util.Map;

/**
 * Two values under one kind. Kind 20 is an inline parse's context: the delimiter processors in
 * first and the link reference definitions by label in second.
 */
public final class ValueHolder implements InlineParserContext {
    public final int kind;
    public final Object first;
    public final Object second;

    public ValueHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public List getCustomDelimiterProcessors() {
        return (List) first;
    }

    @Override
    public LinkReferenceDefinition getLinkReferenceDefinition(String label) {
        return (LinkReferenceDefinition) ((Map) second).get(label);
    }
}
