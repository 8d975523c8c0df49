/*
 * Two progress states, STARTED and COMPLETED, in declaration order.
 */
package com.lorberia.thrive.models.course;

public enum Progress {
    STARTED,
    COMPLETED
}
