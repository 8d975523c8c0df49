package com.lorberia.thrive.helpers;

/**
 * Device events InterventionManager reacts to.
 */
public enum DeviceEvents {
    SCREEN_ON,
    SCREEN_OFF,
    INTERVAL,
    INTERVENE
}
