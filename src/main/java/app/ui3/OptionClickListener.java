/*
 * Handles a pick in a single-choice dialog that edits an ActionModel. The overload used fixes the
 * mode. Type mode maps the chosen name to an ActionType and switches off settings the new type
 * cannot use. Key mode stores the chosen string as the key. Both modes then refresh the adapter
 * and dismiss the dialog.
 */
package app.ui3;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import app.action.ActionModel;

import io.elmelix.mio.config.ActionType;

// mode 0 picks the action type, mode 1 picks the key
public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ActionEventAdapter adapter;
    public final ActionModel config;
    public final String[] options;

    /**
     * Which constructor is called decides the mode: this overload takes config before options and
     * sets mode 1; the other overload sets mode 0.
     */
    public OptionClickListener(ActionEventAdapter adapter, ActionModel config, String[] options, int i) {
        mode = 1;
        this.adapter = adapter;
        this.config = config;
        this.options = options;
    }

    public OptionClickListener(ActionEventAdapter adapter, String[] options, ActionModel config, int i) {
        mode = 0;
        this.adapter = adapter;
        this.options = options;
        this.config = config;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                ActionEventAdapter adapter = this.adapter;
                ActionModel config = this.config;
                // options[which] must be a name that fromName recognises.
                ActionType type = ActionType.fromName(options[which]);
                Activity activity = adapter.activity;
                // INPUT_TEXT and TOAST cannot hold or long-press, so each flag that is on is
                // cleared, with a toast per flag. Key and modifiers are reset to null.
                if (type == ActionType.INPUT_TEXT || type == ActionType.TOAST) {
                    if (config.hold) {
                        config.hold = false;
                        Toast.makeText(activity, "已关闭按住模式（该类型不支持）", Toast.LENGTH_SHORT).show();
                    }
                    if (config.longPress) {
                        config.longPress = false;
                        Toast.makeText(activity, "已关闭长按模式（该类型不支持）", Toast.LENGTH_SHORT).show();
                    }
                    config.key = null;
                    config.modifiers = null;
                }
                // TOAST additionally cannot repeat, so an enabled background flag is turned off.
                // INPUT_TEXT keeps its background flag.
                if (type == ActionType.TOAST && config.background) {
                    config.background = false;
                    Toast.makeText(activity, "已关闭重复模式（悬浮提示不支持）", Toast.LENGTH_SHORT).show();
                }
                // The type is assigned only after the flags are adjusted, so the refresh below
                // never sees the new type with a setting that type cannot use.
                config.type = type;
                adapter.notifyEditorChanged();
                adapter.notifyDataSetChanged();
                dialog.dismiss();
                break;
            }
            // Every mode other than 0 lands here. The chosen string is stored as the key without
            // checking the current type.
            default: {
                ActionEventAdapter adapter2 = this.adapter;
                config.key = options[which];
                adapter2.notifyEditorChanged();
                adapter2.notifyDataSetChanged();
                dialog.dismiss();
                break;
            }
        }
    }

}
