/*
 * Runnable that calls the static ShellService.runTask() on whichever thread runs it.
 */
package io.elmelix.mio.shizuku;

public final class ShellServiceRunner implements Runnable {
  @Override public final void run() {
    ShellService.runTask();
  }
}
