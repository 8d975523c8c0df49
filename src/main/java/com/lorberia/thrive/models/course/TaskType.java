/*
 * Task kinds, with numbered article variants ARTICLE_1 through ARTICLE_9.
 */
package com.lorberia.thrive.models.course;

public enum TaskType {
    MEDITATION,
    QUIZ,
    ARTICLE,
    ARTICLE_1,
    ARTICLE_2,
    ARTICLE_3,
    ARTICLE_4,
    ARTICLE_5,
    ARTICLE_6,
    ARTICLE_7,
    ARTICLE_8,
    ARTICLE_9,
    RATING
}
