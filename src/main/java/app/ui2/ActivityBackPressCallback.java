/*
 * Routes the back gesture for three editor activities through one OnBackPressedCallback, choosing
 * the behaviour by the action code given at construction. Each branch casts the stored activity to
 * the class it expects, so the code and the activity type must match or the cast throws
 * ClassCastException.
 */
package app.ui2;

import io.elmelix.mio.ConfigEditActivity;
import io.elmelix.mio.VisualEditorActivity;
import io.elmelix.mio.VisualEditorEventActivity;

/**
 * ConfigEditActivity/VisualEditorActivity/VisualEditorEventActivity 返回键事件统一处理
 */
public final class ActivityBackPressCallback extends androidx.activity.OnBackPressedCallback {

    public final androidx.appcompat.app.AppCompatActivity activity;
    /**
     * Branch selector: 0 for ConfigEditActivity, 1 for VisualEditorActivity, any other value for
     * VisualEditorEventActivity.
     */
    public final int action;

    public ActivityBackPressCallback(androidx.appcompat.app.AppCompatActivity activity, int action) {
        // Passing true creates the callback enabled, so it intercepts back presses as soon as it
        // is added.
        super(true);
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void handleOnBackPressed() {
        switch (action) {
            case 0:
                ((ConfigEditActivity) activity).handleBackPress();
                break;

            case 1:
                VisualEditorActivity visualEditorActivity = (VisualEditorActivity) activity;
                // The two editors keep their pending-edit state in differently named flags,
                // hasUnsavedChanges here and hasChanges below; while edits are pending the dialog
                // is shown and the activity stays open.
                if (visualEditorActivity.hasUnsavedChanges) {
                    visualEditorActivity.showUnsavedDialog();
                } else {
                    visualEditorActivity.finish();
                }
                break;

            default:
                VisualEditorEventActivity visualEditorEventActivity = (VisualEditorEventActivity) activity;
                if (visualEditorEventActivity.hasChanges) {
                    visualEditorEventActivity.showUnsavedDialog();
                } else {
                    visualEditorEventActivity.finish();
                }
                break;
        }
    }
}
