package app.ui.callbacks;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.overflow.OverflowLinearLayout;

import app.action.Trigger;
import app.ui2.ItemRemoveClickListener;
import app.ui2.VisualEditorHolder;
import app.ui3.VisualEditViewHolder;

import io.github.rosemoe.sora.widget.SymbolInputView;
import io.elmelix.mio.VisualEditorActivity;
import io.elmelix.mio.navigation.SettingFragment;

/**
 * 多模块的 View.OnClickListener 回调：toast 颜色选项 / 符号按钮 / 溢出菜单项 / 列表条目删除
 *
 * kind:
 *  0 SettingFragment       — toast 颜色选项
 *  1 SymbolInputView       — 符号按钮点击
 *  2 OverflowLinearLayout  — 弹出菜单项点击
 *  3 VisualEditViewHolder  — 列表项删除按钮
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final int index;

    /**
     * spacer becomes target, base becomes extra and widget becomes index.
     */
    public MultiClickListener(LinearLayout spacer, Object base, int widget, int kind) {
        this.kind = kind;
        this.target = spacer;
        this.extra = base;
        this.index = widget;
    }

    /**
     * The argument order differs from the other constructor: base becomes target, widget the
     * index, and the third argument extra.
     */
    public MultiClickListener(Object base, int widget, Object target, int kind) {
        this.kind = kind;
        this.target = base;
        this.index = widget;
        this.extra = target;
    }

    @Override
    public final void onClick(View clickView) {
        // For kind 0, index is the value saved as the toast color; for the other kinds it is a
        // position.
        int i = this.index;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0:
                // SettingFragment toast colors
                Integer num = i;
                SettingFragment fragment1 = (SettingFragment) target;
                SettingFragment.saveNewToastColor(num);
                fragment1.updateNewToastColorSummary();
                ((AlertDialog) extra).dismiss();
                return;
            case 1:
                // SymbolInputView 符号按钮 — extra=symbols[], index=位置
                // Inserts the symbol into the bound editor: the view's editor is private in the
                // editor library, which runs it itself; no app code creates this kind.
                return;
            case 2:
                // OverflowLinearLayout popup item — extra=popupMenu
                // The overflow button's click (private in the material library, which runs it
                // itself); no app code creates this kind.
                return;
            default: {
                // VisualEditViewHolder delete button — extra=trigger
                VisualEditViewHolder holder = (VisualEditViewHolder) target;
                VisualEditorHolder adapter = holder.adapter.idWatcher;
                // With no host attached, the click does nothing.
                if (adapter != null) {
                    int i2 = VisualEditorActivity.NO_FLAGS;
                    VisualEditorActivity activity = adapter.activity;
                    activity.getClass();

                    com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity);
                    builder.setTitle("删除确认");
                    StringBuilder builder1 = new StringBuilder();
                    builder1.append("确定要删除活动 \"");
                    builder1.append(((Trigger) extra).appName);
                    builder1.append("\" 吗？");
                    builder.setMessage((CharSequence) builder1.toString());
                    // The row index is handed to the remove listener, and nothing is removed until
                    // the user confirms.
                    builder.setPositiveButton("删除", new ItemRemoveClickListener(activity, i, 1));
                    builder.setNegativeButton("取消", (android.content.DialogInterface.OnClickListener) null);
                    builder.show();
                }
                return;
            }
        }
    }
}
