/*
 * Dialog that summarizes a finished compile. It reads the output path, check flag and metadata
 * strings from the fragment arguments, measures the file on disk, and builds one text block from
 * them. Missing or empty strings appear as "-". The Share button passes the File to a
 * MultiActionClickListener with action code 0.
 */
package io.elmelix.mio.navigation;

import app.ui.callbacks.MultiActionClickListener;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.elmelix.mio.R;

import java.io.File;
import java.util.Locale;

public class CompileResultDialogFragment extends DialogFragment {
  /**
   * Returns "-" when args is null, the key is absent or the stored string is empty; otherwise it
   * returns the stored string.
   */
  public static String getStringOrDash(@Nullable Bundle args, String key) {
    String val = args != null ? args.getString(key, "") : "";
    return (val != null && !val.isEmpty()) ? val : "-";
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Bundle arguments = getArguments();
    View dialogView = LayoutInflater.from(requireContext())
        .inflate(R.layout.dialog_compile_result, null);
    TextView tvResult = dialogView.findViewById(R.id.tvCompileResult);

    String filePath = arguments != null ? arguments.getString("file_path", "") : "";
    File file = new File(filePath);
    // A missing file, including the empty path used when no arguments exist, gets size 0 and
    // prints as "0 B".
    long fileSize = file.exists() ? file.length() : 0;
    String sizeStr;
    // Binary units. For example, 1536 bytes fails < 1024, passes < 1048576, and prints as "1.50
    // KB". Locale.US keeps the decimal separator a dot.
    if (fileSize < 1024) sizeStr = fileSize + " B";
    else if (fileSize < 1024 * 1024)
      sizeStr = String.format(Locale.US, "%.2f KB", fileSize / 1024.0);
    else sizeStr = String.format(Locale.US, "%.2f MB", fileSize / (1024.0 * 1024.0));

    boolean selfOk = arguments != null && arguments.getBoolean("self_check", false);

    String resultText = "文件: " + file.getName() +
        "\n路径: " + filePath +
        "\n大小: " + sizeStr +
        "\n自校验: " + (selfOk ? "通过 (CRC32 + 签名 + 指纹)" : "未通过") +
        "\n\nSHA-256: " + getStringOrDash(arguments, "file_sha") +
        "\n签名哈希: " + getStringOrDash(arguments, "sig_sha") +
        "\n公钥指纹: " + getStringOrDash(arguments, "fingerprint") +
        "\n\n包名: " + getStringOrDash(arguments, "package") +
        "\n版本: " + getStringOrDash(arguments, "version_name") +
        " (" + (arguments != null ? arguments.getInt("version_code") : 0) + ")" +
        "\n最小引擎: v" + (arguments != null ? arguments.getInt("min_engine") : 1);

    tvResult.setText(resultText);

    return new MaterialAlertDialogBuilder(requireContext())
        .setTitle("编译打包完成")
        .setView(dialogView)
        .setPositiveButton("分享", new MultiActionClickListener(0,this,file))
        .setNegativeButton("关闭", null)
        .create();
  }
}
