package tree;

import org.commonmark.parser.delimiter.DelimiterProcessor;

import org.commonmark.ext.gfm.strikethrough.Strikethrough;

import org.commonmark.parser.delimiter.DelimiterRun;

import org.commonmark.node.Text;
import org.commonmark.node.Node;

/**
 * Merge strategy for runs of '~'.
 */
public final class SpanMergeHandler implements DelimiterProcessor {
    @Override
    public final int getMinLength() {
        return 2;
    }

    @Override
    public final char getClosingCharacter() {
        return '~';
    }

    @Override
    public final void process(Text bounds, Text newLineBounds, int targetDepth) {
        // move the nodes between both bounds into a new node placed right after the first bound
        Node targetParent = new Strikethrough();
        // Moves the nodes after bounds up to, but not including, newLineBounds. A null next ends
        // the run if newLineBounds is never reached.
        Node child = bounds.getNext();
        while (child != null && child != newLineBounds) {
            Node temp = child.getNext();
            targetParent.appendChild(child);
            child = temp;
        }

        // Linked right after the first bound; with nothing after it, it becomes the parent's last child.
        bounds.insertAfter(targetParent);
    }

    @Override
    public final int getDelimiterUse(DelimiterRun lastMeta, DelimiterRun currentMeta) {
        // Merge at depth 2 only when both nodes are at depth 2 or deeper; otherwise return 0.
        return (lastMeta.length() >= 2 && currentMeta.length() >= 2) ? 2 : 0;
    }

    @Override
    public final char getOpeningCharacter() {
        return '~';
    }
}
