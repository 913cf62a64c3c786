/*
 * Checked exception that carries an int key code with its message; the message-only constructor
 * stores -1 as the code.
 */
package io.elmelix.mio.injector;

public class InjectionException extends Exception {
  private final int keyCode;

  public InjectionException(String message) {
    super(message);
    this.keyCode = -1;
  }

  public InjectionException(int keyCode, String message) {
    super(message);
    this.keyCode = keyCode;
  }

  public InjectionException(int keyCode, String message, Exception cause) {
    super(message, cause);
    this.keyCode = keyCode;
  }
}
