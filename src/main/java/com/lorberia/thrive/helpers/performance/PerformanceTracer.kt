package com.lorberia.thrive.helpers.performance

import android.util.ArrayMap
import javax.inject.Inject

/**
 * Represents app performance tracer object involved in tracing different modules
 */
class PerformanceTracer @Inject constructor(
    private val performanceTrace: PerformanceTrace,
    private val isPerformanceToBeTraced: () -> (Boolean)
) {

    /**
     * Map to store performance traces currently being performed.
     */
    private val traceMap = ArrayMap<String, PerformanceTrace>()

    /**
     * Start the trace mapped by the provided key.
     *
     * @param key Any key mapping performace trace.
     * @return Boolean representing trace successfully initiated. False if performance tracing is disabled.
     */
    fun startTrace(key: String): Boolean {
        // When tracing is disabled, no trace is built or recorded.
        if (!isPerformanceToBeTraced()) return false
        val trace = performanceTrace.build(key)
        // Starting a key that is already running replaces the earlier trace in the map, and that
        // earlier trace is then never stopped here.
        traceMap[key] = trace
        trace.start()
        return true
    }

    /**
     * Stop the trace mapped by the provided key.
     *
     * @param key Any key mapping performace trace.
     * @return Boolean representing trace successfully completed. False if called in invalid sequence.
     */
    fun stopTrace(key: String): Boolean {
        // The flag is checked again, so if it turns off between start and stop, the trace stays in
        // the map.
        if (!isPerformanceToBeTraced()) return false
        // An unknown key, or a second stop for the same key, returns false.
        val trace = traceMap[key]
        trace?.apply {
            trace.stop()
            traceMap.remove(key)
            return true
        }
        return false
    }

    /**
     * App Module specific trace key defined as companion object.
     * Using these key in startTrace() & stopTrace().
     */
    companion object {
        const val APP_ACCOUNT_TRACE = "app_account_loading"
        const val APP_FOREST_TRACE = "app_forest_loading"
        const val APP_HOME_TRACE = "app_home_loading"
        const val APP_SPLASH_TRACE = "app_splash_loading"
    }

}
