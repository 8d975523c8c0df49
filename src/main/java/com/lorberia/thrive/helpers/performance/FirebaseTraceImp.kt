/*
 * Wraps a Firebase Performance trace behind PerformanceTrace. build returns a new instance that
 * holds the key, and the Firebase trace is created only on the first start or stop.
 */
package com.lorberia.thrive.helpers.performance

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

/**
 *
 * Firebase performance trace implementation
 *
 */
class FirebaseTraceImp : PerformanceTrace {

    /**
     * start and stop must run only on instances from build, since this lazy block reads the
     * lateinit traceKey.
     */
    private val trace: Trace by lazy {
        val firebasePerformance = FirebasePerformance.getInstance()
        return@lazy firebasePerformance.newTrace(traceKey)
    }

    /**
     * Unique key for a performance trace
     */
    private lateinit var traceKey: String

    /**
     * Leaves this instance untouched, so one injected instance can create many separately keyed
     * traces.
     */
    override fun build(traceKey: String): FirebaseTraceImp {
        val performanceTrace = FirebaseTraceImp()
        performanceTrace.traceKey = traceKey
        return performanceTrace
    }

    override fun getKey(): String {
        return traceKey
    }

    override fun start() {
        trace.start()
    }

    override fun stop() {
        trace.stop()
    }

}
