/*
 * Runnable that calls exactly one ShizukuHelper.ShizukuCallback method, chosen by the code fixed
 * at construction; ShizukuHelper posts these to a main-looper Handler, so the chosen callback runs
 * on the main thread.
 */
package io.elmelix.mio.shizuku;

// code: 0 = denied, 1 = binder dead, 2 = ready, other = not available
public final class CallbackDispatcher implements Runnable {
  public final int code;
  public final ShizukuHelper.ShizukuCallback callback;

  public CallbackDispatcher(ShizukuHelper.ShizukuCallback callback, int code) {
    this.code = code;
    this.callback = callback;
  }

  @Override public final void run() {
    switch (code) {
      case 2: callback.onShizukuReady(); break;
      case 0: callback.onShizukuDenied(); break;
      case 1: callback.onBinderDead(); break;
      default: callback.onShizukuNotAvailable(); break;
    }
  }
}
