/*
 * Runnable that serves two delayed jobs chosen by the selector, with target cast to the matching
 * class. Selector 0 shows the completion window only if the request is still current. Any other
 * selector loads a profile, waits until 500ms after startTime, and then posts a UI task with that
 * profile to the activity's UI thread.
 */
package io.github.rosemoe.sora.widget.component;

import app.action.Profile;
import app.ui2.ActivityUiTask2;
import io.elmelix.mio.VisualEditorActivity;

public final class DelayedUiRunnable
  implements Runnable
{
  public final Object target;
  public final long startTime;
  public final int selector;

  public DelayedUiRunnable(Object target, long startTime, int selector) {
      this.selector = selector;
      this.target = target;
      this.startTime = startTime;
  }

  @Override
  public final void run() {
      final int selector = this.selector;
      switch(selector){
      case 0:
          // The completion window shows only if no newer request came since this one.
          EditorAutoCompletion autoCompletion = (EditorAutoCompletion) this.target;
          // startTime here is the request stamp, compared exactly with the completion's latest
          // requestTime.
          if (autoCompletion.requestTime == startTime) autoCompletion.show();
    	  break;
    	  
      default:
          VisualEditorActivity activity = (VisualEditorActivity) this.target;
          // The profile is loaded before the wait, on whichever thread runs this runnable, so its
          // loading time counts toward the 500ms.
          Profile cfg = activity.configStore.setupList(activity.packageName);
          long elapsed = System.currentTimeMillis() - startTime;
          // Wait until at least 500ms have passed since startTime
          long remaining = Math.max(0, 500 - elapsed);
          // An interrupt just ends the wait early; the UI task is still posted.
          try { Thread.sleep(remaining); } catch (InterruptedException ignored) {}
          activity.runOnUiThread(new ActivityUiTask2(activity, cfg, 1));
    	  break;
      }
  }
}
