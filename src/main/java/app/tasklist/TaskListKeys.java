package app.tasklist;

import render.MetadataKey;

/**
 * Render metadata keys for task lists.
 */
public abstract class TaskListKeys {

    /**
     * Boolean done flag read by TaskListSpanFactory. A missing value means not done.
     */
    public static final MetadataKey DONE_KEY = new MetadataKey("task-list-done");
}
