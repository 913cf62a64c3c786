package app.tasklist;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.holder.BundleUtils;
import tree.LinkedTreeNode;
import tree.NodeBounds;
import tree.TreeNodeGroup;
import tree.TreeNodeLink;

/**
 * {@link BundleUtils} that promotes task items from raw text.
 */
public final class TaskListParser extends BundleUtils {

    /**
     * matches() needs the whole text, and "." stops at line breaks, so a multi-line first text
     * never matches. Group 1 is x, X or whitespace, and group 2 is the rest after the whitespace.
     */
    public static final Pattern TASK_PATTERN =
            Pattern.compile("^\\[([xX\\s])]\\s+(.*)");

    @Override
    public void visitTextNode(LinkedTreeNode node) {
        // Only a node whose first child is a group starting with a text node can become a task
        // item.
        TreeNodeLink paragraph = node.firstChild;
        if (paragraph instanceof TreeNodeGroup) {
            TreeNodeLink first = paragraph.firstChild;
            if (first instanceof NodeBounds) {
                NodeBounds textNode = (NodeBounds) first;
                Matcher matcher = TASK_PATTERN.matcher(textNode.text);
                if (matcher.matches()) {
                    String checked = matcher.group(1);
                    // A whitespace marker means not done.
                    boolean done = "x".equals(checked) || "X".equals(checked);
                    TaskListItem item = new TaskListItem(done);
                    TreeNodeGroup group = new TreeNodeGroup();

                    // insert the item before the node
                    item.unlink();
                    TreeNodeLink before = node.prev;
                    item.prev = before;
                    if (before != null) {
                        before.next = item;
                    }
                    item.next = node;
                    node.prev = item;
                    TreeNodeLink owner = item.parent = node.parent;
                    // With no previous sibling the node was first, so the parent's first child
                    // moves to the item.
                    if (item.prev == null) {
                        owner.firstChild = item;
                    }

                    // the first text
                    String content = matcher.group(2);
                    // An empty rest, as in "[x]" followed by spaces only, adds no text node.
                    if (!TextUtils.isEmpty(content)) {
                        group.add(new NodeBounds(content));
                    }

                    // nodes following the first text
                    for (TreeNodeLink n = textNode.next; n != null; ) {
                        TreeNodeLink next = n.next;
                        group.add(n);
                        n = next;
                    }

                    // set group to child list item
                    item.add(group);

                    // move the nodes following the paragraph into the item
                    for (TreeNodeLink n = paragraph.next; n != null; ) {
                        TreeNodeLink next = n.next;
                        item.add(n);
                        n = next;
                    }

                    // unlink the old node
                    node.unlink();

                    // Visits the new item's content. It returns so the removed node is not
                    // visited.
                    visitAll(item);
                    return;
                }
            }
        }// if (paragraph instanceof TreeNodeGroup)

        // visit children
        visitAll(node);
    }
}
