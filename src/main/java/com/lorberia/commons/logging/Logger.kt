/*
 * Wraps android.util.Log at info level behind the mutable LOG_ENABLED switch, which starts false,
 * so nothing prints until a caller enables it. The typed overloads print a value under a
 * caller-given tag. The tagless overloads instead prefix the message with the calling class and
 * method, read from a fresh stack trace.
 */
package com.lorberia.commons.logging

import android.util.Log

/**
 * Standard logging to help while troubleshooting.
 */
@Suppress("MemberVisibilityCanBePrivate")
object Logger {
    var LOG_ENABLED = false

    var LOG_TAG = "ZLogger"
    fun log(tag: String?, msg: String?) {
        if (!LOG_ENABLED || msg == null) return
        Log.i(tag, msg)
    }

    fun log(tag: String?, msg: Float) {
        if (!LOG_ENABLED) return
        Log.i(tag, msg.toString() + "")
    }

    fun log(tag: String?, msg: Boolean) {
        if (!LOG_ENABLED) return
        Log.i(tag, msg.toString() + "")
    }

    fun log(tag: String?, msg: Int) {
        if (!LOG_ENABLED) return
        Log.i(tag, msg.toString() + "")
    }

    fun log(msg: Any) {
        logStacktrace(msg)
    }

    fun log() {
        logStacktrace("")
    }

    private fun logStacktrace(msg: Any?) {
        if (LOG_ENABLED) {
            var methodName = ""
            var className  = ""
            try {
                val trace = Throwable().stackTrace
                // Index 0 is logStacktrace and index 1 is the log overload that called it, so
                // index 2 is the code that called log.
                val element = trace[2]
                methodName = element.methodName
                try {
                    className = element.className
                } catch (e: Exception) {
                    CrashLogger.logAndPrintException(e)
                }
            } catch (e: Exception) {
                CrashLogger.logAndPrintException(e)
            }
            // If reading the trace fails, both names stay empty and the line reads " - : msg".
            log(LOG_TAG, className + " - " + methodName + ": " + msg)
        }
    }
}
