/*
 * Block node that marks a task list item; isDone records whether its box was ticked.
 */
package app.tasklist;

import org.commonmark.node.CustomBlock;

/**
 * {@link CustomBlock} for task list items.
 */
public final class TaskListItem extends CustomBlock {

    public final boolean isDone;

    public TaskListItem(boolean isDone) {
        this.isDone = isDone;
    }

    @Override
    public String toString() {
        return "TaskListItem{isDone=" + isDone + '}';
    }
}
