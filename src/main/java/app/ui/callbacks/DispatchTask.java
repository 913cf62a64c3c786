/*
 * Runs one of many small, unrelated jobs, picked by taskId when the task runs, on a target object
 * whose type depends on that id. Most ids update views or request layout. Others run a blocking
 * HTTP call that reports through callbacks, parse crash logs from the cache and hand them to the
 * UI thread, load a profile, hash the APK, shake a card, or work out opacities for overlapping
 * overlays. The default branch samples click rates and posts a follow-up every 100 ms while its
 * injector is ready. The id and the target's runtime type must agree, or the cast in the chosen
 * branch throws ClassCastException.
 */
package app.ui.callbacks;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.motion.MaterialBackOrchestrator;

import io.github.rosemoe.sora.widget.component.EditorAutoCompletion;
import io.github.rosemoe.sora.widget.component.EditorDiagnosticTooltipWindow;
import io.github.rosemoe.sora.widget.component.EditorTextActionWindow;
import io.elmelix.mio.CrashLogActivity;
import io.elmelix.mio.CreatePostActivity;
import io.elmelix.mio.ImportBackupActivity;
import io.elmelix.mio.VisualEditorEventActivity;
import io.elmelix.mio.app.Mio;
import io.elmelix.mio.bean.CrashLogEntry;
import io.elmelix.mio.databinding.FloatingWindowCpsIndicatorBinding;
import io.elmelix.mio.navigation.ForumFragment;
import io.elmelix.mio.navigation.ForumPostsFragment;
import io.elmelix.mio.tile.ImePickerActivity;
import io.elmelix.mio.utils.ApkIntegrity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.action.Profile;
import app.floating.FloatingBall;
import app.floating.FloatingMcidPanel;
import app.floating.FloatSetting;
import app.floating.OverlayManager;
import indicator.ConditionBox;
import app.injector.CpsTrackingInjector;
import app.log.AppLogger;
import app.net.HttpTask;
import app.net.ResponseCallback;
import app.service.ServiceRef;
import app.ui2.ActivityUiTask;
import app.ui2.LogFileFilter;
import app.ui2.ViewAnimations;

public final class DispatchTask implements Runnable {
   /**
    * Selects the branch in run and is fixed at construction; ids 0 to 24 have their own cases and
    * every other value falls through to the click-rate branch.
    */
   public final int taskId;
   /**
    * Object the chosen branch casts and acts on; case 23 expects a ServiceRef and unwraps its
    * target, while the others cast this reference directly.
    */
   public final Object target;

