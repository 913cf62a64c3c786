package io.github.rosemoe.sora.widget.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import io.github.rosemoe.sora.lang.completion.CompletionItem;
import io.github.rosemoe.sora.widget.schemes.EditorColorScheme;

import java.util.List;

/**
 * Adapter for AutoCompletion window
 */
public abstract class EditorCompletionAdapter extends BaseAdapter implements Adapter {

    /**
     * Both fields stay null until attachValues runs; every method except getCount dereferences
     * them.
     */
    private EditorAutoCompletion window;
    private List<CompletionItem> items;

    /**
     * Attach your context to the adapter.
     */
    public void attachValues(@NonNull EditorAutoCompletion window, @NonNull List<CompletionItem> items) {
        this.window = window;
        this.items = items;
    }

    /**
     * Get context theme color for specified int
     */
    public int getThemeColor(int code) {
        return getColorScheme().getColor(code);
    }

    /**
     * Get color scheme of editor
     */
    @NonNull
    public EditorColorScheme getColorScheme() {
        return window.getEditor().getColorScheme();
    }

    /**
     * Get context for loading resources,views,etc
     */
    @NonNull
    public Context getContext() {
        return window.getContext();
    }

    /**
     * Get the height of a completion item
     */
    public abstract int getItemHeight();

    @Override
    public int getCount() {
        // Before attachValues an empty list is reported rather than failing.
        if (items == null) return 0;
        else return items.size();
    }

    @Override
    public CompletionItem getItem(int p1) {
        return items.get(p1);
    }

    @Override
    public long getItemId(int p1) {
        // Ids come from the item's hashCode, so they are not guaranteed unique; equal items share
        // an id.
        return getItem(p1).hashCode();
    }

    @Override
    public View getView(int p1, View p2, ViewGroup p3) {
        // Marks the row whose position equals the window's current selection.
        return getView(p1, p2, p3, p1 == window.getCurrentPosition());
    }

    /**
     * Get the view for the completion item
     * @param pos The position of item
     * @param convertView View to be displayed
     * @param parent Parent ViewGroup
     * @param isCurrentSelected Whether the currently selected is just this item
     * @return The View for display
     */
    public abstract View getView(int pos, View convertView, ViewGroup parent, boolean isCurrentSelected);

}
