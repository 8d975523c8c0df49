package com.lorberia.thrive.events;

/**
 * Asks the host to dim (or undim) everything around a playing page.
 */
public class DimEvent {

    private final boolean isDim;

    public DimEvent(boolean isDim) {
        this.isDim = isDim;
    }

    public boolean isDim() {
        return isDim;
    }
}
