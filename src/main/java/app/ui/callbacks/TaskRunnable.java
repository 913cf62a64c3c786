/*
 * Runs one UI-thread follow-up chosen by kind, after a background step has finished. The three
 * Object slots are untyped: each case casts target, extra and result to the types it expects, so
 * the caller must fill them to match the kind or run throws ClassCastException. Besides the kinds
 * above, 7 re-enables a failed section submit, 8 and 9 handle the section list load for a new
 * post, and 17 shows an agreement load failure. Any kind the switch does not list returns without
 * doing anything.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.databinding.ActivityHelpBinding;
import io.elmelix.mio.databinding.ActivityOpenSourceLicenseBinding;
import io.elmelix.mio.databinding.ActivityPermissionGuideBinding;

import androidx.core.content.FileProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.elmelix.mio.CreatePostActivity;
import io.elmelix.mio.bean.ForumSection;
import io.elmelix.mio.databinding.ActivityCreateForumSectionBinding;
import app.action.DelayConfig;
import app.floating.AnimationHelper;
import app.floating.FloatingToast;
import app.floating.FloatingToastDismisser;
import app.floating.OverlayManager;

import io.elmelix.mio.databinding.ActivityUserAgreementBinding;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * UI-thread step after a background task; kind tells the callers apart: 6 shares the backup file
 * BackgroundTask wrote; 10, 13 and 14 show why the help, licence or permission page failed to load;
 * 18 shows the compiled config package; 20 shows an action message on the floating toast.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run; it is fixed at construction, so one instance always performs the
     * same follow-up.
     */
    public final int kind;
    /**
     * Usually the Activity, FragmentActivity or FloatingToast the step acts on; cases 10, 13 and
     * 14 never read it.
     */
    public final Object target;
    /**
     * Per kind a skipped-key list, an error text, a loading dialog, the log fragment or the toast
     * message.
     */
    public final Object extra;
    public final Object result;

    /**
     * Stores the same four values as the other constructor; only the argument order differs.
     */
    public TaskRunnable(int kind, Object extra, Object target, Object result) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.result = result;
    }

    /**
     * Delegates with the arguments reordered, so an instance built either way behaves the same.
     */
    public TaskRunnable(Object target, Object extra, int kind, Object result) {
        this(kind, extra, target, result);
    }

    @Override
    public final void run() {
        // There is no default branch, so an unlisted kind is a silent no-op.
        switch (kind) {
            case 10:
                // The help page could not be loaded: the reason is shown in its place.
                showError(((ActivityHelpBinding) result).content, ((ActivityHelpBinding) result).scrollView);
                return;
            case 13:
                // The licence page follows the same path as the help page, with its own binding.
                showError(((ActivityOpenSourceLicenseBinding) result).content, ((ActivityOpenSourceLicenseBinding) result).scrollView);
                return;
            case 14:
                // The permission guide also reuses showError with its own content and scroll view.
                showError(((ActivityPermissionGuideBinding) result).content, ((ActivityPermissionGuideBinding) result).scrollView);
                return;
            case 6: {
                Activity activity = (Activity) target;
                // Only the size of this list reaches the user; the keys themselves are not shown.
                ArrayList skippedKeys = (ArrayList) extra;
                File file = (File) result;
                String msg = "已导出到 " + file.getName();
                // An empty list leaves only the file name, e.g. "已导出到 backup.json". Three skipped
                // keys append "，跳过 3 项敏感数据".
                if (!skippedKeys.isEmpty()) {
                    msg += "，跳过 " + skippedKeys.size() + " 项敏感数据";
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/json");
                // getUriForFile needs a FileProvider registered under exactly packageName +
                // ".fileprovider" whose paths cover this file; otherwise it throws
                // IllegalArgumentException.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
                // Without this grant the app picked in the chooser could not open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, "导出备份"));
                return;
            }
            case 7: {
                // The section could not be created: the submit button may be pressed again.
                ActivityCreateForumSectionBinding binding = (ActivityCreateForumSectionBinding) result;
                binding.btnSubmit.setEnabled(true);
                // extra is joined into the text by string concatenation, so a null error prints as
                // "null".
                Toast.makeText((Activity) target, "网络异常：" + extra, Toast.LENGTH_SHORT).show();
                return;
            }
            case 8: {
                // The loaded sections replace the loading dialog with a list to pick one from.
                CreatePostActivity activity = (CreatePostActivity) target;
                ((AlertDialog) extra).dismiss();
                // result holds ForumSection items; ids and names are parallel arrays, so the row
                // the user taps at index i maps to ids[i].
                ArrayList sections = (ArrayList) result;
                int[] ids = new int[sections.size()];
                String[] names = new String[sections.size()];
                for (int i = 0; i < ids.length; i++) {
                    ForumSection section = (ForumSection) sections.get(i);
                    ids[i] = section.getId();
                    names[i] = section.getName();
                }
                // An empty list still opens the dialog, with no rows and only the cancel button.
                new MaterialAlertDialogBuilder(activity)
                        .setTitle("选择板块")
                        .setItems(names, new app.ui2.DialogClickListener(activity, ids, names, 0))
                        .setNegativeButton("取消", null)
                        .show();
                return;
            }
            case 9: {
                // The server refused the list: its message in place of the loading text.
                ((AlertDialog) extra).dismiss();
                // optString falls back to "加载板块失败" when the reply has no "msg" key.
                Toast.makeText((Activity) target, ((JSONObject) result).optString("msg", "加载板块失败"), Toast.LENGTH_SHORT).show();
                return;
            }
            case 18: {
                // The package is built: the log dialog gives way to the result dialog.
                app.compile.CompileResult compiled = (app.compile.CompileResult) result;
                androidx.fragment.app.DialogFragment log = (androidx.fragment.app.DialogFragment) extra;
                // The log fragment is dismissed only if it is still attached; the state-loss
                // variant lets this run even after the activity has saved its state.
                if (log.isAdded()) log.dismissAllowingStateLoss();
                // The CompileResult fields are passed as fragment arguments, which the fragment
                // manager keeps when the dialog is recreated.
                android.os.Bundle args = new android.os.Bundle();
                args.putString("file_path", compiled.file.getAbsolutePath());
                args.putBoolean("self_check", compiled.selfCheck);
                args.putString("file_sha", compiled.fileSha);
                args.putString("sig_sha", compiled.sigSha);
                args.putString("fingerprint", compiled.fingerprint);
                args.putString("package", compiled.packageName);
                args.putString("version_name", compiled.versionName);
                args.putInt("version_code", compiled.versionCode);
                args.putInt("min_engine", compiled.minEngine);
                io.elmelix.mio.navigation.CompileResultDialogFragment dialog = new io.elmelix.mio.navigation.CompileResultDialogFragment();
                dialog.setArguments(args);
                ((androidx.fragment.app.FragmentActivity) target).getSupportFragmentManager().beginTransaction().add(dialog, "compile_result").commitAllowingStateLoss();
                return;
            }
            case 20: {
                // The message in the toast window for durationMs (2 s by default), with the action's
                // own font size, colours and bold when it gives them; then it fades out.
                FloatingToast toast = (FloatingToast) target;
                DelayConfig style = (DelayConfig) result;
                // Clears the pending fade-out of an earlier message, so a new message starts a
                // fresh timer instead of being hidden early by the old one.
                toast.handler.removeCallbacksAndMessages(null);
                toast.binding.tvToast.setText((String) extra);
                // The base style is applied first; each non-null field below then overrides one
                // property, and null fields keep the base value.
                toast.applyStyle();
                if (style != null) {
                    if (style.minValue != null) toast.binding.tvToast.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.minValue);
                    if (style.maxValue != null) toast.binding.tvToast.setTextColor(style.maxValue);
                    if (style.enabledFlag != null) toast.binding.tvToast.setTypeface(null, style.enabledFlag ? Typeface.BOLD : Typeface.NORMAL);
                    if (style.stepValue != null) toast.binding.scalableContent.setCardBackgroundColor(style.stepValue);
                }
                // The size is recomputed after the text and font change, then the window is kept
                // on screen.
                toast.updateLayoutSize();
                toast.clampToScreen();
                // WindowManager does not allow adding the same view twice, so the first show adds
                // it and registers it, and later shows only update its layout.
                if (!toast.isAttached()) {
                    com.bumptech.glide.c_2.limitObscuringOpacity(toast.context, toast.params);
                    toast.windowManager.addView(toast.binding.getRoot(), toast.params);
                    // OverlayManager gets a bounds supplier and an alpha setter under "toast"; the
                    // setter checks attachment again because the window may be gone when it is
                    // called.
                    OverlayManager.putEntry("toast",
                            () -> OverlayManager.computeWindowBounds(toast.context, toast.params),
                            alpha -> {
                                toast.params.alpha = alpha;
                                if (toast.isAttached()) toast.windowManager.updateViewLayout(toast.binding.getRoot(), toast.params);
                            }, toast.params.alpha);
                } else {
                    toast.windowManager.updateViewLayout(toast.binding.getRoot(), toast.params);
                }
                AnimationHelper.fadeIn(toast.binding.getRoot(), 150L);
                // defaultValue is used only when it is non-null and at least 0. For example, -1
                // gives 2000 ms, and 0 starts the fade straight after the fade-in is posted.
                long duration = style != null && style.defaultValue != null && style.defaultValue >= 0 ? style.defaultValue : 2000L;
                // After the delay a 150 ms fade-out runs, then FloatingToastDismisser in mode 0.
                toast.handler.postDelayed(() -> AnimationHelper.fadeOutWithAction(toast.binding.getRoot(), 150L,
                        new FloatingToastDismisser(toast, 0)), duration);
                return;
            }
            case 17: {
                // The agreement could not be loaded: the reason is shown and it cannot be accepted.
                ActivityUserAgreementBinding binding = (ActivityUserAgreementBinding) result;
                // The agreement button is left disabled here, unlike the successful load.
                binding.progressBar.setVisibility(View.GONE);
                binding.markdownContent.setText("用户协议加载失败：" + extra);
                binding.scrollView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * Each call inserts a new text view at index 0, so repeated failures stack their messages
     * above the content.
     */
    private void showError(LinearLayout content, NestedScrollView scrollView) {
        TextView text = new MaterialTextView(content.getContext());
        text.setText("加载失败: " + extra);
        content.addView(text, 0);
        scrollView.setVisibility(View.VISIBLE);
    }
}
