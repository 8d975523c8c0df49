package com.lorberia.thrive.helpers.performance

/**
 * One type serves both as the factory (build) and as the trace it creates. A trace is expected to
 * be started before it is stopped.
 */
interface PerformanceTrace {

    /**
     * builds a new performance trace object
     *
     * @param traceKey key mapping any performance
     */
    fun build(traceKey: String): PerformanceTrace

    /**
     * returns the trace key identifying module
     */
    fun getKey(): String

    /**
     * starts the tracing
     */
    fun start()

    /**
     * Stops performance tracing for a launched {@link PerformanceTrace}
     */
    fun stop()
}
