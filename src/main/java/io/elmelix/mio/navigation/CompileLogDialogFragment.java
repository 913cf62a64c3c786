/*
 * Dialog that shows a growing compile log. Lines from any thread are appended to logBuffer under
 * its lock, and flushLog moves them into the TextView once that view exists. appendLog posts a
 * CompileLogRunnable to the UI thread only while the fragment is attached, and flushLog posts
 * another one to the scroll view after copying the text.
 */
package io.elmelix.mio.navigation;

import app.ui.callbacks.CompileLogRunnable;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.elmelix.mio.R;

public class CompileLogDialogFragment extends DialogFragment {
  public TextView logView;
  public ScrollView logScrollView;
  public final StringBuilder logBuffer = new StringBuilder();

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    View dialogView = LayoutInflater.from(requireContext())
        .inflate(R.layout.dialog_compile_log, null);
    logView = dialogView.findViewById(R.id.tvCompileLog);
    logScrollView = dialogView.findViewById(R.id.svCompileLog);

    // Lines appended before the dialog existed are still buffered, so flushing here shows them at
    // once.
    flushLog();

    return new MaterialAlertDialogBuilder(requireContext())
        .setTitle("编译打包")
        .setView(dialogView)
        .create();
  }

  public void appendLog(String line) {
    synchronized (logBuffer) {
      logBuffer.append(line).append('\n');
    }
    if (isAdded()) {
      requireActivity().runOnUiThread(new CompileLogRunnable(this,1));
    }
  }

  public void flushLog() {
    // Until onCreateDialog sets logView, nothing is copied and text stays in the buffer.
    if (logView == null) return;
    synchronized (logBuffer) {
      if (logBuffer.length() > 0) {
        logView.append(logBuffer.toString());
        // The buffer is emptied inside the lock, so a line appended during the copy is neither
        // lost nor shown twice.
        logBuffer.setLength(0);
      }
    }
    if (logScrollView != null) {
      logScrollView.post(new CompileLogRunnable(this,0));
    }
  }
}
