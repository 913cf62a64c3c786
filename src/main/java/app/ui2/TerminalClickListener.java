/*
 * Serves three terminal-screen buttons by mode: 0 closes the activity, 1 runs the typed command,
 * and any other value clears the result list.
 */
package app.ui2;

import android.view.View;

import app.ui3.TerminalResultAdapter;
import io.elmelix.mio.TerminalActivity;

import java.util.ArrayList;

public final class TerminalClickListener
    implements android.view.View.OnClickListener {
  public final TerminalActivity activity;

  public final int mode;

  public TerminalClickListener(TerminalActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    TerminalActivity activity = this.activity;
    switch (this.mode) {
      case 0:
        {
          int flags = TerminalActivity.NO_FLAGS;
          activity.finish();
          break;
        }
      case 1:
        {
          int flags = TerminalActivity.NO_FLAGS;
          activity.executeCommand();
          break;
        }
      default:
        {
          TerminalResultAdapter adapter = activity.resultAdapter;
          ArrayList results = adapter.results;
          // The size is read before clearing so the adapter can be told how many rows went,
          // starting at position 0; for example, 5 results give notifyItemRangeRemoved(0, 5).
          int count = results.size();
          results.clear();
          adapter.notifyItemRangeRemoved(0, count);
        }
    }
  }
}
