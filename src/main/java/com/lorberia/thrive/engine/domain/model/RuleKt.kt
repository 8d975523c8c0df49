/*
 * Tells whether a rule's expression contains the text $mod, in any letter case.
 */
@file:JvmName("RuleKt")

package com.lorberia.thrive.engine.domain.model

fun Rule.isRuleRelatedToMod(): Boolean {
    return this.expression.contains("\$mod", ignoreCase = true)
}
