package com.lorberia.thrive.engine.domain.model

/**
 * State of a user rule; [status] is the value stored in userRules.
 */
enum class RuleStatus(val status: String) {
    ONGOING("ongoing"),
    COMPLETED("completed"),
    CANCELLED("cancelled")
}
