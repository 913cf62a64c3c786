/*
 * Declares a frame that returns the frame of its caller.
 */
package stack;

public interface CallerFrame {
  CallerFrame getCallerFrame();
}
