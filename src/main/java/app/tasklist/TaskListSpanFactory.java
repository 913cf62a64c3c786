package app.tasklist;

import render.SpanContext;
import render.SpanFactory;
import style.LeadingMetrics;

/**
 * {@link SpanFactory} that creates {@link TaskListMarginSpan}s for task list items.
 */
public final class TaskListSpanFactory implements SpanFactory {

    /**
     * One drawable shared by every span this factory creates.
     */
    public final CheckboxDrawable checkbox;

    public TaskListSpanFactory(CheckboxDrawable checkbox) {
        this.checkbox = checkbox;
    }

    @Override
    public Object create(SpanContext context, com.bumptech.glide.e renderContext) {
        Object checked = renderContext.ゖΎっΓŚ.get(TaskListKeys.DONE_KEY);

        // A missing key means not done. A non-Boolean value would fail this cast.
        boolean newChecked = (boolean) (checked != null ? checked : Boolean.FALSE);

        TaskListMarginSpan span = new TaskListMarginSpan(
                (LeadingMetrics) context.value,
                this.checkbox,
                newChecked);

        return span;
    }
}
