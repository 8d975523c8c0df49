/*
 * Loads interaction templates from the "templates" collection. get turns the base fetch-all result
 * into a list through the parser, and getById turns a single fetched result into one
 * InteractionTemplate with the shared MoshiConverter. Both return a Task right away and complete
 * it from a listener.
 */
package com.lorberia.thrive.engine.data.repository

import com.google.gson.reflect.TypeToken
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.engine.common.FirebaseBaseRepositoryV2
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.data.entity.InteractionTemplateEntity
import com.lorberia.thrive.engine.domain.model.InteractionTemplate
import com.lorberia.thrive.engine.domain.repository.IInteractionTemplateRepository
import javax.inject.Inject

class InteractionTemplateRepository @Inject constructor() : FirebaseBaseRepositoryV2<InteractionTemplateEntity>(), IInteractionTemplateRepository {
    override val collectionRef: String  = "templates"
    /**
     * Recomputed on every access, so each call builds a fresh parser.
     */
    override val firebaseResponseParser : FirebaseResponseParser<InteractionTemplateEntity>
            get() = FirebaseResponseParser(InteractionTemplateEntity::class.java)

    override fun get(): Task<List<InteractionTemplate>> {
        val task = Task<List<InteractionTemplate>>()
        super.firebaseGetAll()
            .addOnSuccessListener {
                task.onSuccess(
                    firebaseResponseParser.listConversion(
                        it,
                        object : TypeToken<List<InteractionTemplate>>() {}.type
                    )
                )
            }.addOnFailureListener { task.onError(it) }

        return task
    }

    override fun getById(id : String): Task<InteractionTemplate> {
        val task = Task<InteractionTemplate>()
        // Failures from the fetch are passed to the Task unchanged.
        super.firebaseGetById(id)
            .addOnSuccessListener {
                task.onSuccess(
                    MoshiConverter.getInstance().convertToObj(
                        it, InteractionTemplate::class
                    )
                )
            }.addOnFailureListener { task.onError(it) }

        return task
    }
}
