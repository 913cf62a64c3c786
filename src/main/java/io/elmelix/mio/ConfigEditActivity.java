/*
 * Edits a plugin configuration as JSON text in a code editor. onCreate loads the stored JSON when
 * the intent carries a package name, themes the editor to match night mode, and routes content
 * changes and back presses to helper listeners. The dirty flag links these parts: handleBackPress
 * finishes at once when it is false and otherwise asks whether to save, discard or stay.
 * saveConfig clears the flag only after a successful install.
 */
package io.elmelix.mio;

import app.events.ConfigActionListener;

import app.ui.callbacks.ClickDispatcher;
import app.ui.callbacks.PluginManager;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.log.AppLogger;

import io.github.rosemoe.sora.event.ContentChangeEvent;
import io.github.rosemoe.sora.widget.schemes.SchemeDarcula;
import io.github.rosemoe.sora.widget.schemes.SchemeEclipse;
import io.elmelix.mio.configManage.InstallResult;
import io.elmelix.mio.databinding.ActivityConfigEditBinding;

import java.util.List;

import org.joni.ast.ConfigInstallResult;


import app.ui2.ConfigEditMenuListener;
import app.ui2.ConfigEditDialogListener;
import app.ui2.ActivityBackPressCallback;

import app.config.ValidationFailure;

public class ConfigEditActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE;

    public ActivityConfigEditBinding binding;
    public PluginManager pluginManager;
    public String packageName;
    /**
     * Starts false, so a screen that was never marked as edited closes without a prompt;
     * saveConfig resets it on success.
     */
    public boolean dirty = false;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfigEditBinding.inflate(getLayoutInflater());
        EdgeToEdge.enable(this);
        setContentView(binding.getRoot());

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ConfigEditMenuListener(this));
        pluginManager = new PluginManager(this,29);
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(11,this));
        binding.toolbar.setOnMenuItemClickListener(new ConfigEditMenuListener(this));



        // 获取包名
        packageName = getIntent().getStringExtra("extra_package_name");
        // A null extra means a new config, so nothing is loaded into the editor.
        if (packageName != null) {
            binding.toolbar.setSubtitle(packageName);
            loadConfig();
        } else {
            binding.toolbar.setSubtitle("新建配置");
        }

        // 根据深色模式设置编辑器主题
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits, so any value other than
        // NIGHT_YES, including undefined, falls back to the light scheme.
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            binding.editor.setColorScheme(new SchemeDarcula());
        } else {
            binding.editor.setColorScheme(new SchemeEclipse());
        }

        binding.editor.setTypefaceText(Typeface.MONOSPACE);
        // Changes colour slot 4 of the scheme just installed, so this must run after
        // setColorScheme; otherwise a later replacement scheme would drop the override.
        binding.editor.getColorScheme().setColor(4,getColor(R.color.colorBackground));
        binding.editor.subscribeEvent(ContentChangeEvent.class, new ConfigActionListener(2, this));

        getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressCallback(this,0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding.editor.release();
    }

    /**
     * The negative button has no listener, so Cancel only dismisses the dialog and leaves the
     * editor open with its changes.
     */
    public final void handleBackPress() {
        if (!dirty) {
            finish();
            return;
        }
        new MaterialAlertDialogBuilder(this)
                .setTitle("未保存的更改")
                .setMessage("当前有未保存的更改，确定要退出吗？")
                .setPositiveButton("保存并退出", new ConfigEditDialogListener(this, 0))
                .setNeutralButton("直接退出", new ConfigEditDialogListener(this, 1))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Reads the stored JSON for packageName; a null result means no such plugin, so a toast is
     * shown and the editor text is left unchanged.
     */
    private void loadConfig() {
        AppLogger.info("ConfigEditActivity", "loadConfig: package=" + packageName);
        String json = pluginManager.getPluginJson2(packageName);
        if (json != null) {
            binding.editor.setText(json);
            AppLogger.debug("ConfigEditActivity", "loadConfig: loaded " + json.length() + " chars");
        } else {
            AppLogger.warn("ConfigEditActivity", "loadConfig: plugin not found: " + packageName);
            Toast.makeText(this, "配置不存在", Toast.LENGTH_SHORT).show();
        }
    }

    public final void saveConfig() {
        String json = binding.editor.getText().toString();
        // Text that is empty after trimming is rejected before install; for example, three spaces
        // trim to "" and only a toast appears.
        if (json == null || json.trim().isEmpty()) {
            AppLogger.warn("ConfigEditActivity", "saveConfig: editor content is empty");
            Toast.makeText(this, "内容为空", Toast.LENGTH_SHORT).show();
            return;
        }

        AppLogger.info("ConfigEditActivity", "saveConfig: saving " + json.length() + " chars");

        ConfigInstallResult result = this.pluginManager.install2(json, true);

        InstallResult.Status status = (InstallResult.Status) result.status;
        // Branches on the enum ordinal, so reordering the InstallResult.Status constants would
        // change which branch runs: 0 is handled as success, 1 as a format error, and every other
        // status as a generic failure.
        switch (status.ordinal()) {
            case 0: {
                AppLogger.info("ConfigEditActivity", "saveConfig: SUCCESS");
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                dirty = false;
                finish();
                break;
            }
            case 1: {
                List<ValidationFailure> issues = (List<ValidationFailure>) result.errors;
                // Shows only the first failure's actual text; a null or empty list falls back to a
                // generic JSON-format message.
                String errorMsg = (issues != null && !issues.isEmpty()) ? issues.get(0).actual : "JSON格式错误";
                AppLogger.warn("ConfigEditActivity", "saveConfig: FORMAT_ERROR - " + errorMsg);
                Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
                break;
            }
            default: {
                AppLogger.warn("ConfigEditActivity", "saveConfig: unexpected status " + status);
                Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
