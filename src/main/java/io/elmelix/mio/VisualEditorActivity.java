/*
 * Editor screen for one Profile: its items list is shown in a RecyclerView, and saving serializes
 * the whole draft to JSON and hands it to configStore for installation. With a package name extra,
 * loading starts on a background thread while the content and add button stay hidden; without one,
 * the screen starts as a new config. setupList must only run once configDraft is set, and the
 * adapter edits the same list that serializeConfig writes back into the draft. A flag tracks
 * unsaved changes and is cleared only by a successful save.
 */
package io.elmelix.mio;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui3.ActionEditAdapter;
import app.ui.callbacks.PluginManager;
import ime.config.ConfigJsonHelper;
import app.action.ConfigOptions;
import app.action.Profile;
import app.ui2.ActivityBackPressCallback;
import app.ui2.VisualEditorCallbacks;
import app.ui2.VisualEditorClickListener;
import app.ui2.VisualEditorDialogListener;
import app.ui2.VisualEditorHolder;
import app.config.ValidationFailure;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.github.rosemoe.sora.widget.component.DelayedUiRunnable;
import io.elmelix.mio.configManage.InstallResult;
import io.elmelix.mio.databinding.ActivityVisualEditorBinding;

import java.util.ArrayList;
import java.util.List;

import org.joni.ast.ConfigInstallResult;

/**
 * Profile 可视化编辑器 — 通过列表 UI 添加/移除/编辑配置项。
 */
public class VisualEditorActivity extends AppCompatActivity {

    public static final int NO_FLAGS = 0;

    public ActionEditAdapter configAdapter;
    /**
     * Same list instance the adapter edits; serializeConfig copies this reference back into
     * configDraft.items before saving.
     */
    public List configEntries;
    public ActivityVisualEditorBinding binding;
    public String packageName;
    public PluginManager configStore;
    public Profile configDraft;
    public boolean isExpanded = false;
    /**
     * Cleared only when saveConfig gets a success status.
     */
    public boolean hasUnsavedChanges = false;

    // Activity Result Launchers
    public final ActivityResultLauncher saveLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new VisualEditorCallbacks(this, 0));

    public final ActivityBackPressCallback backCallback = new ActivityBackPressCallback(this, 1);

    /**
     * Like saveLauncher, this is registered as a field initializer so registration happens before
     * the activity starts, as the result API requires.
     */
    public final ActivityResultLauncher editLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new VisualEditorCallbacks(this, 3));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVisualEditorBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new VisualEditorCallbacks(this, 1));

        configStore = new PluginManager(this, 29);
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new VisualEditorClickListener(this, 0));
        binding.toolbar.setOnMenuItemClickListener(new VisualEditorCallbacks(this, 5));

        // isExpanded is false at this point, so the expand button starts unrotated; 180 degrees is
        // used for the expanded state.
        binding.btnExpandConfig.setRotation(isExpanded ? 180.0F : 0.0F);
        binding.btnExpandConfig.setOnClickListener(new VisualEditorClickListener(this, 1));

        packageName = getIntent().getStringExtra("extra_package_name");
        if (packageName != null) {
            binding.toolbar.setSubtitle(packageName);
            // INVISIBLE rather than GONE keeps the content's layout space while the loading view
            // shows.
            binding.loadingLayout.setVisibility(View.VISIBLE);
            binding.scrollView.setVisibility(View.INVISIBLE);
            binding.fabAdd.setVisibility(View.INVISIBLE);

            // 在后台线程加载配置
            long startTime = System.currentTimeMillis();
            // The load start time is passed to the background task.
            new Thread(new DelayedUiRunnable(this, startTime, 1)).start();
        } else {
            // No package name: nothing is loaded and configDraft stays null until serializeConfig
            // creates an empty one.
            binding.toolbar.setSubtitle("新建配置");
        }

        binding.fabAdd.setOnClickListener(new VisualEditorClickListener(this, 2));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_visual_editor, menu);
        return true;
    }

    public final void setupList() {
        // Requires configDraft to be non-null; a null items list is replaced by a new empty list
        // that the draft does not hold until serializeConfig assigns it back.
        List entries = (configDraft.items != null) ? configDraft.items : new ArrayList<>();
        configEntries = entries;
        configAdapter = new ActionEditAdapter(this, entries);
        configAdapter.nameWatcher = new VisualEditorCallbacks(this, 2);
        configAdapter.groupWatcher = new VisualEditorCallbacks(this, 4);
        configAdapter.descriptionWatcher = new VisualEditorHolder(this);
        configAdapter.idWatcher = new VisualEditorHolder(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(configAdapter);
    }

    public final ConfigInstallResult serializeConfig() {
        // A draft created here gets fresh settings and an empty list, but the next line replaces
        // that list with configEntries.
        if (configDraft == null) {
            configDraft = new Profile();
            ConfigOptions settings = new ConfigOptions();
            configDraft.settings = settings;
            configDraft.items = new ArrayList<>();
        }
        configDraft.items = configEntries;
        String json = ConfigJsonHelper.pluginToJsonString(configDraft);
        // Null from serialization is returned as null, which saveConfig reports as a serialization
        // failure.
        if (json == null)
            return null;
        return configStore.install2(json, true);
    }

    public final void saveConfig() {
        ConfigInstallResult result = serializeConfig();
        if (result == null) {
            Toast.makeText(this, "序列化失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cases depend on the declaration order of InstallResult.Status: 0 is success, 1 is a
        // validation failure, and anything else is a generic failure. Reordering the enum changes
        // which toast shows.
        switch (((InstallResult.Status) result.status).ordinal()) {
            case 0:
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                hasUnsavedChanges = false;
                // Closing only after success leaves the editor open with its edits after
                // validation and generic failures.
                finish();
                break;
            case 1:
                // Only the first validation failure's actual text is shown, in a long toast; with
                // no failures listed a generic JSON-format message is used instead.
                List errors = (List) result.errors;
                String msg = (errors != null && !errors.isEmpty())
                        ? ((ValidationFailure) errors.get(0)).actual
                        : "JSON格式错误";
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public final void showUnsavedDialog() {
        // Save and discard go to the dialog listener with 0 and 1; cancel has no listener and only
        // dismisses, as dialog buttons dismiss by default.
        new MaterialAlertDialogBuilder(this)
                .setTitle("未保存的更改")
                .setMessage("当前有未保存的更改，是否保存？")
                .setPositiveButton("保存", new VisualEditorDialogListener(this, 0))
                .setNegativeButton("抛弃", new VisualEditorDialogListener(this, 1))
                .setNeutralButton("取消", null)
                .show();
    }
}
