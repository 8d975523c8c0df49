package com.lorberia.thrive.models;

/**
 * An intervention offered in the intervention settings (read from the interventiondata raw
 * resource).
 */
public class InterventionData {
    private String name;
    private String description;
    private int viewType;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /** The row type of this intervention in the settings list. */
    public int getViewType() {
        return viewType;
    }
}
