/*
 * Fetches every rule in the "rules" collection through the base fetch-all call. It converts the
 * result into a List<Rule> using the parser and a TypeToken, and delivers it through a Task that
 * is returned before the fetch completes.
 */
package com.lorberia.thrive.engine.data.repository

import com.google.gson.reflect.TypeToken
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.engine.common.FirebaseBaseRepositoryV2
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.data.entity.RuleEntity
import com.lorberia.thrive.engine.domain.model.Rule
import com.lorberia.thrive.engine.domain.repository.IRuleRepository
import javax.inject.Inject

class RuleRepository @Inject constructor() : FirebaseBaseRepositoryV2<RuleEntity>(), IRuleRepository {
    override val collectionRef: String = "rules"
    /**
     * Created once at construction, so every call shares this one parser.
     */
    override val firebaseResponseParser: FirebaseResponseParser<RuleEntity> =
        FirebaseResponseParser(RuleEntity::class.java)

    override fun get(): Task<List<Rule>> {
        val task = Task<List<Rule>>()
        // Success is forwarded without an emptiness check, so whatever list the parser builds,
        // even an empty one, is delivered; errors pass through unchanged.
        super.firebaseGetAll()
            .addOnSuccessListener {
                task.onSuccess(
                    firebaseResponseParser.listConversion(
                        it,
                        object : TypeToken<List<Rule>>() {}.type
                    )
                )
            }.addOnFailureListener { task.onError(it) }

        return task
    }
}
