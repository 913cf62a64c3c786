package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import app.compile.CompileResult;

import com.google.android.material.textview.MaterialTextView;

import io.elmelix.mio.databinding.ActivityHelpBinding;
import io.elmelix.mio.databinding.ActivityOpenSourceLicenseBinding;
import io.elmelix.mio.databinding.ActivityPermissionGuideBinding;

import androidx.core.content.FileProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.elmelix.mio.CreatePostActivity;
import io.elmelix.mio.bean.ForumSection;
import io.elmelix.mio.databinding.ActivityCreateForumSectionBinding;
import io.elmelix.mio.databinding.ActivityUserAgreementBinding;
import io.elmelix.mio.navigation.CompileLogDialogFragment;
import io.elmelix.mio.navigation.CompileResultDialogFragment;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * UI-thread step after a background task; kind tells the callers apart: 6 shares the backup file
 * BackgroundTask wrote; 10, 13 and 14 show why the help, licence or permission page failed to load.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object result;

    public TaskRunnable(int kind, Object extra, Object target, Object result) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.result = result;
    }

    public TaskRunnable(Object target, Object extra, int kind, Object result) {
        this(kind, extra, target, result);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10:
                // The help page could not be loaded: the reason is shown in its place.
                showError(((ActivityHelpBinding) result).content, ((ActivityHelpBinding) result).scrollView);
                return;
            case 13:
                showError(((ActivityOpenSourceLicenseBinding) result).content, ((ActivityOpenSourceLicenseBinding) result).scrollView);
                return;
            case 14:
                showError(((ActivityPermissionGuideBinding) result).content, ((ActivityPermissionGuideBinding) result).scrollView);
                return;
            case 6: {
                Activity activity = (Activity) target;
                ArrayList skippedKeys = (ArrayList) extra;
                File file = (File) result;
                String msg = "已导出到 " + file.getName();
                if (!skippedKeys.isEmpty()) {
                    msg += "，跳过 " + skippedKeys.size() + " 项敏感数据";
                }
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/json");
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, "导出备份"));
                return;
            }
            case 7: {
                // The section could not be created: the submit button may be pressed again.
                ActivityCreateForumSectionBinding binding = (ActivityCreateForumSectionBinding) result;
                binding.btnSubmit.setEnabled(true);
                Toast.makeText((Activity) target, "网络异常：" + extra, Toast.LENGTH_SHORT).show();
                return;
            }
            case 8: {
                // The loaded sections replace the loading dialog with a list to pick one from.
                CreatePostActivity activity = (CreatePostActivity) target;
                ((AlertDialog) extra).dismiss();
                ArrayList sections = (ArrayList) result;
                int[] ids = new int[sections.size()];
                String[] names = new String[sections.size()];
                for (int i = 0; i < ids.length; i++) {
                    ForumSection section = (ForumSection) sections.get(i);
                    ids[i] = section.getId();
                    names[i] = section.getName();
                }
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
                Toast.makeText((Activity) target, ((JSONObject) result).optString("msg", "加载板块失败"), Toast.LENGTH_SHORT).show();
                return;
            }
            case 18: {
                // The package is built: the compile log closes and the package's report opens.
                CompileLogDialogFragment compileLog = (CompileLogDialogFragment) extra;
                if (compileLog.isAdded()) {
                    compileLog.dismissAllowingStateLoss();
                }
                CompileResultDialogFragment report = new CompileResultDialogFragment();
                report.setArguments(((CompileResult) result).report);
                report.show(((FragmentActivity) target).getSupportFragmentManager(), "compile_result");
                return;
            }
            case 17: {
                // The agreement could not be loaded: the reason is shown and it cannot be accepted.
                ActivityUserAgreementBinding binding = (ActivityUserAgreementBinding) result;
                binding.progressBar.setVisibility(View.GONE);
                binding.markdownContent.setText("用户协议加载失败：" + extra);
                binding.scrollView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    private void showError(LinearLayout content, NestedScrollView scrollView) {
        TextView text = new MaterialTextView(content.getContext());
        text.setText("加载失败: " + extra);
        content.addView(text, 0);
        scrollView.setVisibility(View.VISIBLE);
    }
}
