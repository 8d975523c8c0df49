/*
 * Decides whether a rule's JSON criteria hold for a map of named event records. It parses the JSON
 * into a Clause with ClauseParser on every call, then evaluates that clause against the map. A
 * missing clause or any exception yields false.
 */
package com.lorberia.thrive.engine.common

import android.util.Log
import com.lorberia.thrive.engine.common.logic.Clause
import com.lorberia.thrive.engine.common.logic.ClauseParser
import com.lorberia.thrive.engine.domain.model.EventRecord

class RuleCriteria(private var json: String) {

    fun isMet(events: Map<String, EventRecord>): Boolean {
        // The one-argument form always logs the evaluation outcome.
        return isMet(events, true)
    }

    fun isMet(events: Map<String, EventRecord>, verbose: Boolean): Boolean {
        var isMet = false

        try {
            val clause: Clause? = ClauseParser.parse(json)

            // These two logs are written whatever the verbose flag says.
            Log.d(this::class.java.simpleName, "isMet: Clause = $json")
            Log.d(this::class.java.simpleName, "isMet: events = $events")

            if (clause != null) {
                isMet = clause.evaluate(events)
                if (verbose) Log.d(this::class.java.simpleName, "Criteria evaluated => $isMet")
            } else {
                if (verbose) Log.d(this::class.java.simpleName, "Criteria could not be evaluated: no clause found")
            }
        } catch (ex: Exception) {
            Log.d(this::class.java.simpleName, "Exception while evaluating interaction criteria")
            // Parse and evaluation failures both count as not met, so callers cannot tell an error
            // from a false result.
            isMet = false
        }

        return isMet
    }

}
