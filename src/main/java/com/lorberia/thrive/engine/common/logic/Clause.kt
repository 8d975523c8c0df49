package com.lorberia.thrive.engine.common.logic

import com.lorberia.thrive.engine.domain.model.EventRecord

/**
 * A condition over a user's event records, keyed by event name.
 */
interface Clause {
    fun evaluate(events: Map<String, EventRecord>): Boolean
}

/** True when every clause holds (an empty list holds). */
class AndClause(private val clauses: List<Clause>) : Clause {
    override fun evaluate(events: Map<String, EventRecord>) = clauses.all { it.evaluate(events) }
}

/** True when at least one clause holds. */
class OrClause(private val clauses: List<Clause>) : Clause {
    override fun evaluate(events: Map<String, EventRecord>) = clauses.any { it.evaluate(events) }
}

class NotClause(private val clause: Clause) : Clause {
    override fun evaluate(events: Map<String, EventRecord>) = !clause.evaluate(events)
}

/**
 * One operator applied to one field of one event's record, e.g. meditation_complete.count $gte 3.
 * A missing record has no fields: only $ne, $nin and $exists:false hold for it.
 */
class FieldClause(
    private val eventName: String,
    private val field: String,
    private val operator: String,
    private val operand: Any?
) : Clause {

    override fun evaluate(events: Map<String, EventRecord>): Boolean {
        val value = events[eventName]?.let { valueOf(it) }
        if (operator == ClauseParser.EXISTS) return (value != null) == operand as Boolean
        if (value == null) return operator == ClauseParser.NE || operator == ClauseParser.NIN
        return when (operator) {
            ClauseParser.EQ -> value == number(operand)
            ClauseParser.NE -> value != number(operand)
            ClauseParser.GT -> value > number(operand)
            ClauseParser.GTE -> value >= number(operand)
            ClauseParser.LT -> value < number(operand)
            ClauseParser.LTE -> value <= number(operand)
            ClauseParser.IN -> (operand as List<*>).any { value == number(it) }
            ClauseParser.NIN -> (operand as List<*>).none { value == number(it) }
            ClauseParser.MOD -> {
                // [divisor, remainder]: e.g. [3, 0] holds on every third occurrence.
                val args = operand as List<*>
                val divisor = number(args[0]).toLong()
                divisor != 0L && value.toLong() % divisor == number(args[1]).toLong()
            }
            else -> throw IllegalArgumentException("Unknown operator $operator")
        }
    }

    private fun valueOf(record: EventRecord): Double = when (field) {
        ClauseParser.FIELD_COUNT -> record.count.toDouble()
        ClauseParser.FIELD_LAST_OCCURRED_AT -> record.lastOccurredAt.toDouble()
        ClauseParser.FIELD_FIRST_OCCURRED_AT -> record.firstOccurredAt.toDouble()
        else -> throw IllegalArgumentException("Unknown field $field")
    }

    private fun number(value: Any?): Double = (value as Number).toDouble()
}
