/*
 * Four placement values for content, in declaration order.
 */
package com.lorberia.thrive.models.content;

public enum Direction {
    CENTER,
    LEFT,
    RIGHT,
    BOTTOM
}