   public DispatchTask(int index, Object target) {
      this.taskId = index;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.taskId) {
         case 0:
            ((ForumFragment)this.target).showEmptyState();
            break;
         case 1: {
            ForumPostsFragment fragment = (ForumPostsFragment)this.target;
            // Items already loaded stay on screen, and only an empty list switches to the error
            // pane, so exactly one of the four panes is left visible.
            if (fragment.adapter.posts.size() > 0) {
               fragment.showContent();
            } else {
               fragment.binding.layoutLoading.setVisibility(View.GONE);
               fragment.binding.layoutEmpty.setVisibility(View.GONE);
               fragment.binding.layoutError.setVisibility(View.VISIBLE);
               fragment.binding.recyclerView.setVisibility(View.GONE);
            }
            break;
         }
         case 2:
            // The carousel goes on toward its target index: refresh re-runs its item update.
            ((Carousel)this.target).refresh();
            break;
         case 3:
            // The transitioning views are hidden until the transition shows them.
            for (Object view : (ArrayList)this.target) ((View)view).setVisibility(View.INVISIBLE);
            break;
         case 4:
            // Restores the fragment view's saved state: package-private in the fragment library,
            // which runs it itself; no app code posts this id.
            break;
         case 5:
            ((View)this.target).requestLayout();
            break;
         case 6:
            // The button's optical centre padding is applied again on the next layout.
            ((MaterialButton)this.target).requestLayout();
            break;
         case 7:
            // The keylines are worked out again on the next layout.
            ((CarouselLayoutManager)this.target).requestLayout();
            break;
         case 8:
            ((MaterialBackOrchestrator)this.target).startListeningForBackCallbacksWithPriorityOverlay();
            break;
         case 9: {
            int ignored = ImePickerActivity.DEFAULT_VALUE;
            ImePickerActivity activity = (ImePickerActivity)this.target;
            // A task that runs after the activity has already closed does nothing, and the warning
            // is logged only when finish is actually called here.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
               AppLogger.warn("ImePickerActivity", "picker lifetime exceeded, finishing");
               activity.finish();
            }
            break;
         }
         case 10:
            // Ends the completion window's loading state: the thread's outer window is not public
            // in the editor library, which runs it itself; no app code posts this id.
            break;
         case 11:
            // Shows the diagnostic at the hovered position: protected in the editor library, which
            // runs it itself; no app code posts this id.
            break;
         case 12:
            ((EditorTextActionWindow)this.target).displayWindow();
            break;
         case 13: {
            HttpTask task = (HttpTask)this.target;
            Response response = null;

            // The outer block clears currentCall and rethrows whatever escapes the inner handler,
            // such as an Error or an exception thrown by onError itself.
            try {
               try {
                  Request request = task.buildRequest();
                  Call call = task.client.newCall(request);
                  AtomicReference currentCall = task.currentCall;
                  // The in-flight call is published in the task's shared AtomicReference for as
                  // long as execute blocks this thread.
                  currentCall.set(call);
                  // execute is synchronous, so the thread running this task waits for the whole
                  // exchange.
                  response = call.execute();

                  try {
                     // OkHttp counts status 200 to 299 as successful; other codes go to onError
                     // with the status code and reason phrase.
                     if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        String string;
                        if (body != null) {
                           string = body.string();
                        } else {
                           string = null;
                        }

                        // A missing body becomes "", so onSuccess never receives a null string.
                        if (string == null) {
                           string = "";
                        }

                        ResponseCallback onSuccess = task.onSuccess;
                        if (onSuccess != null) {
                           // Callbacks run on whatever thread runs this task, not necessarily the
                           // UI thread.
                           onSuccess.invoke(Integer.valueOf(response.code()), string);
                        }
                     } else {
                        ResponseCallback onError = task.onError;
                        if (onError != null) {
                           onError.invoke(Integer.valueOf(response.code()), response.message());
                        }
                     }
                  } finally {
                     // Closing in finally releases the response even when a callback throws; that
                     // exception then reaches the catch below, so onError is also invoked.
                     response.close();
                  }

                  currentCall.set(null);
               } catch (Exception e) {
                  ResponseCallback onError = task.onError;
                  if (onError != null) {
                     Integer code = -1;
                     String message = e.getMessage();
                     if (message == null) {
                        message = "Unknown error";
                     }

                     onError.invoke(code, message);
                  }
               }
            } catch (Throwable t) {
               task.currentCall.set(null);
               throw t;
            }

