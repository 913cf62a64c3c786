/*
 * Builds one TaskListMarginSpan per task item. It reads the done flag from the render props and
 * passes the theme and a single shared checkbox drawable.
 */
package app.tasklist;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

/**
 * {@link SpanFactory} that creates {@link TaskListMarginSpan}s for task list items.
 */
public final class TaskListSpanFactory implements SpanFactory {

    public final CheckboxDrawable checkbox;

    public TaskListSpanFactory(CheckboxDrawable checkbox) {
        this.checkbox = checkbox;
    }

    @Override
    public Object getSpans(MarkwonConfiguration context, RenderProps renderContext) {
        Object checked = TaskListKeys.DONE_KEY.get(renderContext);

        // A missing DONE_KEY value is treated as not done.
        boolean newChecked = (boolean) (checked != null ? checked : Boolean.FALSE);

        TaskListMarginSpan span = new TaskListMarginSpan(
                context.theme(),
                this.checkbox,
                newChecked);

        return span;
    }
}
