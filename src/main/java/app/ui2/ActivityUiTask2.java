package app.ui2;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.action.ConfigOptions;
import app.action.Profile;
import io.elmelix.mio.VisualEditorActivity;

/**
 * A config loaded for the visual editor, applied on the UI thread. A missing config closes the
 * screen. Kind 1 (the first load) fills the header fields from its "config" part and watches them,
 * lists its actions and replaces the loading overlay with the content; kind 0 (a reload after an
 * action's events were edited) only lists the actions again.
 */
public final class ActivityUiTask2 implements Runnable {
    public final VisualEditorActivity activity;
    public final Profile profile;
    public final int kind;

    public ActivityUiTask2(VisualEditorActivity activity, Profile profile, int kind) {
        this.activity = activity;
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (profile == null) {
            Toast.makeText(activity, "配置不存在", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        activity.configDraft = profile;
        activity.setupList();
        if (kind == 0) {
            return;
        }
        if (profile.settings == null) {
            profile.settings = new ConfigOptions();
        }
        ConfigOptions settings = profile.settings;
        // Field order follows VisualEditorTextWatcher's positions; each watcher is added after
        // the text is set, so filling the fields is no edit.
        EditText[] fields = {activity.binding.etConfigName, activity.binding.etDescription, activity.binding.etAuthor,
                activity.binding.etDisplayVersion, activity.binding.etUpdateApi, activity.binding.etVersionCode,
                activity.binding.etMinRuntimeEngine, activity.binding.etKeyHoldDuration};
        Object[] values = {settings.url, settings.subtitle, settings.title, settings.note, settings.path,
                settings.startY, settings.startX, settings.timeout};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values[i] == null ? "" : String.valueOf(values[i]));
            fields[i].addTextChangedListener(new VisualEditorTextWatcher(activity, new PositionedItem(settings, i)));
        }
        activity.binding.etPackageName.setText(settings.name);
        activity.binding.tvConfigTitle.setText(settings.url);
        activity.binding.switchDefaultEnabled.setChecked(settings.flag);
        activity.binding.switchDefaultEnabled.setOnCheckedChangeListener((button, checked) -> {
            settings.flag = checked;
            activity.hasUnsavedChanges = true;
        });
        activity.binding.loadingLayout.setVisibility(View.GONE);
        activity.binding.scrollView.setVisibility(View.VISIBLE);
        activity.binding.fabAdd.setVisibility(View.VISIBLE);
    }
}
