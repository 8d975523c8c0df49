/*
 * Six course item states, including locked, unlocked and playable.
 */
package com.lorberia.thrive.models.course;

public enum Status {
    TODO,
    INPROGRESS,
    COMPLETE,
    LOCKED,
    UNLOCKED,
    PLAYABLE
}
