/*
 * Holds the shared lifecycle state for the tool panels: onAttach stores the context, create builds
 * the view through the subclass's onCreateView and then passes that root to onViewCreated, and
 * onDetach clears both. showToast forwards to the injected callback and does nothing if none was
 * set.
 */
package io.elmelix.mio.floating.toolBoxFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;

public abstract class BaseFragment {
    private Context context;
    private Consumer<String> showToastFn;
    protected View rootView;

    public void setShowToast(Consumer<String> showToastFn) {
        this.showToastFn = showToastFn;
    }

    public void showToast(String message) {
        if (showToastFn != null) {
            showToastFn.accept(message);
        }
    }


    public void create(LayoutInflater inflater, ViewGroup container) {
        rootView = onCreateView(inflater, container);
        onViewCreated(rootView);
    }

    public void onAttach(Context context) {
        this.context = context;
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    public void onViewCreated(View view) {
    }

    /**
     * Clearing both lets callers test getContext() for null to see that the panel has been
     * detached.
     */
    public void onDetach() {
        this.rootView = null;
        this.context = null;
    }

    public void onDestroyView() {
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return rootView;
    }
}
