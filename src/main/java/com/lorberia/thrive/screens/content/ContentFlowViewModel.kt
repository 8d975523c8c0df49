/*
 * Loads the signed-in user, task content, article tasks and journey data for a content screen, and
 * records task progress, all through injected use cases. Each public method launches a coroutine
 * on ThriveApplication.appScope, calls one or more use cases, and posts results to MutableLiveData
 * fields. Failures go to errorLiveData from BaseViewModel, go to the log, or are dropped,
 * depending on the method. The progress writes chain into updateDayCompletionMap when they
 * succeed. fetchArticles runs several steps in a row: user, then the day offset, then that day's
 * articles, then the article user journey. updateActivePreferences reads user.value, so getUser or
 * fetchArticles must already have filled it.
 */
package com.lorberia.thrive.screens.content

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.commons.logging.CrashLogger
import com.lorberia.thrive.ThriveApplication
import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.domain.model.home.ArticleTaskModel
import com.lorberia.thrive.domain.model.home.BaseTaskModel
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.model.journeys.JourneysModel
import com.lorberia.thrive.domain.model.journeys.UserJourneyModel
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.domain.model.user.UserProgressMetaData
import com.lorberia.thrive.domain.model.user.UserProgressTaskModel
import com.lorberia.thrive.domain.usecase.home.GetArticleTasksWithState
import com.lorberia.thrive.domain.usecase.journey.GetJourneyByIdUseCase
import com.lorberia.thrive.domain.usecase.journey.GetTaskContentUseCase
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase
import com.lorberia.thrive.domain.usecase.userjourneys.AddTaskByJourneyIdUseCase
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase
import com.lorberia.thrive.domain.usecase.userjourneys.UpdateActivePreferencesInUserJourneyUseCase
import com.lorberia.thrive.domain.usecase.userprogress.AddTaskUserProgressUseCase
import com.lorberia.thrive.domain.usecase.userprogress.GetUserProgressMetaDataUseCase
import com.lorberia.thrive.domain.usecase.userprogress.UpdateDayCompletionMapStatusUseCase
import com.lorberia.thrive.domain.usecase.userprogress.UpdateUserDayProgressTaskUseCase
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.content.Content
import com.lorberia.thrive.models.preferences.JourneyPreferences
import com.lorberia.thrive.store.SharedPrefManager
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore
import com.lorberia.thrive.store.game.RewardStore
import com.lorberia.thrive.store.game.StreakStore
import com.lorberia.thrive.store.game.UserGameProgressStore
import com.lorberia.thrive.store.game.UserRewardStore
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Dependencies come in two ways: the constructor injects some use cases, and field injection
 * supplies the rest. getUserJourneyByJourneyIdUseCase and getUserJourneyUseCase have the same
 * type. getUserJourneyData uses the constructor one, while fetchArticles and
 * updateActivePreferences use the field one.
 */
