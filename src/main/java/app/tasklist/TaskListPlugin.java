/*
 * Connects task lists to Markwon in three stages. A parser post-processor runs TaskListParser over
 * each parsed document. The spans factory builds TaskListItem spans around the one shared checkbox
 * drawable. The visitor renders an item's children, then sets its spans with its done flag.
 */
package app.tasklist;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;

import org.commonmark.parser.Parser;

/**
 * Joins the task list parts to Markwon: TaskListParser turns "[x] " and "[ ] " list items into
 * TaskListItem nodes, which render with a TaskListMarginSpan checkbox.
 */
public final class TaskListPlugin extends AbstractMarkwonPlugin {

    public final CheckboxDrawable checkbox;

    public TaskListPlugin(CheckboxDrawable checkbox) {
        this.checkbox = checkbox;
    }

    /**
     * Colours from the context's theme: accent fill, link-coloured outline, background check mark.
     */
    public static TaskListPlugin create(Context context) {
        // The fallback colours apply when the theme lacks an attribute; indexes 0 to 2 follow the
        // order of this array.
        TypedArray a = context.obtainStyledAttributes(new int[]{
                android.R.attr.colorAccent, android.R.attr.textColorLink, android.R.attr.colorBackground});
        try {
            return new TaskListPlugin(new CheckboxDrawable(
                    a.getColor(0, 0xFF3F51B5), a.getColor(1, 0xFF3F51B5), a.getColor(2, 0xFFFFFFFF)));
        } finally {
            // Recycling in finally releases the TypedArray even if the drawable's constructor
            // throws.
            a.recycle();
        }
    }

    @Override
    public void configureParser(@NonNull Parser.Builder builder) {
        builder.postProcessor(document -> {
            // The visitor walks the whole parsed tree, and the same document is returned as the
            // parse result.
            document.accept(new TaskListParser());
            return document;
        });
    }

    @Override
    public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
        builder.setFactory(TaskListItem.class, new TaskListSpanFactory(checkbox));
    }

    @Override
    public void configureVisitor(@NonNull MarkwonVisitor.Builder builder) {
        builder.on(TaskListItem.class, (visitor, node) -> {
            int start = visitor.length();
            visitor.visitChildren(node);
            // The done flag must be in the render props before setSpansForNode reads them; start,
            // taken before the children render, marks where the spans begin.
            TaskListKeys.DONE_KEY.set(visitor.renderProps(), node.isDone);
            visitor.setSpansForNode(node, start);
            // Only an item followed by a sibling gets a line break, so the last item adds no
            // trailing newline.
            if (visitor.hasNext(node)) {
                visitor.ensureNewLine();
            }
        });
    }
}
