/*
 * Four question kinds: rating, multiple choice, input, fill blank.
 */
package com.lorberia.thrive.models.content;

public enum QuestionType {
    RATING,
    MULTI,
    INPUT,
    FILL_BLANK
}
