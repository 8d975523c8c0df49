/*
 * Fetches a piece of content by its reference ID as a suspending use case. The dispatcher goes to
 * the SuspendUseCase base class, and execute passes the ID to the content repository and returns
 * its Result unchanged.
 */
package com.lorberia.thrive.domain.usecase.journey

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.repository.ContentRepo
import com.lorberia.thrive.models.content.Content

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

class GetTaskContentUseCase @Inject constructor(
        coroutineDispatcher: CoroutineDispatcher,
        private val repo: ContentRepo
) : SuspendUseCase<Content, GetTaskContentUseCase.Params>(coroutineDispatcher) {

    /**
     * Success and failure both come back exactly as the repository gives them, and an empty or
     * unknown reference ID is left to the repository.
     */
    override suspend fun execute(parameters: Params): Result<Content> {
        return repo.getContentByReferenceID(parameters.referenceID)
    }

    data class Params(val referenceID: String) : BaseUseCase.Parameters()
}
