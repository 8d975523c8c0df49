package com.lorberia.thrive.engine.common.logic

import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads a rule expression: a JSON condition in the style of a Mongo query over event records.
 *
 * - `{"<event>.<field>": {"<op>": operand, ...}}` with field count, lastOccurredAt or
 *   firstOccurredAt (a key without a known field means `<event>.count`), ops $eq $ne $gt $gte $lt
 *   $lte $in $nin $mod ([divisor, remainder]) $exists; a plain number means $eq.
 * - `{"$and": [...]}`, `{"$or": [...]}`, `{"$not": {...}}`; several keys in one object must all
 *   hold.
 *
 * Example: `{"$or": [{"meditation_complete.count": {"$gte": 3}},
 * {"article_complete.count": {"$mod": [5, 0]}}]}`.
 */
object ClauseParser {
    const val AND = "\$and"
    const val OR = "\$or"
    const val NOT = "\$not"
    const val EQ = "\$eq"
    const val NE = "\$ne"
    const val GT = "\$gt"
    const val GTE = "\$gte"
    const val LT = "\$lt"
    const val LTE = "\$lte"
    const val IN = "\$in"
    const val NIN = "\$nin"
    const val MOD = "\$mod"
    const val EXISTS = "\$exists"

    const val FIELD_COUNT = "count"
    const val FIELD_LAST_OCCURRED_AT = "lastOccurredAt"
    const val FIELD_FIRST_OCCURRED_AT = "firstOccurredAt"
    private val FIELDS = setOf(FIELD_COUNT, FIELD_LAST_OCCURRED_AT, FIELD_FIRST_OCCURRED_AT)
    private val OPERATORS = setOf(EQ, NE, GT, GTE, LT, LTE, IN, NIN, MOD, EXISTS)

    /**
     * The clause of [json], or null when it is blank. Malformed JSON or an unknown operator throws.
     */
    @JvmStatic
    fun parse(json: String): Clause? {
        if (json.isBlank()) return null
        return parseObject(JSONObject(json))
    }

    private fun parseObject(obj: JSONObject): Clause {
        val clauses = obj.keys().asSequence().map { key ->
            when (key) {
                AND -> AndClause(parseArray(obj.getJSONArray(key)))
                OR -> OrClause(parseArray(obj.getJSONArray(key)))
                NOT -> NotClause(parseObject(obj.getJSONObject(key)))
                else -> parseField(key, obj.get(key))
            }
        }.toList()
        return if (clauses.size == 1) clauses[0] else AndClause(clauses)
    }

    private fun parseArray(array: JSONArray): List<Clause> =
        (0 until array.length()).map { parseObject(array.getJSONObject(it)) }

    private fun parseField(key: String, condition: Any): Clause {
        val dot = key.lastIndexOf('.')
        val (eventName, field) = if (dot > 0 && key.substring(dot + 1) in FIELDS) {
            key.substring(0, dot) to key.substring(dot + 1)
        } else {
            key to FIELD_COUNT
        }
        if (condition !is JSONObject) return FieldClause(eventName, field, EQ, operand(condition))
        val clauses = condition.keys().asSequence().map { operator ->
            require(operator in OPERATORS) { "Unknown operator $operator" }
            FieldClause(eventName, field, operator, operand(condition.get(operator)))
        }.toList()
        return if (clauses.size == 1) clauses[0] else AndClause(clauses)
    }

    private fun operand(value: Any): Any? = when (value) {
        is JSONArray -> (0 until value.length()).map { value.get(it) }
        JSONObject.NULL -> null
        else -> value
    }
}
