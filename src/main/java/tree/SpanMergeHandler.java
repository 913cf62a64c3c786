package tree;

import merge.MergeStrategy;

import impl.TreeNodeImpl;

import meta.TreeNode;

import node.NodeBounds;
import node.TreeNodeLink;

/**
 * Merge strategy for runs of '~'.
 */
public final class SpanMergeHandler implements MergeStrategy {
    @Override
    public final int getPriority() {
        return 2;
    }

    @Override
    public final char getTerminator() {
        return '~';
    }

    @Override
    public final void merge(NodeBounds bounds, NodeBounds newLineBounds, int targetDepth) {
        // move the nodes between both bounds into a new node placed right after the first bound
        TreeNodeLink targetParent = new TreeNodeImpl();
        // Moves the nodes after bounds up to, but not including, newLineBounds. A null next ends
        // the run if newLineBounds is never reached.
        TreeNodeLink child = bounds.next;
        while (child != null && child != newLineBounds) {
            TreeNodeLink temp = child.next;
            targetParent.addChild(child);
            child = temp;
        }

        targetParent.rebuild();

        targetParent.next = bounds.next;
        if (targetParent.next != null) {
            targetParent.next.prev = targetParent;
        }
        targetParent.prev = bounds;
        bounds.next = targetParent;
        targetParent.parent = bounds.parent;
        // With nothing after it, the new node becomes the parent's last child.
        if (targetParent.next == null) {
            targetParent.parent.lastChild = targetParent;
        }
    }

    @Override
    public final int getMergeDepth(TreeNode lastMeta, TreeNode currentMeta) {
        // Merge at depth 2 only when both nodes are at depth 2 or deeper; otherwise return 0.
        return (lastMeta.depth >= 2 && currentMeta.depth >= 2) ? 2 : 0;
    }

    @Override
    public final char getSeparator() {
        return '~';
    }
}