@HiltViewModel
class ContentFlowViewModel @Inject constructor(
    private val updateUserDayProgressTaskUseCase: UpdateUserDayProgressTaskUseCase,
    private val addTaskUserProgressUseCase: AddTaskUserProgressUseCase,
    private val addTaskByJourneyIdUseCase: AddTaskByJourneyIdUseCase,
    private val updateDayCompletionMapStatusUseCase: UpdateDayCompletionMapStatusUseCase,
    private val getTaskContentUseCase: GetTaskContentUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getJourneyByIdUseCase: GetJourneyByIdUseCase,
    private val getUserJourneyByJourneyIdUseCase: GetUserJourneyByJourneyIdUseCase,
) : BaseViewModel() {

    /**
     * This is a lateinit field filled by Hilt after construction. Reading it before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getArticleTasksWithState: GetArticleTasksWithState

    @Inject
    lateinit var getUserJourneyUseCase: GetUserJourneyByJourneyIdUseCase

    @Inject
    lateinit var getUserProgressMetadataUseCase: GetUserProgressMetaDataUseCase

    @Inject
    lateinit var updateActivePreferencesInUserJourneyUseCase: UpdateActivePreferencesInUserJourneyUseCase

    /**
     * Only getDayCompletion sets this, and only on success. It is a plain var, not LiveData, so
     * nothing observes the change; the onSuccess callback is the only signal that it is filled.
     */
    var userProgressMetaData: UserProgressMetaData? = null
    val journeyMetaData = MutableLiveData<JourneysModel>()
    val userJourneyModel = MutableLiveData<UserJourneyModel>()
    /**
     * fetchArticles posts this value. By then it has overwritten journeyId and the active section
     * fields with those of the first fetched article.
     */
    val articleJourneyModel = MutableLiveData<UserJourneyModel>()
    /**
     * fetchArticles fills this. When the use case fails with InvalidReqException, it holds one
     * placeholder article whose journeyId is "-1".
     */
    val articleTasks = MutableLiveData<List<ArticleTaskModel>>()
    /**
     * Each store singleton is created by getInstance on first access, not when the view model is
     * built.
     */
    val userCourseStore: UserCourseStore by lazy { UserCourseStore.getInstance() }
    val rewardStore: RewardStore by lazy { RewardStore.getInstance() }
    val userRewardStore: UserRewardStore by lazy { UserRewardStore.getInstance() }
    val userGameProgressStore: UserGameProgressStore by lazy { UserGameProgressStore.getInstance() }
    val streakStore: StreakStore by lazy { StreakStore.getInstance() }
    val taskContent = MutableLiveData<Content>()
    val user = MutableLiveData<UserModel>()


    fun getUser() {
        ThriveApplication.appScope.launch {
            // currentUser?.uid.toString() turns a missing user into the string "null", so the use
            // case is still called when nobody is signed in.
            val params = GetUserUseCase.Params(FirebaseAuth.getInstance().currentUser?.uid.toString())
            val result = getUserUseCase.invoke(params)

            when (result) {
                is Result.Failure -> {
                    // Errors go to errorLiveData and Loading is ignored, so user keeps whatever
                    // value it held before.
                    errorLiveData.postValue(result.exception)
                }
                is Result.Loading -> {}
                is Result.Success -> {
                    user.postValue(result.data)
                }
            }
        }
    }

    fun getTaskContent(referenceId: String) {
        ThriveApplication.appScope.launch {
            val params = GetTaskContentUseCase.Params(referenceId)
            val result = getTaskContentUseCase.invoke(params)
            when (result) {
                is Result.Failure -> {
                    // A failure is only logged. taskContent keeps its previous value, and
                    // observers get no error signal.
                    CrashLogger.logAndPrintException(result.exception)
                }
                is Result.Loading -> {}
                is Result.Success -> {
                    taskContent.postValue(result.data)
                }
            }
        }
    }
    /**
     * Called only after a successful progress write. It sends the journey as the article journey,
     * fire-and-forget, and failures are only logged.
     */
    private fun updateDayCompletionMap(lastJourneyOffset: Int, journeyId: String, journeySectionRank: Int) {
        ThriveApplication.appScope.launch {
            // The journey is sent as the article journey; the meditation journey and rank are
            // always sent as "" and -1.
            val params = UpdateDayCompletionMapStatusUseCase.Params(
                articleJourneyId = journeyId,
                meditationJourneyId = "",
                articleSectionRank = journeySectionRank,
                meditationSectionRank = -1,
                uid = FirebaseAuth.getInstance().currentUser?.uid.toString(),
                offset= lastJourneyOffset
            )

            // Success needs no follow-up here, because nothing reads the result.
            when (val result = updateDayCompletionMapStatusUseCase.invoke(params)) {
                is Result.Failure -> {
                    result.exception.printStackTrace()
                    Log.d("TASK", result.exception.stackTraceToString())
                }
                is Result.Loading -> {}
                is Result.Success -> {}
            }

        }
    }


    /**
     * Writes one task into the day at offset under the field path "tasks.<task id>"; for example,
     * id "t7" gives "tasks.t7". Only when the write succeeds and isToday is true does it go on to
     * updateDayCompletionMap. journeySectionRank is then narrowed with toInt, which keeps only the
     * low 32 bits of the Long.
     */
    fun updateUserDayProgressTask(
        journeyTaskModel: BaseTaskModel ,
        journeyId: String,
        journeySectionId: String,
        offset: Int,
        journeySectionRank: Long,
        isToday: Boolean
    ) {
        ThriveApplication.appScope.launch {

            // The stored value comes from createUpdateModel, so this write and
            // addUserDayProgressTask produce the same shape for the same task.
            val params = UpdateUserDayProgressTaskUseCase.Params(
                uid = FirebaseAuth.getInstance().currentUser?.uid.toString(),
                offset = offset,
                fieldPath = "tasks.${journeyTaskModel.id}",
                userProgressTaskModel = createUpdateModel(journeyTaskModel, journeyId, journeySectionId, journeySectionRank)
            )

            // A failure is logged but not posted, so the screen gets no error for a failed update.
            when (val result = updateUserDayProgressTaskUseCase.invoke(params)) {
                is Result.Failure -> {
                    result.exception.printStackTrace()
                    Log.d("TASK UpdateDay", result.exception.stackTraceToString())
                }
                is Result.Loading -> {}
                is Result.Success -> {
                    if (isToday) updateDayCompletionMap(offset, journeyId, journeySectionRank.toInt())
                }
            }
        }
    }

    /**
     * Unlike the other methods, this uses FirebaseAuth.uid and falls back to "" when no user is
     * signed in. On failure nothing is stored and onSuccess is never called.
     */
    fun getDayCompletion(onSuccess: () -> Unit = {}){
        ThriveApplication.appScope.launch {
            val params = GetUserProgressMetaDataUseCase.Params(
                FirebaseAuth.getInstance().uid ?: "")
            when (val result  = getUserProgressMetadataUseCase.invoke(params)){
                is Result.Failure -> {
                }
                is Result.Loading -> {}
                is Result.Success -> {
                    userProgressMetaData=result.data
                    onSuccess()
                }
            }

        }
    }
    /**
     * This builds the same params as updateUserDayProgressTask but goes through the add use case.
     * On success it always updates the day completion map, with no isToday check.
     */
    fun addUserDayProgressTask(
        task: BaseTaskModel,
        journeyId: String,
        journeySectionId: String,
        offset: Int,
        journeySectionRank: Long,
    ) {
        ThriveApplication.appScope.launch {
            Log.d("CONTENT_FLOW", "addUserProgrees ")

            val params = AddTaskUserProgressUseCase.Params(
                uid = FirebaseAuth.getInstance().currentUser?.uid.toString(),
                offset = offset,
                fieldPath = "tasks.${task.id}",
                userProgressTaskModel = createUpdateModel(task, journeyId, journeySectionId, journeySectionRank),
            )

            when (val result = addTaskUserProgressUseCase.invoke(params)) {
                is Result.Failure -> {
                    // Failures go to errorLiveData, and updateDayCompletionMap is skipped.
                    errorLiveData.postValue(result.exception)
                    Log.d("CONTENT_FLOW", "addUserProgrees error " + result.exception + " ")
                }
                is Result.Loading -> {}
                is Result.Success -> {
                    updateDayCompletionMap(offset, journeyId, journeySectionRank.toInt())
                }
            }

        }
    }

    /**
     * Passes lastCompletedOffset as lastCompletedOnOffset. Success triggers no follow-up and posts
     * nothing.
     */
    fun addTaskToUserJourney(taskId: String, journeyId: String, lastCompletedOffset: Int) {
        Log.d("CONTENT_FLOW", "addTasktoUserJourney ")
        ThriveApplication.appScope.launch {

            val params = AddTaskByJourneyIdUseCase.Params(
                task = taskId,
                journeyId = journeyId,
                uid = FirebaseAuth.getInstance().currentUser?.uid.toString(),
                lastCompletedOnOffset = lastCompletedOffset
            )

            when (val result = addTaskByJourneyIdUseCase.invoke(params)) {
                is Result.Failure -> {
                    // apply runs on the Unit that postValue returns, so it only logs after the
                    // error has been posted.
                    errorLiveData.postValue(result.exception).apply {
                        Log.d("Add task failure", "addUserJourney " + result.exception + " ")
                    }
                }
                is Result.Loading -> {}
                is Result.Success -> {

                }
            }

        }
    }

    /**
     * Turns a task into the progress entry stored under "tasks.<id>". durationMin and rank are
     * narrowed to Int. The type is "ARTICLE" for an ArticleTaskModel and "MEDITATION" for any
     * other BaseTaskModel; for example, an article with rank 3 and durationMin 5 gives rank 3,
     * duration 5 and type "ARTICLE". The id is assigned after construction.
     */
    private fun createUpdateModel(
        task: BaseTaskModel,
        journeyId: String,
        journeySectionId: String,
        journeySectionRank: Long
    ): UserProgressTaskModel {
        val model = UserProgressTaskModel(
            journeyId,
            journeySectionId,
            task.durationMin.toInt(),
            task.rank.toInt(),
            task.title,
            if (task is ArticleTaskModel) "ARTICLE" else "MEDITATION",
            journeySectionRank,
        )
        model.id = task.id
        return model
    }

    /**
     * Writes synchronously to Firestore and returns at once. The Task that set returns is not
     * observed, so success or failure never reaches the caller.
     */
    fun saveResponses(response: String,journeyTaskModel: BaseTaskModel,journeyId: String,username:String) {
        val reference = FirebaseFirestore.getInstance()

        val map = HashMap<String, Any?>()

        map["data"] = response
        // Stored as null when no user is signed in.
        map["uid"]= FirebaseAuth.getInstance().uid
        map["taskId"] = journeyTaskModel.id
        map["taskName"] = journeyTaskModel.title
        map["subscriber"] = "FITNESS"
        map["userName"] = username

        // The document id is "<journeyId>_<taskId>", so a later save for the same journey and task
        // replaces the earlier document, because set is called without merge.
        reference.collection("taskResponses")
            .document("${journeyId}_${journeyTaskModel.id}")
            .set(map)
    }

    /**
     * Steps run in order inside one coroutine. Each step uses local copies, fetchedUser and
     * fetchedArticles, rather than waiting for the posted LiveData values to land.
     */
    fun fetchArticles() {
        ThriveApplication.appScope.launch {
            // Falls back to the current date when fetching the user fails, so the offset is then
            // computed from today against today.
            var userStartDate =   Date()
            // Both locals start from the current LiveData values, so a failed fetch can still fall
            // back on data loaded earlier.
            var fetchedUser: UserModel? = user.value
            var fetchedArticles: List<ArticleTaskModel>? = articleTasks.value
            // requireNotNull throws IllegalArgumentException inside the coroutine when no user is
            // signed in, and the remaining steps never run.
            val result =
                getUserUseCase.invoke(GetUserUseCase.Params(requireNotNull(FirebaseAuth.getInstance().uid)))

            when (result) {
                is Result.Failure -> {
                    Log.d("CONTENT_FLOW", "fetchUser: ${result.exception}")
                }
                is Result.Loading -> {}
                is Result.Success -> {
                    user.postValue(result.data)
                    fetchedUser = result.data
                    // The start date is shifted by the user's utcOffset before it is compared with
                    // today.
                    userStartDate= Utils.resetTimeZone(result.data.startDate,result.data.utcOffset)
                }
            }

            // compareDates measures from the start date to today's date, and the next call asks
            // for the day after that offset.
            val lastCompletedOffset = Utils.compareDates(userStartDate, Utils.getTodaysDate())

            // The same value, lastCompletedOffset + 1, is passed for both numeric arguments; for
            // example, offset 4 sends 5 and 5.
            val articleModelResults = getArticleTasksWithState
                .invoke(
                    GetArticleTasksWithState.Params(
                        requireNotNull(FirebaseAuth.getInstance().uid),
                        (lastCompletedOffset +1).toLong(),
                        (lastCompletedOffset + 1).toLong()
                    )
                )

            when (articleModelResults) {
                is Result.Failure ->{
                    // Only InvalidReqException gets the placeholder card list. Any other failure
                    // leaves fetchedArticles and articleTasks as they were.
                    if(articleModelResults.exception is AtomException.InvalidReqException){
                        val model = ArticleTaskModel(
                            journeyId = "-1",
                            title = "All Tasks Done Show Card instead of Articles List",
                            journeySectionRank = -1,
                            rank = -1L,
                            journeySectionId = "",
                            durationMin = 0
                        )
                        // The placeholder is also kept locally so the journey step below reads
                        // journeyId "-1", section id "" and rank -1 from it.
                        fetchedArticles = listOf(model)
                        articleTasks.postValue(listOf(model))

                    }
                }

                is Result.Loading -> {}

                is Result.Success ->{
                    fetchedArticles = articleModelResults.data
                    articleTasks.postValue(articleModelResults.data)
                }
            }

            // Needs the user and its ARTICLE entry. requireNotNull throws
            // IllegalArgumentException inside the coroutine when either is missing.
            val userJourney = getUserJourneyUseCase.invoke(
                GetUserJourneyByJourneyIdUseCase.Params(requireNotNull(requireNotNull(fetchedUser).active[JourneyTypeModel.ARTICLE()]),
                    requireNotNull(fetchedUser).uid))

            when (userJourney) {
                is Result.Failure -> Log.d("CONTENT_FLOW", "Error aaya " + userJourney.exception)
                is Result.Loading -> {}
                is Result.Success -> {
                    val journeyModel = userJourney.data
                    Log.d("CONTENT_FLOW", "MODEL aaya " + journeyModel)
                    // requireNotNull throws if fetchedArticles is null or the first article lacks
                    // a field. An empty list makes get(0) throw IndexOutOfBoundsException instead.
                    // The returned model is changed in place before it is posted.
                    journeyModel.journeyId = requireNotNull(fetchedArticles?.get(0)?.journeyId)
                    journeyModel.activeJourneySectionId = requireNotNull(fetchedArticles?.get(0)?.journeySectionId)
                    journeyModel.activeJourneySectionRank = requireNotNull(fetchedArticles?.get(0)?.journeySectionRank).toLong()
                    articleJourneyModel.postValue(journeyModel)
                }
            }
        }
    }

    /**
     * Loads journey metadata by id. Failures go to errorLiveData, and success is posted unchanged
     * to journeyMetaData.
     */
    fun getJourneyMetaData(journeyId: String) {
        ThriveApplication.appScope.launch {
            val journeyData = getJourneyByIdUseCase.invoke(
                GetJourneyByIdUseCase.Params(
                    id = journeyId
                )
            )

            when (journeyData) {
                is Result.Failure -> {
                    errorLiveData.postValue(journeyData.exception)
                }

                is Result.Loading -> {}

                is Result.Success -> {
                    journeyData.data.let {
                        journeyMetaData.postValue(it)
                    }
                }
            }
        }
    }

    /**
     * Uses the constructor-injected use case with a caller-supplied uid rather than the
     * FirebaseAuth one, and posts the result to userJourneyModel.
     */
    fun getUserJourneyData(journeyId: String, uid: String) {
        ThriveApplication.appScope.launch {
            val userJourneyData = getUserJourneyByJourneyIdUseCase.invoke(
                GetUserJourneyByJourneyIdUseCase.Params(
                    journeyId = journeyId,
                    uid = uid
                )
            )

            when (userJourneyData) {
                is Result.Failure -> {
                    errorLiveData.postValue(userJourneyData.exception)
                }

                is Result.Loading -> {}

                is Result.Success -> userJourneyData.data.let {
                    userJourneyModel.postValue(it)
                }
            }
        }
    }

    /**
     * Needs user.value with a MEDITATION entry in active; otherwise requireNotNull throws inside
     * the coroutine before any use case runs. voiceRef and music must be non-null in
     * sharedPrefManager. soundsOptions may be null, which becomes an empty set copied into a
     * HashSet.
     */
    fun updateActivePreferences(
        sharedPrefManager: SharedPrefManager,
        availablePreferences: JourneyPreferences.MeditationJourneyPreferences
    ) {
        ThriveApplication.appScope.launch {
            var userJourneyModel = UserJourneyModel()
            val userJourneyId = requireNotNull(requireNotNull(user.value).active[JourneyTypeModel.PrimaryHabitJourney.MEDITATION])
            val getUserJourneyByJourneyIdResult = getUserJourneyUseCase.invoke(GetUserJourneyByJourneyIdUseCase.Params(userJourneyId,requireNotNull(user.value).uid))
            // This when only copies the journey on success. The failure branch evaluates the
            // exception and discards it, because the next when forwards the failure itself.
            when (getUserJourneyByJourneyIdResult){
                is Result.Failure -> getUserJourneyByJourneyIdResult.exception
                is Result.Loading -> {}
                is Result.Success -> userJourneyModel = getUserJourneyByJourneyIdResult.data
            }

            // A failed lookup is passed through unchanged, so both lookup failures and update
            // failures reach errorLiveData below. Loading becomes Result.loading(), which the last
            // step ignores.
            val result = when (getUserJourneyByJourneyIdResult) {
                is Result.Success -> updateActivePreferencesInUserJourneyUseCase.invoke(
                    parameters = UpdateActivePreferencesInUserJourneyUseCase.Params(
                        voiceRef = requireNotNull(sharedPrefManager.currentVoice),
                        musicName = requireNotNull(sharedPrefManager.music),
                        natureSoundSet = HashSet(sharedPrefManager.soundsOptions ?: setOf()),
                        availablePreference = availablePreferences,
                        userJourneyModel = userJourneyModel
                    )
                )
                is Result.Failure -> getUserJourneyByJourneyIdResult
                is Result.Loading -> Result.loading()
            }
            // A success is evaluated and dropped; a failure is posted to errorLiveData.
            when (result) {
                is Result.Success -> result.data
                is Result.Failure -> errorLiveData.postValue(result.exception)
                is Result.Loading -> {}
            }
        }
    }

}
