package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import io.elmelix.mio.databinding.ActivityUserAgreementBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * UI-thread step after a background task; kind tells the callers apart: 6 shares the backup file
 * BackgroundTask wrote.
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
}
