/*
 * Click handler for the visual editor, where type picks the button. Type 0 backs out, first asking
 * about unsaved changes if there are any. Type 1 toggles the config fields panel and rotates the
 * expand button. Any other value opens a dialog for creating a new activity item from a title
 * field and an id field. Creation is handed to a DialogClickListener built with the activity, both
 * EditTexts and code 1.
 */
package app.ui2;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.elmelix.mio.R;
import io.elmelix.mio.VisualEditorActivity;

public final class VisualEditorClickListener implements View.OnClickListener {
    public final int type;
    public final VisualEditorActivity activity;

    public VisualEditorClickListener(VisualEditorActivity visualEditorActivity, int type) {
        this.type = type;
        this.activity = visualEditorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VisualEditorActivity visualEditorActivity = this.activity;
        switch (this.type) {
            case 0:
                // With unsaved edits the activity's own dialog decides whether to leave, so finish
                // is not called here.
                if (visualEditorActivity.hasUnsavedChanges) {
                    visualEditorActivity.showUnsavedDialog();
                    return;
                } else {
                    visualEditorActivity.finish();
                    return;
                }
            case 1:
                // The flag is flipped first, so the visibility and the animation below both read
                // the new state.
                visualEditorActivity.isExpanded = !visualEditorActivity.isExpanded;
                // 0 and 8 are View.VISIBLE and View.GONE.
                visualEditorActivity.binding.configFieldsContainer.setVisibility(visualEditorActivity.isExpanded ? 0 : 8);
                // The rotation runs from 0 to 180 degrees when expanding and from 180 to 0 when
                // collapsing, over 200 ms, so the button's final angle matches isExpanded.
                ObjectAnimator duration = ObjectAnimator.ofFloat(visualEditorActivity.binding.btnExpandConfig, "rotation", visualEditorActivity.isExpanded ? 0.0f : 180.0f, visualEditorActivity.isExpanded ? 180.0f : 0.0f).setDuration(200L);
                duration.start();
                return;
            default:
                int i = VisualEditorActivity.NO_FLAGS;
                // Inflated with no parent because the dialog hosts the view through setView.
                View inflate = visualEditorActivity.getLayoutInflater().inflate(R.layout.dialog_add_action_item, null);
                final EditText editText = (EditText) inflate.findViewById(R.id.etDialogTitle);
                final EditText editText2 = (EditText) inflate.findViewById(R.id.etDialogId);
                // The listener holds the two EditTexts, so the entered title and id are read when
                // the create button is pressed, not now.
                new MaterialAlertDialogBuilder(visualEditorActivity).setTitle("新建活动").setView(inflate).setPositiveButton("创建", new DialogClickListener(visualEditorActivity, editText, editText2, 1)).setNegativeButton("取消", null).show();
                return;
        }
    }
}
