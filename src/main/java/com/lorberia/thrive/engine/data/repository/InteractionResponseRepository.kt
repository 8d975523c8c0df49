/*
 * Stores interaction responses in the "interactionResponse" collection. Create reshapes the domain
 * object into the parser's model type and passes it to the base create call. The converted result
 * comes back through a Task that is returned before the write finishes.
 */
package com.lorberia.thrive.engine.data.repository

import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.engine.common.FirebaseBaseRepositoryV2
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.data.entity.InteractionResponseEntity
import com.lorberia.thrive.engine.domain.model.InteractionResponse
import com.lorberia.thrive.engine.domain.repository.IInteractionResponseRepository
import javax.inject.Inject

class InteractionResponseRepository @Inject constructor() : FirebaseBaseRepositoryV2<InteractionResponseEntity>(), IInteractionResponseRepository {
    override val collectionRef: String = "interactionResponse"
    /**
     * Built lazily on first access and then reused for the life of this repository.
     */
    override val firebaseResponseParser : FirebaseResponseParser<InteractionResponseEntity> by lazy {
            FirebaseResponseParser(InteractionResponseEntity::class.java)
    }

    override fun create(entity: InteractionResponse): Task<InteractionResponse> {
        val task = Task<InteractionResponse>()

        // The InteractionResponse is written to JSON by its Moshi adapter and parsed back as
        // responseModelType, so matching fields are copied by name into the type the base create
        // call expects.
        val tempInteractionResponse = firebaseResponseParser.moshiConverter.convertFromJson(
            firebaseResponseParser.moshiConverter.moshi.adapter(InteractionResponse::class.java).toJson(entity),
            firebaseResponseParser.responseModelType
        )

        super.firebaseCreate(tempInteractionResponse)
            .addOnSuccessListener {
                // The value the base call delivers is converted back to the domain type before the
                // Task is completed.
                task.onSuccess(MoshiConverter.getInstance().convertToObj(it, InteractionResponse::class))
            }.addOnFailureListener { task.onError(it) }

        return task
    }
}
