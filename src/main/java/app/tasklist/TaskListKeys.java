package app.tasklist;

import io.noties.markwon.Prop;

/**
 * Render metadata keys for task lists.
 */
public abstract class TaskListKeys {

    /**
     * Boolean done flag read by TaskListSpanFactory. A missing value means not done.
     */
    public static final Prop DONE_KEY = Prop.of("task-list-done");
}
