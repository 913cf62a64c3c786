/*
 * Two-value enum naming the key injector kinds, SHIZUKU and IME.
 */
package io.elmelix.mio.injector;

public enum KeyInjectorType {
  SHIZUKU,
  IME
}
