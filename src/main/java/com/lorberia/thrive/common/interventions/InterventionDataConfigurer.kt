/*
 * Loads the intervention list once from a bundled raw JSON resource and keeps it in one
 * process-wide instance. The first getInstance call builds that instance, and its init block reads
 * and parses the resource with Moshi. Later calls return the same instance and ignore the context
 * they pass. If reading or parsing throws, the error is logged and interventionDataList stays
 * null.
 */
package com.lorberia.thrive.common.interventions

import android.content.Context
import android.util.Log
import com.lorberia.thrive.R
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.models.InterventionData
import com.squareup.moshi.Types
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Object hold intervention data list
 */

class InterventionDataConfigurer private constructor(private val context: Context) {
    val converter = MoshiConverter.getInstance()
    /**
     * Stays null until parsing succeeds, and only this class can set it, so callers must handle
     * null.
     */
    var interventionDataList: ArrayList<InterventionData>? = null
        private set

    companion object {
        @JvmStatic
        private var interventionDataConfigurer: InterventionDataConfigurer? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): InterventionDataConfigurer {
            if (interventionDataConfigurer == null) {
                interventionDataConfigurer = InterventionDataConfigurer(context)
            }
            return interventionDataConfigurer!!
        }
    }

    init {
        readFileAndInitInterventionList(context)
    }

    private fun readFileAndInitInterventionList(context: Context) {
        try {
            val inputStream = context.resources.openRawResource(R.raw.interventiondata)
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            // Moshi gets an ArrayList-of-InterventionData type. A JSON null literal makes
            // requireNotNull throw, and the catch below logs that.
            interventionDataList = requireNotNull(converter.moshi.adapter<Any>(Types.newParameterizedType(ArrayList::class.java, InterventionData::class.java)).fromJson(bufferedReader.readText())) as ArrayList<InterventionData>
            bufferedReader.close()
        } catch (e: Exception) {
            Log.e("InterventionDataConfigurer", "Failed to read intervention data", e)
        }
    }
}
