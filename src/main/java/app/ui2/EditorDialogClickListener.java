package app.ui2;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import app.action.ConfigOptions;
import app.action.Profile;
import app.action.Trigger;
import io.elmelix.mio.VisualEditorActivity;
import io.elmelix.mio.config.TriggerModel;

import java.util.ArrayList;

/**
 * The "新建活动" dialog's create button: a new action with the typed title and id is appended to
 * the editor's list, which then has unsaved changes. A new config gets its list here.
 */
public final class EditorDialogClickListener implements DialogInterface.OnClickListener {
    public final VisualEditorActivity activity;
    public final EditText titleField;
    public final EditText idField;
    public final int mode;

    public EditorDialogClickListener(VisualEditorActivity activity, EditText titleField, EditText idField, int mode) {
        this.activity = activity;
        this.titleField = titleField;
        this.idField = idField;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String title = titleField.getText().toString().trim();
        String id = idField.getText().toString().trim();
        if (title.isEmpty() || id.isEmpty()) {
            Toast.makeText(activity, "标题和ID不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.configDraft == null) {
            activity.configDraft = new Profile();
            activity.configDraft.settings = new ConfigOptions();
        }
        if (activity.configEntries == null) {
            activity.setupList();
        }
        Trigger action = new Trigger();
        action.appName = title;
        action.packageName = id;
        action.triggerType = TriggerModel.BUTTON;
        action.actions = new ArrayList<>();
        activity.configEntries.add(action);
        activity.configAdapter.notifyItemInserted(activity.configEntries.size() - 1);
        activity.hasUnsavedChanges = true;
    }
}
