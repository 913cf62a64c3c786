/*
 * Three-value enum of service states: READY, NO_SERVICE and NOT_READY.
 */
package io.elmelix.mio.injector;

public enum ServiceState {
  READY,
  NO_SERVICE,
  NOT_READY
}
