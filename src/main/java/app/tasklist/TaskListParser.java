package app.tasklist;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.commonmark.node.AbstractVisitor;
import org.commonmark.node.ListItem;
import org.commonmark.node.Node;
import org.commonmark.node.Paragraph;
import org.commonmark.node.Text;

/**
 * {@link AbstractVisitor} that promotes task items from raw text.
 */
public final class TaskListParser extends AbstractVisitor {

    /**
     * matches() needs the whole text, and "." stops at line breaks, so a multi-line first text
     * never matches. Group 1 is x, X or whitespace, and group 2 is the rest after the whitespace.
     */
    public static final Pattern TASK_PATTERN =
            Pattern.compile("^\\[([xX\\s])]\\s+(.*)");

    @Override
    public void visit(ListItem node) {
        // Only a node whose first child is a group starting with a text node can become a task
        // item.
        Node paragraph = node.getFirstChild();
        if (paragraph instanceof Paragraph) {
            Node first = paragraph.getFirstChild();
            if (first instanceof Text) {
                Text textNode = (Text) first;
                Matcher matcher = TASK_PATTERN.matcher(textNode.getLiteral());
                if (matcher.matches()) {
                    String checked = matcher.group(1);
                    // A whitespace marker means not done.
                    boolean done = "x".equals(checked) || "X".equals(checked);
                    TaskListItem item = new TaskListItem(done);
                    Paragraph group = new Paragraph();

                    // insert the item before the node
                    node.insertBefore(item);

                    // the first text
                    String content = matcher.group(2);
                    // An empty rest, as in "[x]" followed by spaces only, adds no text node.
                    if (!TextUtils.isEmpty(content)) {
                        group.appendChild(new Text(content));
                    }

                    // nodes following the first text
                    for (Node n = textNode.getNext(); n != null; ) {
                        Node next = n.getNext();
                        group.appendChild(n);
                        n = next;
                    }

                    // set group to child list item
                    item.appendChild(group);

                    // move the nodes following the paragraph into the item
                    for (Node n = paragraph.getNext(); n != null; ) {
                        Node next = n.getNext();
                        item.appendChild(n);
                        n = next;
                    }

                    // unlink the old node
                    node.unlink();

                    // Visits the new item's content. It returns so the removed node is not
                    // visited.
                    visitChildren(item);
                    return;
                }
            }
        }// if (paragraph instanceof TreeNodeGroup)

        // visit children
        visitChildren(node);
    }
}
