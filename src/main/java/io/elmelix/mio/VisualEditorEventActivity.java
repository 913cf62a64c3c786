/*
 * Edits the action list of one trigger, chosen by actionId, inside a Profile, either for a single
 * event type or for the trigger's plain actions list. onCreate requires package name and action id
 * extras, sets the title from the event type, and starts a background thread. saveEvent writes a
 * copy of actionList into the matching trigger, serializes the whole profile and installs it
 * through configStore, returning RESULT_OK and closing on success.
 */
package io.elmelix.mio;

import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.ui3.ActionEventAdapter;
import app.ui.callbacks.DispatchTask;
import app.ui.callbacks.PluginManager;
import ime.config.ConfigJsonHelper;
import app.action.Profile;
import app.action.Trigger;
import app.ui2.ActivityBackPressCallback;
import app.ui2.VisualEditorEventClickListener;
import app.ui2.VisualEditorEventDialogListener;
import app.ui2.VisualEditorEventListener;
import app.config.ValidationFailure;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.elmelix.mio.config.ShortcutEventType;
import io.elmelix.mio.configManage.InstallResult;
import io.elmelix.mio.databinding.ActivityVisualEditorEventBinding;

import java.util.ArrayList;
import java.util.List;

import org.joni.ast.ConfigInstallResult;

/**
 * 事件编辑页面 — 编辑单个scope下特定事件的action列表。
 */
public class VisualEditorEventActivity extends AppCompatActivity {

    public static final int NO_FLAGS = 0;

    public ArrayList actionList;
    public Profile eventConfig;
    public ActivityVisualEditorEventBinding binding;
    public ActionEventAdapter eventDraft;
    public String packageName;
    public PluginManager configStore;
    public String actionId;
    public String eventType;
    public boolean hasChanges = false;
    public final ActivityBackPressCallback backCallback;

    /**
     * Result registration and the back callback are set up in the constructor so both exist before
     * onCreate adds the callback to the dispatcher.
     */
    public VisualEditorEventActivity() {
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new VisualEditorEventListener(this));
        backCallback = new ActivityBackPressCallback(this, 2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVisualEditorEventBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new VisualEditorEventListener(this));

        configStore = new PluginManager(this, 29);
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new VisualEditorEventClickListener(this, 0));
        binding.toolbar.setOnMenuItemClickListener(new VisualEditorEventListener(this));

        packageName = getIntent().getStringExtra("extra_package_name");
        actionId = getIntent().getStringExtra("extra_action_id");
        eventType = getIntent().getStringExtra("extra_event_type");

        // Event type may be null; a missing package name or action id ends the screen before the
        // title is set or the background thread starts.
        if (packageName == null || actionId == null) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        binding.toolbar.setTitle(buildTitle());
        binding.toolbar.setSubtitle(actionId);

        new Thread(new DispatchTask(18, this)).start();

        binding.fabAdd.setOnClickListener(new VisualEditorEventClickListener(this, 1));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_visual_editor_event, menu);
        return true;
    }

    public final String buildTitle() {
        if (eventType != null && !eventType.isEmpty()) {
            // valueOf needs the exact enum constant name and throws IllegalArgumentException for
            // any other non-empty string; null or empty gives the generic title.
            ShortcutEventType enumType = ShortcutEventType.valueOf(eventType);
            return "编辑 - " + enumType.getDisplayName();
        }
        return "编辑事件";
    }

    public final void saveEvent() {
        // Without a loaded profile or item list the save is skipped with no message.
        if (eventConfig == null || eventConfig.items == null)
            return;

        // 写回 actionList 到配置中对应的条目
        for (Object o : eventConfig.items) {
            Trigger entry = (Trigger) o;
            // The first trigger whose packageName field equals actionId is updated; if none match,
            // the profile is saved unchanged.
            if (actionId != null && actionId.equals(entry.packageName)) {
                if (eventType != null && !eventType.isEmpty()) {
                    // Copies are stored so later edits to actionList don't alter the saved profile
                    // object; with an event type the copy goes into that trigger's extras under
                    // the enum key, replacing any earlier list for it.
                    entry.extras.put(ShortcutEventType.valueOf(eventType), new ArrayList<>(actionList));
                } else {
                    entry.actions = new ArrayList<>(actionList);
                }
                break;
            }
        }

        String json = ConfigJsonHelper.pluginToJsonString(eventConfig);
        if (json == null) {
            Toast.makeText(this, "序列化失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The switch below uses the same status ordinals as the profile editor: 0 success, 1
        // validation failure, anything else generic failure.
        ConfigInstallResult result = configStore.install2(json, true);

        switch (((InstallResult.Status) result.status).ordinal()) {
            case 0:
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                hasChanges = false;
                // RESULT_OK tells the launching screen that the profile was saved.
                setResult(RESULT_OK);
                finish();
                break;
            case 1:
                List errors = (List) result.errors;
                String msg = (errors != null && !errors.isEmpty())
                        ? ((ValidationFailure) errors.get(0)).actual : "JSON格式错误";
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public final void showUnsavedDialog() {
        // Same unsaved-changes dialog as the profile editor, with save and discard routed to the
        // event dialog listener with 0 and 1.
        new MaterialAlertDialogBuilder(this)
                .setTitle("未保存的更改")
                .setMessage("当前有未保存的更改，是否保存？")
                .setPositiveButton("保存", new VisualEditorEventDialogListener(this, 0))
                .setNegativeButton("抛弃", new VisualEditorEventDialogListener(this, 1))
                .setNeutralButton("取消", null)
                .show();
    }
}
