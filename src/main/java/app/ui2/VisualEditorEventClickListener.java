/*
 * Handles two VisualEditorEventActivity buttons: action 0 leaves the editor, asking first when
 * hasChanges is set, and any other action opens a single-choice dialog for picking the type of a
 * new action.
 */
package app.ui2;

import android.view.View;

import io.elmelix.mio.VisualEditorEventActivity;

/**
 * VisualEditorEventActivity 中按钮点击事件统一处理
 */
public final class VisualEditorEventClickListener implements View.OnClickListener {

    public final VisualEditorEventActivity activity;
    public final int action;

    public VisualEditorEventClickListener(VisualEditorEventActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                if (activity.hasChanges) {
                    activity.showUnsavedDialog();
                } else {
                    activity.finish();
                }
                break;

            default:
                // actionTypes and actionLabels are parallel arrays, so the label at index i stands
                // for the type at index i. They must keep the same order and length because the
                // dialog shows actionLabels while MultiActionClickListener receives actionTypes
                // with mode 5.
                String[] actionTypes = {
                        "INPUT_KEY",
                        "INPUT_KEY_GROUP",
                        "INPUT_TEXT",
                        "TOAST"
                };
                String[] actionLabels = {
                        "输入按键 (INPUT_KEY)",
                        "按键组合 (INPUT_KEY_GROUP)",
                        "输入文本 (INPUT_TEXT)",
                        "悬浮提示 (TOAST)"
                };

                // Item 0 starts checked, and the cancel button has no listener, so it just closes
                // the dialog.
                new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity)
                        .setTitle("选择动作类型")
                        .setSingleChoiceItems(actionLabels, 0,
                                new app.ui.callbacks.MultiActionClickListener(5, activity, actionTypes))
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }
}
