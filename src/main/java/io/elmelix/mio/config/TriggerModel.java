/*
 * Names the three trigger models: button, switch and pressure plate.
 */
package io.elmelix.mio.config;

public enum TriggerModel {
    BUTTON,

    SWITCH,

    PRESSURE_PLATE,
    ;
}
