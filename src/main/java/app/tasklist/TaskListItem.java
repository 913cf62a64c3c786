package app.tasklist;

import tree.TreeNodeBase;

/**
 * {@link TreeNodeBase} for task list items.
 */
public final class TaskListItem extends TreeNodeBase {

    /**
     * Set from the bracket marker when parsed. Fixed afterwards.
     */
    public final boolean isDone;

    public TaskListItem(boolean isDone) {
        this.isDone = isDone;
    }

    @Override
    public String toString() {
        return "TaskListItem{isDone=" + isDone + '}';
    }
}
