/*
 * Types a day's completion status as a string, inlined to the bare string where possible.
 */
package com.lorberia.thrive.domain.model.user

@JvmInline
value class DayCompletionStatusModel(val status:String)
