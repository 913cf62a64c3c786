/*
 * Groups the visual editor's activity-result callbacks, window-insets handling and toolbar menu
 * actions around one VisualEditorActivity. Kind selects the result branch: 0 writes the current
 * config as JSON to the document the user picked, and any other kind reloads on a background
 * thread after RESULT_OK. Menu actions save, start a document-creation flow, open the config
 * editor, or serialize the config and hand the JSON to a CompileTask on a new thread.
 * launchEventEditor serializes first and opens the event editor only if that succeeds.
 */
package app.ui2;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;

import app.action.Trigger;
import app.log.AppLogger;
import ime.config.ConfigJsonHelper;
import io.elmelix.mio.ConfigEditActivity;
import io.elmelix.mio.R;
import io.elmelix.mio.VisualEditorActivity;
import io.elmelix.mio.VisualEditorEventActivity;
import io.elmelix.mio.config.ShortcutEventType;
import io.elmelix.mio.navigation.CompileLogDialogFragment;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class VisualEditorCallbacks implements
		ActivityResultCallback, OnApplyWindowInsetsListener, Toolbar.OnMenuItemClickListener {
/**
 * Only onActivityResult reads this; the other callbacks ignore it.
 */
public final int kind;
public final VisualEditorActivity activity;
	public VisualEditorCallbacks(VisualEditorActivity activity, int i0) {
		this.kind = i0;
		this.activity = activity;
	}

@Override
public void onActivityResult(Object o) {
	VisualEditorActivity activity1 = this.activity;
	int i0 = this.kind;
	androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
	switch (i0) {
		case 0: {
			final int NG = VisualEditorActivity.NO_FLAGS;
			// Cancelled results, or results with no data, are silently ignored.
			if (result.getResultCode() == android.app.Activity.RESULT_OK && result.getData() != null) {
				android.net.Uri uri = result.getData().getData();
				if (uri != null) {
					if (activity1.configDraft == null) {
						Toast.makeText(activity1, "无数据可导出", Toast.LENGTH_SHORT).show();
					} else {
						// Copies the live entries into the draft before serializing so the export
						// reflects the current list.
						activity1.configDraft.items = activity1.configEntries;
						String json = ConfigJsonHelper.pluginToJsonString(activity1.configDraft);
						if (json == null) {
							Toast.makeText(activity1, "序列化失败", Toast.LENGTH_SHORT).show();
						} else {
							// Try-with-resources closes the stream; a null stream from the
							// resolver writes nothing and shows no toast.
							try (OutputStream os = activity1.getContentResolver().openOutputStream(uri)) {
								if (os != null) {
									os.write(json.getBytes(StandardCharsets.UTF_8));
									Toast.makeText(activity1, "导出成功", Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								AppLogger.errorWithThrowable("VisualEditorActivity", "Export failed", e);
								Toast.makeText(activity1, "导出失败: " + e.getMessage(), Toast.LENGTH_LONG).show();
							}
						}
					}
				}
			}
			break;
		}
		default: {
			final int NG = VisualEditorActivity.NO_FLAGS;
			if (result.getResultCode() == android.app.Activity.RESULT_OK) {
				// The reload runs on a new thread rather than on the callback's thread.
				new Thread(new VisualEditorLoadRunnable(activity1, 1)).start();
			}
			break;
		}
	}
}



@Override
public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View v, androidx.core.view.WindowInsetsCompat insets) {
	final int NG = VisualEditorActivity.NO_FLAGS;
	VisualEditorActivity vea = this.activity;
	// The top system-bar inset goes to the toolbar's top padding and the bottom inset to the
	// content's bottom padding, while the other sides keep their padding. For example, a 24px
	// status bar and a 48px navigation bar give a toolbar top of 24 and a content bottom of 48.
	androidx.core.graphics.Insets systemBars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
	vea.binding.toolbar.setPadding(vea.binding.toolbar.getPaddingLeft(), systemBars.top,
			vea.binding.toolbar.getPaddingRight(), vea.binding.toolbar.getPaddingBottom());
	vea.binding.content.setPadding(vea.binding.content.getPaddingLeft(), vea.binding.content.getPaddingTop(),
			vea.binding.content.getPaddingRight(), systemBars.bottom);
	// Returned unconsumed so other listeners still receive the insets.
	return insets;
}



@Override
public boolean onMenuItemClick(android.view.MenuItem item) {
    final int NG = VisualEditorActivity.NO_FLAGS;
    VisualEditorActivity activity1 = this.activity;
    if (item.getItemId() == R.id.action_save) {
        activity1.saveConfig();
        return true;
    } else if (item.getItemId() == R.id.action_export) {
        // Suggested file name, e.g. package com.x.y gives com.x.y.json; without a package name it
        // is plugin.json.
        String fileName = activity1.packageName != null
                ? activity1.packageName + ".json"
                : "plugin.json";
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/json");
        intent.putExtra(Intent.EXTRA_TITLE, fileName);
        // The picked document arrives in whichever callback saveLauncher was registered with.
        activity1.saveLauncher.launch(intent);
        return true;
    } else if (item.getItemId() == R.id.action_edit) {
        if (activity1.packageName != null) {
            Intent editIntent = new Intent(activity1, ConfigEditActivity.class);
            editIntent.putExtra("extra_package_name", activity1.packageName);
            activity1.startActivity(editIntent);
        }
        // Returns true even when no package name is set and nothing opens.
        return true;
    } else if (item.getItemId() == R.id.action_compile) {
        if (activity1.configDraft == null) {
            Toast.makeText(activity1, "请先加载或保存配置", Toast.LENGTH_SHORT).show();
            return true;
        }
        // Sync current entries into configDraft before serializing
        activity1.configDraft.items = activity1.configEntries;
        String json = ConfigJsonHelper.pluginToJsonString(activity1.configDraft);
        if (json == null) {
            Toast.makeText(activity1, "序列化失败", Toast.LENGTH_SHORT).show();
            return true;
        }
        CompileLogDialogFragment dialog = new CompileLogDialogFragment();
        // The dialog is shown before the worker starts, so the compile task can log into it and
        // dismiss it.
        dialog.show(activity1.getSupportFragmentManager(), "compile_log");
        new Thread(new CompileTask(activity1, json, dialog)).start();
        return true;
    }
    // Returning false lets other handlers process unrecognized items.
    return false;
}



public void launchEventEditor(Trigger trigger, ShortcutEventType eventType) {
	final int NG = VisualEditorActivity.NO_FLAGS;
	VisualEditorActivity activity1 = this.activity;
	// Saves through serializeConfig first; a null result and an unsuccessful result get different
	// toasts.
	org.joni.ast.ConfigInstallResult cd = activity1.serializeConfig();
	if (cd == null) {
		Toast.makeText(activity1, "序列化失败", Toast.LENGTH_SHORT).show();
		return;
	}
	if (!cd.isSuccess()) {
		Toast.makeText(activity1, "保存失败", Toast.LENGTH_SHORT).show();
		return;
	}

	Intent intent = new Intent(activity1, VisualEditorEventActivity.class);
	intent.putExtra("extra_package_name", activity1.packageName);
	// The action id extra is filled from the trigger's packageName field.
	intent.putExtra("extra_action_id", trigger.packageName);
	// The event type is passed as its enum name.
	intent.putExtra("extra_event_type", eventType.name());
	activity1.editLauncher.launch(intent);
}
}
