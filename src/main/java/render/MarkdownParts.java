package render;

import io.noties.markwon.BlockHandlerDef;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.SpannableBuilder;

import org.commonmark.node.AbstractVisitor;
import org.commonmark.node.Node;

import java.util.Map;

/**
 * The four parts of a markdown parser (block parser factories in config, delimiter processors in
 * props, the inline parser factory in builder, post-processors in extras) or of one render (the
 * configuration, render props, span builder and node visitors by node class). render walks a
 * parsed document with the node visitors; a node without one has its children walked.
 */
public final class MarkdownParts extends AbstractVisitor implements MarkwonVisitor {
    public Object config;
    public Object props;
    public Object builder;
    public Object extras;

    public void render(Node node) {
        MarkwonVisitor.NodeVisitor visitor = (MarkwonVisitor.NodeVisitor) ((Map) extras).get(node.getClass());
        if (visitor != null) {
            visitor.visit(this, node);
        } else {
            visitChildren(node);
        }
    }

    @Override
    public void visitChildren(Node parent) {
        Node node = parent.getFirstChild();
        while (node != null) {
            // The next sibling is read first, as a visitor may move the node.
            Node next = node.getNext();
            render(node);
            node = next;
        }
    }

    @Override
    public MarkwonConfiguration configuration() {
        return (MarkwonConfiguration) config;
    }

    @Override
    public RenderProps renderProps() {
        return (RenderProps) props;
    }

    @Override
    public SpannableBuilder builder() {
        return (SpannableBuilder) builder;
    }

    @Override
    public boolean hasNext(Node node) {
        return node.getNext() != null;
    }

    @Override
    public void ensureNewLine() {
        if (length() > 0 && builder().lastChar() != '\n') {
            builder().append('\n');
        }
    }

    @Override
    public void forceNewLine() {
        builder().append('\n');
    }

    @Override
    public int length() {
        return builder().length();
    }

    @Override
    public void clear() {
        renderProps().clearAll();
        builder().clear();
    }

    @Override
    public void setSpans(int start, Object spans) {
        SpannableBuilder.setSpans(builder(), spans, start, length());
    }

    @Override
    public <N extends Node> void setSpansForNode(N node, int start) {
        setSpansForNode(node.getClass(), start);
    }

    @Override
    public <N extends Node> void setSpansForNode(Class<N> node, int start) {
        setSpans(start, configuration().spansFactory().require(node).getSpans(configuration(), renderProps()));
    }

    @Override
    public <N extends Node> void setSpansForNodeOptional(N node, int start) {
        setSpansForNodeOptional(node.getClass(), start);
    }

    @Override
    public <N extends Node> void setSpansForNodeOptional(Class<N> node, int start) {
        SpanFactory factory = configuration().spansFactory().get(node);
        if (factory != null) {
            setSpans(start, factory.getSpans(configuration(), renderProps()));
        }
    }

    @Override
    public void blockStart(Node node) {
        new BlockHandlerDef().blockStart(this, node);
    }

    @Override
    public void blockEnd(Node node) {
        new BlockHandlerDef().blockEnd(this, node);
    }
}
