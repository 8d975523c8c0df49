/*
 * Adds a task to a user's progress document for a given day offset. execute first looks the day up
 * through the get use case. A successful lookup sends the task to the update use case. A Failure
 * or Loading result sends it to the create use case, which writes a new day document holding just
 * this task. The three helper functions turn the shared Params into each sub use case's own
 * parameter type, so execute only picks the path and maps the results.
 */
package com.lorberia.thrive.domain.usecase.userprogress

import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.common.usecase.SuspendUseCase
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.entity.user.UserProgressEntity
import com.lorberia.thrive.data.entity.user.UserProgressTaskEntity
import com.lorberia.thrive.domain.model.user.UserProgressModel
import com.lorberia.thrive.domain.model.user.UserProgressTaskModel
import com.lorberia.thrive.helpers.Utils

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

import timber.log.Timber

@Suppress("EmptyMethod")
class AddTaskUserProgressUseCase
@Inject
constructor(
    @Suppress("PropertyName") val getOffsetUserDayProgressUseCase: GetOffsetUserDayProgressUseCase,
    @Suppress("PropertyName") val createOffsetUserDayProgressUseCase: CreateOffsetUserDayProgressUseCase,
    @Suppress("PropertyName")
    val updateUserDayProgressTaskUseCase: UpdateUserDayProgressTaskUseCase,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val moshiConverter: MoshiConverter
) : SuspendUseCase<UserProgressTaskModel, AddTaskUserProgressUseCase.Params>(coroutineDispatcher) {

    @Suppress("NestedBlockDepth")
    override suspend fun execute(parameters: Params): Result<UserProgressTaskModel> {
        return try {
            // Set only when the lookup succeeds, so a Failure or a Loading lookup both leave it
            // false and lead to the create path.
            var isDocumentExist = false

            val getResult =
                getOffsetUserDayProgressUseCase(
                    getOffsetUserDayProgressUseCaseParams(
                        parameters
                    )
                )

            when (getResult) {
                is Result.Success -> {
                    val userRoutine: UserProgressModel = getResult.data
                    isDocumentExist = true
                }
                is Result.Failure -> {
                    val exception = getResult.exception
                }
                is Result.Loading -> {
                    // no-op
                }
            }

            // A missing day document is created with the task; an existing one gets the task written into it
            if (!isDocumentExist) {
                // The new document's tasks map holds only this task, and the document id comes
                // from a newly generated unique string rather than from the task.
                val createResult = createOffsetUserDayProgressUseCase(getCreateOffsetUserDayProgressUseCaseParams(parameters))
                when (createResult) {
                    is Result.Success -> {
                        val createData: UserProgressEntity = createResult.data
                    }
                    is Result.Failure -> {
                        return Result.failed(createResult.exception)
                    }
                    is Result.Loading -> {
                        // no-op
                    }
                }
            } else {
                // fieldPath is forwarded only on this path; the create path never uses it.
                val updateDayResult = updateUserDayProgressTaskUseCase(getUpdateUserDayProgressTaskUseCaseParams(parameters))
                when (updateDayResult) {
                    is Result.Success -> {
                        val userProgressModel = updateDayResult.data
                    }
                    is Result.Failure -> {
                        return Result.failed(updateDayResult.exception)
                    }
                    is Result.Loading -> {
                        // no-op
                    }
                }
            }

            // A failed create or update is returned as a failure. Otherwise the caller's model is
            // returned unchanged; the data carried by the create or update result does not affect it.
            Result.success(parameters.userProgressTaskModel) as Result<UserProgressTaskModel>
        } catch (e: Exception) {
            // Exceptions thrown by any sub use case or by the Moshi conversion end here and are
            // returned as a Failure instead of being propagated.
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }

    // uid and offset identify the day document. fieldPath matters only when an existing document
    // is updated. userProgressTaskModel is both the task to store and the value returned on
    // success.
    data class Params(
        val uid: String,
        val offset: Int,
        val fieldPath: String,
        val userProgressTaskModel: UserProgressTaskModel
    ) : BaseUseCase.Parameters()

    // The lookup expects a Long offset, so the Int is widened; for example, offset 3 becomes 3L.
    fun getOffsetUserDayProgressUseCaseParams(parameters: Params) =
        GetOffsetUserDayProgressUseCase.Params(
            uid = parameters.uid,
            offset = parameters.offset.toLong()
        )

    // Builds a day entity whose tasks map has one entry, keyed by the task model's id as a string
    // and holding the model converted to UserProgressTaskEntity through Moshi; for example, a task
    // with id 7 gets the key "7".
    fun getCreateOffsetUserDayProgressUseCaseParams(parameters: Params) =
        CreateOffsetUserDayProgressUseCase.Params(
            uid = parameters.uid,
            userProgressEntity =
                UserProgressEntity(
                    offset = parameters.offset.toLong(),
                    tasks =
                        hashMapOf(
                            Pair(
                                parameters.userProgressTaskModel.id.toString(),
                                moshiConverter.convertToObj(
                                    parameters.userProgressTaskModel,
                                    UserProgressTaskEntity::class
                                )
                            )
                        )
                ),
            taskId = Utils.getUniqueString()
        )

    // Unlike the other two builders, this one keeps the offset as an Int and passes the task as
    // the domain model, with no entity conversion here.
    fun getUpdateUserDayProgressTaskUseCaseParams(parameters: Params) =
        UpdateUserDayProgressTaskUseCase.Params(
            uid = parameters.uid,
            offset = parameters.offset,
            fieldPath = parameters.fieldPath,
            userProgressTaskModel = parameters.userProgressTaskModel
        )
}