            task.currentCall.set(null);
            break;
         }
         case 14: {
            int ignored = CrashLogActivity.defaultFlag;
            CrashLogActivity activity = (CrashLogActivity)this.target;
            ArrayList crashLogs = new ArrayList<>();
            // Lists files in the cache's "crash" directory that LogFileFilter(0) accepts;
            // listFiles returns null when the directory is missing or cannot be read.
            File[] files = new File(activity.getCacheDir(), "crash").listFiles(new LogFileFilter(0));
            if (files != null && files.length > 0) {
               // Files are ordered by KindComparator(14) before parsing, and the entries keep that
               // order.
               Arrays.sort(files, new androidx.constraintlayout.core.utils.KindComparator(14));
               for (File file : files) {
                  CrashLogEntry entry;
                  // Unreadable files are skipped.
                  try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                     StringBuilder builder = new StringBuilder();
                     while (true) {
                        // readLine strips line endings and each line is rejoined with "\n", so
                        // CRLF files are normalised and non-empty content ends with a newline.
                        String line = reader.readLine();
                        if (line == null) {
                           break;
                        }
                        builder.append(line);
                        builder.append("\n");
                     }
                     String content = builder.toString();
                     String[] lines = content.split("\n");
                     String crashTime = "";
                     String summary = "";
                     for (int i = 0; i < lines.length; i++) {
                        String line = lines[i];
                        // "Crash Time: " is 12 characters, so substring(12) keeps the rest; if
                        // several lines match, the last one wins.
                        if (line.startsWith("Crash Time: ")) {
                           crashTime = line.substring(12).trim();
                        } else if (line.trim().equals("Crash Stack Trace:")) {
                           // The summary is the first trace line, plus the following "at" frame if present.
                           int next = i + 1;
                           if (next < lines.length) {
                              // Given "Crash Stack Trace:", then "java.lang.NullPointerException",
                              // then "  at a.b.C.run(C.java:5)", the summary becomes
                              // "java.lang.NullPointerException at a.b.C.run(C.java:5)"; a blank
                              // line after the heading leaves the summary unchanged.
                              String first = lines[next].trim();
                              if (!first.isEmpty()) {
                                 int afterNext = i + 2;
                                 if (afterNext < lines.length) {
                                    String second = lines[afterNext].trim();
                                    if (second.startsWith("at ")) {
                                       first = first + " " + second;
                                    }
                                 }
                                 summary = first;
                              }
                           }
                        }
                     }
                     // crashTime and summary stay "" when their markers are absent, while content
                     // always holds the full file text.
                     entry = new CrashLogEntry(file, crashTime, summary, content);
                  } catch (IOException e) {
                     entry = null;
                  }
                  if (entry != null) {
                     crashLogs.add(entry);
                  }
               }
            }
            // The list goes back to the UI thread wrapped with id 18 even when it is empty, so the
            // screen also gets a result when no logs exist.
            activity.runOnUiThread(new DispatchRunnable(18, activity, crashLogs));
            break;
         }
         case 15: {
            int ignored = CreatePostActivity.NONE;
            ((CreatePostActivity)this.target).showSection();
            break;
         }
         case 16: {
            int ignored = ImportBackupActivity.defaultCode;
            ImportBackupActivity activity = (ImportBackupActivity)this.target;
            // A duration of 0 is Toast.LENGTH_SHORT, and the message is a fixed text.
            Toast.makeText(activity, "注册表未初始化", 0).show();
            break;
         }
         case 17: {
            final ConditionBox conditionBox = (ConditionBox)this.target;
            final OvershootInterpolator overshootInterpolator = ViewAnimations.overshootInterpolator;
            final Property translationX = View.TRANSLATION_X;
            final MaterialCardView content = conditionBox.content.cpsCard;
            final float[] array;
            (array = new float[8])[0] = 0.0f;
            array[1] = ViewAnimations.dpToPx(content, 8);
            array[2] = -ViewAnimations.dpToPx(content, 8);
            array[3] = ViewAnimations.dpToPx(content, 5);
            array[4] = -ViewAnimations.dpToPx(content, 5);
            array[5] = ViewAnimations.dpToPx(content, 2);
            array[6] = -ViewAnimations.dpToPx(content, 2);
            array[7] = 0.0f;
            final ObjectAnimator animator = ObjectAnimator.ofFloat((Object)content, translationX, array);
            // Eight values make seven segments, so each swing lasts about 57 ms of the 400 ms.
            animator.setDuration(400L);
            animator.setInterpolator(ViewAnimations.accelerateDecelerateInterpolator);
            animator.start();
            break;
         }
         case 18: {
            VisualEditorEventActivity activity = (VisualEditorEventActivity)this.target;
            // The profile is loaded on the thread running this task, and only the result is posted
            // to the UI thread through ActivityUiTask(0).
            final Profile profile = activity.configStore.loadProfile(activity.packageName);
            activity.runOnUiThread(new ActivityUiTask(0, activity, profile));
            break;
         }
         case 19: {
            Mio mio = Mio.INSTANCE;
            Mio context = (Mio)this.target;

            try {
               // sourceDir is the filesystem path of the installed base APK, which both hashing
               // calls read.
               String sourceDir = context.getApplicationInfo().sourceDir;
               String integrityHash = ApkIntegrity.apkIntegrityHash(sourceDir);
               AppLogger.debug("Mio", "APK integrity: " + integrityHash + "");
               ApkIntegrity.dexIntegrityHashList(sourceDir);
            } catch (Exception e) {
               okio.a_2.ƈнŎśȿ(e, new StringBuilder("compute integrity hashes failed: "), "Mio");
            }
            break;
         }
         case 20: {
            ArrayList windowInfos = new ArrayList();
            ((FloatingBallWindow)this.target).fillList(windowInfos);
            break;
         }
         case 21:
            ((List)this.target).clear();
            break;
         case 22:
            ((FloatingBall)this.target).keepInBounds();
            break;
         case 23:
            // The panel arrives wrapped in a ServiceRef and is unwrapped before the filter is
            // applied.
            FloatingMcidPanel.applyFilter((FloatingMcidPanel)((ServiceRef)this.target).target);
            break;
         case 24: {
            OverlayManager opacity = (OverlayManager)this.target;
            ArrayList targets;
            // The list is copied under its own lock, so the rest of the work runs without holding
            // it and is not affected by later changes to the list.
            synchronized ((ArrayList)opacity.secondary) {
               targets = new ArrayList<>((ArrayList)opacity.secondary);
            }
            if (!targets.isEmpty()) {
               // bounds runs parallel to targets: index i holds the rectangle of targets[i], or
               // null when that rectangle is empty or its provider threw.
               ArrayList bounds = new ArrayList<>(targets.size());
               for (FloatSetting entry : (ArrayList<FloatSetting>)targets) {
                  try {
                     Rect rect = entry.boundsProvider.get();
                     if (rect.isEmpty()) {
                        rect = null;
                     }
                     bounds.add(rect);
                  } catch (Exception e) {
                     bounds.add(null);
                  }
               }
               for (int i = 0; i < targets.size(); i++) {
                  Rect rect = (Rect)bounds.get(i);
                  FloatSetting entry = (FloatSetting)targets.get(i);
                  float alpha;
                  if (rect == null) {
                     // An overlay without usable bounds keeps its initialValue unchanged.
                     alpha = entry.initialValue;
                  } else {
                     // Probe the horizontal edges of all overlays that fall inside this one.
                     ArrayList probes = new ArrayList<>();
                     for (Rect other : (ArrayList<Rect>)bounds) {
                        if (other != null && !other.isEmpty()) {
                           int left = other.left;
                           if (left >= rect.left && left <= rect.right) {
                              probes.add(Long.valueOf(left));
                           }
                           int right = other.right;
                           if (right >= rect.left && right <= rect.right) {
                              probes.add(Long.valueOf(right));
                           }
                        }
                     }
                     if (probes.isEmpty()) {
                        probes.add(Long.valueOf(rect.centerX()));
                     }
                     // Find the deepest vertical stack of overlays at any probe position.
                     int maxDepth = 1;
                     for (Long probe : (ArrayList<Long>)probes) {
                        long x = probe;
                        ArrayList spans = new ArrayList<>();
                        for (Rect other : (ArrayList<Rect>)bounds) {
                           // Both edges are inclusive, so an overlay whose edge sits exactly on
                           // the probe counts as present there.
                           if (other != null && !other.isEmpty()
                                   && (x >= other.left && x <= other.right)) {
                              spans.add(new long[]{other.top, other.bottom});
                           }
                        }
                        spans.sort(new androidx.constraintlayout.core.utils.KindComparator(15));
                        int size = spans.size();
                        int start = 0;
                        while (start < size) {
                           long top = ((long[])spans.get(start))[0];
                           start++;
                           int depth = 0;
                           // depth counts every span, this one included, that covers the top of
                           // the span at start. For spans {0,100}, {50,150} and {60,70}, the span
                           // {60,70} gives a depth of 3.
                           for (int j = 0; j < size; j++) {
                              long[] span = (long[])spans.get(j);
                              // The test is half-open: a span covers the top only if it starts at
                              // or above it and ends strictly below it, so spans that merely touch
                              // do not stack.
                              if (span[0] <= top && span[1] > top) {
                                 depth++;
                              }
                           }
                           if (depth > maxDepth) {
                              maxDepth = depth;
                           }
                        }
                     }
                     alpha = entry.initialValue;
                     // Limit each layer so that the stacked layers together reach about 80% opacity.
                     if (maxDepth > 1) {
                        // For maxDepth 2 the cap is 1 - 0.2^(1/2) ≈ 0.553, and two layers then
                        // give 1 - (1 - 0.553)^2 = 0.8. For depth 3 it is about 0.415. The result
                        // is clamped to 0.05 to 0.8 and never rises above initialValue.
                        alpha = Math.min(alpha,
                                (float)Math.max(0.05, Math.min(0.8, 1.0 - Math.pow(0.2, 1.0 / maxDepth))));
                     }
                  }
                  // The listener is called the first time (lastValue starts as NaN) or when alpha
                  // moves by more than 0.002, and a failure is logged per entry without stopping
                  // the others.
                  if (Float.isNaN(entry.lastValue) || Math.abs(alpha - entry.lastValue) > 0.002F) {
                     entry.lastValue = alpha;
                     try {
                        entry.listener.onValueChanged(alpha);
                     } catch (Exception e) {
                        AppLogger.warn("PassThroughOpacity",
                                "apply alpha failed for " + entry.key + ": " + e.getMessage());
                     }
                  }
               }
            }
            break;
         }
         default: {
            CpsTrackingInjector injector = (CpsTrackingInjector)this.target;
            // When the injector is not ready, nothing is computed or posted, so the 100 ms cycle
            // stops.
            if (injector.ready) {
               long earliest = System.nanoTime();
               // The one-second window is measured on the System.nanoTime clock, which the sample
               // times must also use.
               long cutoff = earliest - 1000000000L;
               float cps = 0.0F;
               LinkedList timestamps = injector.timestamps;
               // Iteration and removal of stale samples happen while holding the list's lock.
               synchronized (timestamps) {
                  Iterator iterator = injector.timestamps.iterator();
                  long clicks = 0L;
                  long latest = 0L;

                  // Drop samples older than one second and sum the rest.
                  while (iterator.hasNext()) {
                     // Each sample is a pair: element 0 is its time in nanoseconds and element 1
                     // its click count.
                     long[] sample = (long[])iterator.next();
                     long time = sample[0];
                     if (time < cutoff) {
                        iterator.remove();
                        continue;
                     }

                     clicks += sample[1];
                     if (time < earliest) {
                        earliest = time;
                     }

                     if (time > latest) {
                        latest = time;
                     }
                  }

                  if (clicks != 0L) {
                     // Five clicks spread over 0.5 s give 10 cps. A span under 1 ms, as with a
                     // single sample, counts the clicks over the one-second window, so one click
                     // reads as 1 cps.
                     float span = (latest - earliest) / 1.0E9F;
                     if (span < 0.001F) {
                        cps = clicks;
                     } else {
                        cps = clicks / span;
                     }
                  }
               }

               // injector.cps holds the last displayed value, so the label is rewritten only when
               // a listener exists and the rate has changed.
               if (injector.listener != null && cps != injector.cps) {
                  injector.cps = cps;
                  AppLogger.debug("CpsTracker", "tick: cps=" + cps + "");
                  ConditionBox indicator = injector.listener.indicator;
                  // The rate is shown with one decimal place, for example 10 becomes "CPS: 10.0".
                  String text = String.format("CPS: %.1f", Float.valueOf(cps));
                  ((FloatingWindowCpsIndicatorBinding)indicator.content).tvCps.setText(text);
                  AppLogger.debug("FloatingCpsIndicator", "updateCps: ".concat(text));
               }

               // injector.pruner is posted on the injector's handler to run again after 100 ms.
               injector.handler.postDelayed(injector.pruner, 100L);
            }
         }
      }
   }
}
