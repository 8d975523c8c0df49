package com.lorberia.thrive.screens.home

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.R
import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.common.usecase.BaseUseCase
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.dataOrNull
import com.lorberia.thrive.data.result.flatMapBlocking
import com.lorberia.thrive.domain.model.game.goal.GoalModel
import com.lorberia.thrive.domain.model.home.ArticleTaskModel
import com.lorberia.thrive.domain.model.home.CalendarTaskModel
import com.lorberia.thrive.domain.model.home.FitnessTaskModel
import com.lorberia.thrive.domain.model.home.MeditationTaskModel
import com.lorberia.thrive.domain.model.home.State
import com.lorberia.thrive.domain.model.journeys.JourneyTypeModel
import com.lorberia.thrive.domain.model.journeys.JourneysModel
import com.lorberia.thrive.domain.model.journeys.UserJourneyModel
import com.lorberia.thrive.domain.model.level.LevelModel
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.domain.model.user.UserRewardModel
import com.lorberia.thrive.domain.usecase.GameUtil
import com.lorberia.thrive.domain.usecase.ShopService
import com.lorberia.thrive.domain.usecase.game.goal.GetGoalByTypeUseCase
import com.lorberia.thrive.domain.usecase.home.GetArticleTasksWithState
import com.lorberia.thrive.domain.usecase.home.GetMeditationTaskWithState
import com.lorberia.thrive.domain.usecase.home.GetWorkoutTaskWithState
import com.lorberia.thrive.domain.usecase.journey.GetJourneyByIdUseCase
import com.lorberia.thrive.domain.usecase.journey.GetJourneySectionByRankUseCase
import com.lorberia.thrive.domain.usecase.journey.GetTaskContentUseCase
import com.lorberia.thrive.domain.usecase.journey.RestartJourneyUserCase
import com.lorberia.thrive.domain.usecase.level.GetLevelInformationByRewardQuantityUseCase
import com.lorberia.thrive.domain.usecase.mascot.GetMascotDataUseCase
import com.lorberia.thrive.domain.usecase.mascot.GetMascotProgressUseCase
import com.lorberia.thrive.domain.usecase.onboarding.GetOnBoardingDataByIDUseCase
import com.lorberia.thrive.domain.usecase.onboarding.GetOnBoardingTreeUseCase
import com.lorberia.thrive.domain.usecase.onboarding.GetOnBoardingUserProgressUseCase
import com.lorberia.thrive.domain.usecase.onboarding.UpdateOnBoardingTreeUseCase
import com.lorberia.thrive.domain.usecase.onboarding.UpdateOnBoardingUserProgressUseCase
import com.lorberia.thrive.domain.usecase.ritual.GetReminderByUserCourseIDUseCase
import com.lorberia.thrive.domain.usecase.user.GetRewardByReferenceIDDateTypeUseCase
import com.lorberia.thrive.domain.usecase.user.GetRewardsByDateTypeUseCase
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase
import com.lorberia.thrive.domain.usecase.user.IncrementSectionRankAndIdUseCase
import com.lorberia.thrive.domain.usecase.user.UpdateUserUseCase
import com.lorberia.thrive.domain.usecase.usergame.GetUserGameItemByIDUseCase
import com.lorberia.thrive.domain.usecase.usergame.UpdateUserGameItemUseCase
import com.lorberia.thrive.domain.usecase.usergameprogress.GetUserGameProgressUseCase
import com.lorberia.thrive.domain.usecase.usergameprogress.UpdateSaplingInfoUseCase
import com.lorberia.thrive.domain.usecase.usergameprogress.UpdateUserGameProgressLevelUseCase
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase
import com.lorberia.thrive.domain.usecase.userjourneys.SetActiveUserJourneySectionRankAndIdUseCase
import com.lorberia.thrive.domain.usecase.userprogress.GetUserProgressMetaDataUseCase
import com.lorberia.thrive.helpers.AnalyticsManager
import com.lorberia.thrive.helpers.Security
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.GameItem
import com.lorberia.thrive.models.coach.HabitCoachData
import com.lorberia.thrive.models.content.Content
import com.lorberia.thrive.models.forest.Tree
import com.lorberia.thrive.models.forest.UserGameItems
import com.lorberia.thrive.models.game.GameSession
import com.lorberia.thrive.models.game.GoalType
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.models.maff.MascotData
import com.lorberia.thrive.models.ritual.RitualSetting
import com.lorberia.thrive.screens.subscription.SubscriptionType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shared by HomeActivity and every tab fragment (activity scoped). Holds the user, the journeys,
 * the day's tasks, the game progress and the onboarding state of the home screen.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val updateUserGameProgressLevelUseCase: UpdateUserGameProgressLevelUseCase,
    private val restartJourneyUseCase: RestartJourneyUserCase,
    private val getLevelInformationByRewardQuantityUseCase: GetLevelInformationByRewardQuantityUseCase,
    private val getUserGameProgressUseCase: GetUserGameProgressUseCase,
    private val getReminderByUserCourseIDUseCase: GetReminderByUserCourseIDUseCase,
    val updateSaplingInfoUseCase: UpdateSaplingInfoUseCase,
    private val getGoalByTypeUseCase: GetGoalByTypeUseCase,
    private val getRewardByReferenceIDDateTypeUseCase: GetRewardByReferenceIDDateTypeUseCase,
    private val getRewardsByDateTypeUseCase: GetRewardsByDateTypeUseCase,
    private val setActiveUserJourneySectionRankAndIdUseCase: SetActiveUserJourneySectionRankAndIdUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val getUserProgressMetaDataUseCase: GetUserProgressMetaDataUseCase,
    private val getUserJourneyUseCase: GetUserJourneyByJourneyIdUseCase,
    internal val getJourneyUseCase: GetJourneyByIdUseCase,
    private val getTaskContentUseCase: GetTaskContentUseCase,
    internal val getMeditationTaskWithState: GetMeditationTaskWithState,
    private val getArticleTaskWithState: GetArticleTasksWithState,
    private val updateOnBoardingUserProgressUseCase: UpdateOnBoardingUserProgressUseCase,
    private val getUserJourneyByJourneyIdUseCase: GetUserJourneyByJourneyIdUseCase,
    private val getJourneySectionByRankUseCase: GetJourneySectionByRankUseCase,
    private val getOnBoardingUserProgressUseCase: GetOnBoardingUserProgressUseCase,
    private val getOnBoardingTreeUseCase: GetOnBoardingTreeUseCase,
    private val updateOnBoardingTreeUseCase: UpdateOnBoardingTreeUseCase,
    private val getMascotDataUseCase: GetMascotDataUseCase,
    private val getMascotProgressUseCase: GetMascotProgressUseCase,
    private val getUserGameItemByIDUseCase: GetUserGameItemByIDUseCase,
    private val updateUserGameItemUseCase: UpdateUserGameItemUseCase,
    private val getWorkoutTaskWithState: GetWorkoutTaskWithState,
    private val incrementSectionRankAndIdUseCase: IncrementSectionRankAndIdUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val moshiConverter: MoshiConverter,
    val getOnBoardingDataByIDUseCase: GetOnBoardingDataByIDUseCase,
    val shopService: ShopService
) : BaseViewModel() {

    /**
     * Signed-in user's id; empty when nobody is signed in.
     */
    val uid: String get() = FirebaseAuth.getInstance().uid ?: ""

    /**
     * -1 when the home screen was not opened for a finished section.
     */
    var sectionNumber: Int = -1
        private set

    var currentSelectedTab: Int = R.id.action_home
    var accountOpenFromEmailNudge: Boolean = false
    var isCourseRestarted: Boolean = false
    private var signUpSuccessToastToBeShown: Boolean = false

    /**
     * Trees grown since the last tree dialog; cleared once they are shown.
     */
    var trees: List<Tree>? = null

    val user = MutableLiveData<UserModel>()
    val ritualSetting = MutableLiveData<RitualSetting?>()
    val userGameProgress = MutableLiveData<UserGameProgress>()

    /**
     * One-based day offset to "PARTIAL"/"COMPLETE", in day order.
     */
    val dayCompletionMap = MutableLiveData<Map<Int, String>?>()
    val meditationJourneyModel = MutableLiveData<UserJourneyModel>()
    val articleJourneyModel = MutableLiveData<UserJourneyModel>()
    val journeyMetaData = MutableLiveData<JourneysModel>()
    val meditationTask = MutableLiveData<List<MeditationTaskModel>>()
    val fitnessTask = MutableLiveData<List<FitnessTaskModel>>()
    val articleTasks = MutableLiveData<List<ArticleTaskModel>>()
    val isJourneyComplete = MutableLiveData<Boolean>()

    /**
     * Start of the user's journey in the user's first time zone; day offsets count from here.
     */
    val startDate = MutableLiveData<Date?>()

    /**
     * One entry per day of the strip: past days, today and the rest of the current week.
     */
    val calendarTasks = MutableLiveData<List<CalendarTaskModel>>()
    val userGameItemList = MutableLiveData<List<Tree>>()
    val habitCoachData = MutableLiveData<HabitCoachData?>()

    /**
     * The daily goal and the quantity of its reward type collected today.
     */
    val dailyGoal = MutableLiveData<Pair<GoalModel, Long>>()

    /**
     * Zero-based offsets of today and of the day whose tasks are shown.
     */
    var todayOffset: Int = 0
        private set
    var selectedOffset: Int = 0
        private set
    var isToday: Boolean = true

    /**
     * Progress inside the current level, e.g. 130 XP in a level starting at 100 gives 30.
     */
    var usersLevelProgress: Int = 0
        private set
    private var currentLevel: LevelModel? = null

    /**
     * Today's offset the section ranks were last checked for, so a day is advanced only once.
     */
    private var rankCheckedOffset: Int = -1
    private var taskJob: Job? = null
    private var articleJob: Job? = null

    /**
     * Reads what the opener passed: a restarted course, the user and a finished section number.
     */
    fun init(intent: Intent) {
        isCourseRestarted = intent.getBooleanExtra(KEY_INTENT_COURSE_RESTART, isCourseRestarted)
        sectionNumber = intent.getIntExtra(KEY_INTENT_SECTION_NUMBER, -1)
        intent.getParcelableExtra<UserModel>(KEY_INTENT_USER)?.let { user.value = it }
    }

    fun isSignUpSuccessToastToBeShown(): Boolean = signUpSuccessToastToBeShown

    fun setSignUpSuccessToastToBeShown(isShown: Boolean) {
        signUpSuccessToastToBeShown = isShown
    }

    /**
     * Loads the user, advances the section ranks on a new day, then the completion map, both user
     * journeys, the day strip and the tasks of the selected day. Observers get the completion map
     * before the journeys, which read it.
     */
    fun getListOfUserProgressState() {
        viewModelScope.launch {
            val userModel = when (val result = getUserUseCase(GetUserUseCase.Params(uid))) {
                is Result.Success -> result.data
                is Result.Failure -> {
                    errorLiveData.value = result.exception
                    return@launch
                }
                is Result.Loading -> return@launch
            }
            user.value = userModel
            val journeyStart = Utils.resetTimeZone(userModel.startDate, userModel.utcOffset)
            val offset = Utils.zerothHourDaysBetween(journeyStart, Utils.getTodaysDate()).toInt()
            // A new day moves the shown day along with it.
            if (selectedOffset == todayOffset) selectedOffset = offset
            todayOffset = offset
            updateSectionRanksOnNewDay(userModel, offset)

            val completionMap = getUserProgressMetaDataUseCase(
                GetUserProgressMetaDataUseCase.Params(uid)
            ).dataOrNull()?.dayCompletionMap
                ?.mapNotNull { (day, status) -> day.toIntOrNull()?.let { it to status.toString() } }
                ?.toMap()?.toSortedMap()
            dayCompletionMap.value = completionMap ?: emptyMap()

            meditationJourneyId(userModel)?.let { journeyId ->
                getUserJourneyUseCase(GetUserJourneyByJourneyIdUseCase.Params(journeyId, uid))
                    .dataOrNull()?.let { meditationJourneyModel.value = it }
            }
            userModel.active[JourneyTypeModel.ARTICLE()]?.let { journeyId ->
                getUserJourneyByJourneyIdUseCase(GetUserJourneyByJourneyIdUseCase.Params(journeyId, uid))
                    .dataOrNull()?.let { articleJourneyModel.value = it }
            }

            calendarTasks.value = getCalendarTasks(journeyStart, offset, completionMap ?: emptyMap())
            startDate.value = journeyStart
            getTask(selectedOffset, todayOffset)
            syncArticles(selectedOffset, todayOffset)
        }
    }

    /**
     * Advances the article and meditation journeys to their next section once per new day. The
     * use case leaves them as they are when that day is already in the completion map or when
     * nothing was done in the current section.
     */
    private suspend fun updateSectionRanksOnNewDay(userModel: UserModel, offset: Int) {
        if (rankCheckedOffset == offset) return
        rankCheckedOffset = offset
        val result = incrementSectionRankAndIdUseCase(
            IncrementSectionRankAndIdUseCase.Params(
                offset + 1L,
                meditationJourneyId(userModel).toString(),
                userModel.active[JourneyTypeModel.ARTICLE()].toString()
            )
        )
        if (result !is Result.Success) rankCheckedOffset = -1
    }

    fun meditationJourneyId(userModel: UserModel): String? =
        userModel.active[JourneyTypeModel.PrimaryHabitJourney.MEDITATION]
            ?: userModel.activePrimaryHabitJourney

    /**
     * Days from the journey start up to the end of the current week (days 1-7, 8-14, ...). Days
     * in the completion map keep their state, today is CURRENT, other past days are PARTIAL and
     * later days LOCKED.
     */
    private fun getCalendarTasks(
        journeyStart: Date,
        offset: Int,
        completionMap: Map<Int, String>
    ): List<CalendarTaskModel> {
        val lastOffset = (offset / DAYS_IN_WEEK + 1) * DAYS_IN_WEEK - 1
        return (0..lastOffset).map { day ->
            val state = when {
                completionMap[day + 1] == STATUS_COMPLETE -> State.COMPLETE
                completionMap[day + 1] == STATUS_PARTIAL -> State.PARTIAL
                day == offset -> State.CURRENT
                day < offset -> State.PARTIAL
                else -> State.LOCKED
            }
            CalendarTaskModel(Utils.getStartOfDay(Utils.shiftDate(journeyStart, day)), state)
        }
    }

    /**
     * Loads the meditation and, for a user with a fitness journey, the workout tasks of the day at
     * selectedOffset. A newer call cancels an older one still running, so its late result cannot
     * replace the newer day's tasks.
     */
    fun getTask(
        selectedOffset: Int,
        todayOffset: Int,
        onError: () -> Unit = HomeViewModelGetTaskNoOp
    ) {
        this.selectedOffset = selectedOffset
        taskJob?.cancel()
        taskJob = viewModelScope.launch {
            fetchTasks(selectedOffset, todayOffset, onError)
            if (user.value?.active?.containsKey(JourneyTypeModel.PrimaryHabitJourney.FITNESS) == true) {
                when (val workouts = getWorkoutTaskWithState(
                    GetWorkoutTaskWithState.Params(uid, selectedOffset + 1L, todayOffset + 1L)
                )) {
                    is Result.Success -> fitnessTask.postValue(workouts.data)
                    is Result.Failure -> {
                        if (workouts.exception is AtomException.InvalidReqException)
                            onJourneyCompletionHandler()
                        else
                            onError()
                    }
                    is Result.Loading -> {}
                }
            }
        }
    }

    /**
     * Loads the article tasks of the day at selectedOffset and hands them to syncArticleTasks.
     */
    fun syncArticles(
        selectedOffset: Int,
        todayOffset: Int,
        onError: () -> Unit = HomeViewModelSyncArticlesNoOp
    ) {
        articleJob?.cancel()
        articleJob = viewModelScope.launch {
            when (val articles = getArticleTaskWithState(
                GetArticleTasksWithState.Params(uid, selectedOffset + 1L, todayOffset + 1L)
            )) {
                is Result.Success -> {
                    if (articleJourneyModel.value != null) syncArticleTasks(articles.data)
                    else onError()
                }
                is Result.Failure -> onError()
                is Result.Loading -> {}
            }
        }
    }

    /**
     * The journey has no section left for today: home opens the course completion screen.
     */
    fun onJourneyCompletionHandler() {
        isJourneyComplete.postValue(true)
    }

    /**
     * Preloads the images of a task's content, so its pages open without waiting for them.
     */
    fun prefetchTaskContent(context: Context, referenceId: String) {
        viewModelScope.launch {
            getTaskContentUseCase(GetTaskContentUseCase.Params(referenceId)).dataOrNull()?.let {
                // Preloading is best effort; content it cannot read is simply not preloaded.
                runCatching { PrefetchImagesListener(context).onContentFetchedListener(it) }
            }
        }
    }

    fun fetchRitualReminderData() {
        viewModelScope.launch {
            when (val result = getReminderByUserCourseIDUseCase(GetReminderByUserCourseIDUseCase.Params(uid))) {
                is Result.Success -> ritualSetting.value = result.data
                is Result.Failure -> errorLiveData.value = result.exception
                is Result.Loading -> {}
            }
        }
    }

    /**
     * The ritual is set up once it names its anchor, habit and location.
     */
    fun isRitualSetupComplete(): Boolean = ritualSetting.value?.let {
        !it.anchorHabit.isNullOrEmpty() && !it.habitName.isNullOrEmpty() && !it.location.isNullOrEmpty()
    } ?: false

    /**
     * Starts a game session in the preferences unless one is stored already.
     */
    fun initGameSessionObjectInSharedPref() {
        if (mPreferenceUtils.getGameSession() == null) {
            mPreferenceUtils.setGameSession(GameSession().also { GameUtil.createGameSession(it) })
        }
    }

    suspend fun fetchUserGameProgressData(): Result<UserGameProgress> =
        getUserGameProgressUseCase(GetUserGameProgressUseCase.Params(uid))

    /**
     * Reloads the game progress and publishes it to userGameProgress.
     */
    fun updateUserGameProgress() {
        updateUserGameProgressData { userGameProgress.value = it }
    }

    fun updateUserGameProgressData(callback: (UserGameProgress) -> Unit) {
        viewModelScope.launch {
            when (val result = fetchUserGameProgressData()) {
                is Result.Success -> callback(result.data)
                is Result.Failure -> errorLiveData.value = result.exception
                is Result.Loading -> {}
            }
        }
    }

    /**
     * Looks up the level for the XP and keeps it, with the progress inside that level.
     */
    suspend fun fetchLevelInformation(xp: Long): Result<LevelModel> {
        val result = getLevelInformationByRewardQuantityUseCase(
            GetLevelInformationByRewardQuantityUseCase.Params(xp)
        )
        if (result is Result.Success) {
            currentLevel = result.data
            usersLevelProgress = (xp - result.data.rangeMin).toInt()
        }
        return result
    }

    /**
     * True when the stored level of the game progress is the level last looked up.
     */
    fun isValidCurrentUserLevel(): Boolean =
        GameUtil.isCurrentLevelUpdated(currentLevel, userGameProgress.value)

    suspend fun updateUserLevel(level: Int, levelId: String, gameProgressId: String) =
        updateUserGameProgressLevelUseCase(
            UpdateUserGameProgressLevelUseCase.Params(level, levelId, gameProgressId)
        )

    /**
     * Plants the queued trees the collected water pays for.
     */
    suspend fun processTreePlantation(userGameProgress: UserGameProgress): Result<List<Tree>> =
        userGameProgress.id?.let { shopService.processQueueTree(it) } ?: Result.success(emptyList())

    suspend fun getUserGameItems(): Result<UserGameItems?> {
        val id = userGameProgress.value?.id
            ?: return Result.failed(AtomException.NoDocumentFound("No game progress"))
        return getUserGameItemByIDUseCase(GetUserGameItemByIDUseCase.Params(id))
    }

    fun saveUserGameItems(items: List<GameItem>) {
        val id = userGameProgress.value?.id ?: return
        viewModelScope.launch {
            updateUserGameItemUseCase(UpdateUserGameItemUseCase.Params(id, items)).let {
                if (it is Result.Failure) errorLiveData.value = it.exception
            }
        }
    }

    fun showTreeDialog(): Boolean = !trees.isNullOrEmpty()

    fun setOnBoardingTree(tree: Tree) {
        updateOnBoardingTreeUseCase(UpdateOnBoardingTreeUseCase.Params(tree))
    }

    fun clearOnBoardingTree() {
        updateOnBoardingTreeUseCase(UpdateOnBoardingTreeUseCase.Params(null))
    }

    /**
     * The tree whose dialog the user has not acted on yet; a failure when there is none.
     */
    fun getOnBoardingTree(): Result<Tree> =
        getOnBoardingTreeUseCase(BaseUseCase.Parameters()).flatMapBlocking { treeList ->
            treeList.firstOrNull()?.let { Result.success(it) }
                ?: Result.failed(AtomException.NoDocumentFound("No onboarding tree"))
        }

    val onBoardingUserProgress: Result<Int>
        get() = getOnBoardingUserProgressUseCase(BaseUseCase.Parameters())

    /**
     * Stores the game onboarding step; -1 marks the onboarding as finished.
     */
    fun updateOnBoardingUserProgress(step: Int) {
        updateOnBoardingUserProgressUseCase(UpdateOnBoardingUserProgressUseCase.Params(step))
    }

    /**
     * The mascot message for this visit; each call moves on to the next message.
     */
    fun getMascotData(): MascotData? {
        val position = getMascotProgressUseCase(BaseUseCase.Parameters()).dataOrNull() ?: 0
        return getMascotDataUseCase(BaseUseCase.Parameters()).dataOrNull()?.getOrNull(position)
    }

    /**
     * Loads the daily goal and sums today's rewards of the goal's reward type.
     */
    fun fetchDailyGoal() {
        viewModelScope.launch {
            val goal = getGoalByTypeUseCase(GetGoalByTypeUseCase.Params(GoalType.DAILY))
                .dataOrNull()?.firstOrNull() ?: return@launch
            val collected = getRewardsByDateTypeUseCase(
                GetRewardsByDateTypeUseCase.Params(
                    Utils.getStartOfDay(Utils.getTodaysDate()),
                    goal.targetRewardType
                )
            ).dataOrNull().let { it as? List<*> }
                ?.sumOf { (it as UserRewardModel).quantity.toLong() } ?: 0L
            dailyGoal.value = goal to collected
        }
    }

    fun fetchHabitCoachData(taskSlug: String, db: FirebaseFirestore) {
        db.collection(COLLECTION_TASKS)
            .whereEqualTo(FIELD_REFERENCE_ID, taskSlug)
            .limit(1)
            .get()
            .addOnSuccessListener { snapshot ->
                val content = snapshot.documents.firstOrNull()?.toObject(Content::class.java)?.content
                    ?: return@addOnSuccessListener
                habitCoachData.postValue(runCatching {
                    moshiConverter.convertFromJson(content, HabitCoachData::class.java)
                }.getOrNull())
            }
            .addOnFailureListener { errorLiveData.postValue(it) }
    }

    fun fetchUser(context: Context) {
        viewModelScope.launch {
            when (val result = getUserUseCase(GetUserUseCase.Params(uid))) {
                is Result.Success -> {
                    user.value = result.data
                    AnalyticsManager.initUserTracking(context, result.data)
                }
                is Result.Failure -> errorLiveData.value = result.exception
                is Result.Loading -> {}
            }
        }
    }

    fun toggleUserDarkModeStatus(isDarkModeEnabled: Boolean) {
        viewModelScope.launch {
            // The stored user, so that what another screen saved since home loaded (the name) stays.
            val userModel = getUserUseCase(GetUserUseCase.Params(uid)).dataOrNull() ?: return@launch
            userModel.darkModeStatus = if (isDarkModeEnabled) DARK_MODE_ENABLED else DARK_MODE_DISABLED
            updateUserUseCase(UpdateUserUseCase.Params(userModel)).let {
                if (it is Result.Failure) errorLiveData.value = it.exception
            }
        }
    }

    /**
     * Puts both journeys back to their first section, then reloads the home data.
     */
    suspend fun restartUserJourney(): Result<Unit> {
        val userModel = user.value
            ?: return Result.failed(AtomException.NoDocumentFound("User not loaded"))
        val result = restartJourneyUseCase(RestartJourneyUserCase.Params(userModel))
        if (result is Result.Success) {
            isJourneyComplete.value = false
            getListOfUserProgressState()
        }
        return result
    }

    fun setPurchaseStatus(context: Context, isPurchased: Boolean, purchase: Purchase?) {
        mPreferenceUtils.setPurchased(isPurchased)
        purchase?.let {
            mPreferenceUtils.setSubscriptionType(
                if (it.skus.firstOrNull() == SKU_YEARLY) SubscriptionType.ANNUAL else SubscriptionType.MONTHLY
            )
            mPreferenceUtils.setSubscriptionPurchaseDate(it.purchaseTime)
        }
    }

    fun setHasPreviousSubscription(context: Context, hasPurchased: Boolean, sku: String?, purchaseTime: Long?) {
        mPreferenceUtils.setHasPreviousSubscription(hasPurchased)
        // An active purchase keeps its own type and date.
        if (hasPurchased && !mPreferenceUtils.isPurchased()) {
            sku?.let {
                mPreferenceUtils.setSubscriptionType(
                    if (it == SKU_YEARLY) SubscriptionType.ANNUAL else SubscriptionType.MONTHLY
                )
            }
            purchaseTime?.let { mPreferenceUtils.setSubscriptionPurchaseDate(it) }
        }
    }

    fun verifyValidSignature(signedData: String, signature: String): Boolean {
        return try {
            Security.verifyPurchase(BASE_64_ENCODED_PUBLIC_KEY, signedData, signature)
        } catch (e: IOException) {
            false
        }
    }

    companion object {
        const val KEY_INTENT_COURSE_RESTART = "INTENT_COURSE_RESTART"
        const val KEY_INTENT_SECTION_NUMBER = "INTENT_SECTION_NUMBER"
        const val KEY_INTENT_USER = "INTENT_USER"
        const val STATUS_COMPLETE = "COMPLETE"
        const val STATUS_PARTIAL = "PARTIAL"
        private const val DAYS_IN_WEEK = 7
        private const val COLLECTION_TASKS = "tasks"
        private const val FIELD_REFERENCE_ID = "referenceId"
        private const val DARK_MODE_ENABLED = "enabled"
        private const val DARK_MODE_DISABLED = "disabled"
        private const val SKU_YEARLY = "product_yearly"
        private const val BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY"
    }
}
