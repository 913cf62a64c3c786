/*
 * Runs the terminal command when the keyboard's send action fires and returns true to consume it;
 * any other editor action returns false, so default handling still applies.
 */
package app.ui2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.elmelix.mio.TerminalActivity;

public final class TerminalEditorActionListener implements TextView.OnEditorActionListener {
  public final TerminalActivity activity;

  public TerminalEditorActionListener(TerminalActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    int flags = TerminalActivity.NO_FLAGS;
    TerminalActivity activity = this.activity;
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      activity.executeCommand();
      return true;
    }
    activity.getClass();
    return false;
  }
}
