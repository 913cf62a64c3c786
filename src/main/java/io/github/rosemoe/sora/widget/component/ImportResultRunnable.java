/*
 * Runnable with two jobs chosen by the selector, which is the constructor's last argument.
 * Selector 0 scrolls a DefaultCompletionLayout list using the two stored ints. Any other selector
 * shows an import-result dialog on an ImportBackupActivity, reporting total as the restored count
 * and breakAfterLock as the skipped count.
 */
package io.github.rosemoe.sora.widget.component;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.elmelix.mio.ImportBackupActivity;

public final class ImportResultRunnable
  implements Runnable
{
  public final Object target;
  public ImportResultRunnable(Object target, int total, int breakAfterLock, int uncaughtException){
      this.selector = uncaughtException;
      this.target = target;
      this.total = total;
      this.breakAfterLock = breakAfterLock;
  }
  public final int selector;
  public final int total;
public final int breakAfterLock;

  @Override
  public final void run() {
	  int total = this.total;
	  int total2 = this.breakAfterLock;
      Object target = this.target;
      final int selector = this.selector;
      switch(selector){
      case 0:
    	  ((DefaultCompletionLayout) target).ensureListPositionVisible(total, total2);
    	  break;
      default:
          int defaultCode = ImportBackupActivity.defaultCode;
          ImportBackupActivity activity = (ImportBackupActivity) target;
          String msg = "导入完成。共恢复 " + total + " 项";
          // The skipped clause is added only for a positive count, so total 12 with breakAfterLock
          // 0 shows just the restored count.
          if (total2 > 0) msg += "，跳过 " + total2 + " 项未知数据。";
          // The null button listener means the button only closes the dialog.
          new MaterialAlertDialogBuilder(activity)
                  .setTitle("导入结果")
                  .setMessage(msg)
                  .setPositiveButton("确定", null)
                  .show();
    	  break;
      }
  }
}
