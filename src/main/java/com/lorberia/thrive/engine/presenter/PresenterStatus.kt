/*
 * Outcome a presenter reports: the interaction was shown or cancelled.
 */
package com.lorberia.thrive.engine.presenter

enum class PresenterStatus {
    SHOWN,
    CANCELLED
}
