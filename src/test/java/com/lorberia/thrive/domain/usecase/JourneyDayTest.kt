/*
 * Checks the home day's use cases against a Firestore state reseeded before each test. The seeded
 * user u1 follows an article journey ja, a meditation journey jm and a fitness journey jf, and has
 * day progress for day 5 (a1, m1, f1) and day 3 (a0). The repositories and the converter are
 * fields shared by every use case in one test. The use cases themselves are rebuilt on each access
 * through getters and helper functions. Each test calls a use case, unwraps its Result, and
 * compares the tasks' ids and states or reads back the documents the use case wrote.
 */
package com.lorberia.thrive.domain.usecase

import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.TestSeed
import com.lorberia.thrive.common.hilt.CoreModule
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.repository.remote.JourneyRepoImpl
import com.lorberia.thrive.data.repository.remote.UserJourneysRepoImpl
import com.lorberia.thrive.data.repository.remote.UserProgressRepoImpl
import com.lorberia.thrive.data.repository.remote.UserRepoImpl
import com.lorberia.thrive.domain.model.home.BaseTaskModel
import com.lorberia.thrive.domain.model.home.State
import com.lorberia.thrive.domain.model.user.UserProgressTaskModel
import com.lorberia.thrive.domain.usecase.home.GetArticleTasksWithState
import com.lorberia.thrive.domain.usecase.home.GetMeditationTaskWithState
import com.lorberia.thrive.domain.usecase.home.GetWorkoutTaskWithState
import com.lorberia.thrive.domain.usecase.journey.GetJourneySectionByRankUseCase
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase
import com.lorberia.thrive.domain.usecase.user.IncrementSectionRankAndIdUseCase
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase
import com.lorberia.thrive.domain.usecase.userjourneys.SetActiveUserJourneySectionRankAndIdUseCase
import com.lorberia.thrive.domain.usecase.userprogress.AddTaskUserProgressUseCase
import com.lorberia.thrive.domain.usecase.userprogress.CreateOffsetUserDayProgressUseCase
import com.lorberia.thrive.domain.usecase.userprogress.GetOffsetUserDayProgressUseCase
import com.lorberia.thrive.domain.usecase.userprogress.GetUserProgressMetaDataUseCase
import com.lorberia.thrive.domain.usecase.userprogress.UpdateDayCompletionMapStatusUseCase
import com.lorberia.thrive.domain.usecase.userprogress.UpdateDayCompletionMapUseCase
import com.lorberia.thrive.domain.usecase.userprogress.UpdateUserDayProgressTaskUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The day's task lists with their states, the day roll-over and the day-completion status (user u1, today = day 5). */
@RunWith(RobolectricTestRunner::class)
class JourneyDayTest {

    /**
     * The dispatcher handed to every use case built below.
     */
    private val io = Dispatchers.IO
    /**
     * One converter, built from the app's Moshi provider, shared by every use case that turns
     * documents into models.
     */
    private val moshi = MoshiConverter(CoreModule.provideMoshi())
    /**
     * The three repositories are shared by all use cases of a test, so a write made through one
     * use case is what another reads; the user repository is made fresh in user().
     */
    private val journeyRepo = JourneyRepoImpl()
    private val userJourneysRepo = UserJourneysRepoImpl()
    private val progressRepo = UserProgressRepoImpl()

    // built as DaggerThriveApplication_HiltComponents_SingletonC builds them
    private fun userJourney() = GetUserJourneyByJourneyIdUseCase(userJourneysRepo, io, moshi)
    private fun sectionByRank() = GetJourneySectionByRankUseCase(journeyRepo, moshi, io)
    private fun user() = GetUserUseCase(UserRepoImpl(), io)
    private fun dayProgress() = GetOffsetUserDayProgressUseCase(progressRepo, moshi, io)
    /**
     * A getter rather than a stored value: each reference builds a new use case with new
     * dependencies, all over the same repositories.
     */
    private val articles get() = GetArticleTasksWithState(userJourney(), sectionByRank(), user(), dayProgress(), io)
    private val meditations get() = GetMeditationTaskWithState(userJourney(), sectionByRank(), user(), dayProgress(), io)
    private val workouts get() = GetWorkoutTaskWithState(userJourney(), sectionByRank(), user(), dayProgress(), io)
    /**
     * Roll-over needs the progress metadata, the user journey, a writer for the active section
     * rank and id, and the section lookup by rank.
     */
    private val rollOver get() = IncrementSectionRankAndIdUseCase(io, GetUserProgressMetaDataUseCase(progressRepo, moshi, io),
        userJourney(), SetActiveUserJourneySectionRankAndIdUseCase(userJourneysRepo, io), sectionByRank())
    /**
     * The day status reads the user, journeys, sections and day progress, then writes through the
     * day-completion map updater.
     */
    private val dayStatus get() = UpdateDayCompletionMapStatusUseCase(user(), userJourney(), sectionByRank(), dayProgress(),
        UpdateDayCompletionMapUseCase(progressRepo, io), io)
    /**
     * Adding a task reads the day's progress, can create the day document, and updates a task
     * inside it.
     */
    private val addTask get() = AddTaskUserProgressUseCase(dayProgress(), CreateOffsetUserDayProgressUseCase(progressRepo, io),
        UpdateUserDayProgressTaskUseCase(progressRepo, moshi, io), io, moshi)

    /**
     * In ja, sa2's task keys are seeded out of rank order (a3 first), sa3 has no tasks, jm has
     * only a rank-2 section and ujf has no tasksCompleted. Day 4 is COMPLETE in dayCompletionMap
     * but has no userDayProgress document.
     */
    @Before
    fun seed() = TestSeed.json("""{"auth": {"currentUser": {"uid": "u1"}}, "firestore": {
      "users/u1": {"uid": "u1", "active": {"ARTICLE": "ja", "PRIMARY_HABIT_MEDITATION": "jm", "PRIMARY_HABIT_FITNESS": "jf"}},
      "journeys/ja/journeySections/sa1": {"rank": 1, "tasks": {"a0": {"id": "a0", "rank": 1}, "a00": {"id": "a00", "rank": 2}}},
      "journeys/ja/journeySections/sa2": {"rank": 2, "tasks": {"a3": {"id": "a3", "rank": 3},
          "a1": {"id": "a1", "rank": 1}, "a2": {"id": "a2", "rank": 2}}},
      "journeys/ja/journeySections/sa3": {"rank": 3, "tasks": {}},
      "journeys/jm/journeySections/sm2": {"rank": 2, "tasks": {"m2": {"id": "m2", "rank": 2}, "m1": {"id": "m1", "rank": 1}}},
      "journeys/jf/journeySections/sf1": {"rank": 1, "tasks": {"f1": {"id": "f1", "rank": 1}, "f2": {"id": "f2", "rank": 2}}},
      "userJourneys/uja": {"uid": "u1", "journeyId": "ja", "activeJourneySectionRank": 2, "tasksCompleted": ["a1"]},
      "userJourneys/ujm": {"uid": "u1", "journeyId": "jm", "activeJourneySectionRank": 2, "tasksCompleted": []},
      "userJourneys/ujf": {"uid": "u1", "journeyId": "jf", "activeJourneySectionRank": 1},
      "userProgress/p1": {"uid": "u1", "dayCompletionMap": {"4": "COMPLETE"}},
      "userProgress/p1/userDayProgress/d5": {"offset": 5, "tasks": {
          "a1": {"id": "a1", "type": "ARTICLE", "journeyId": "ja", "journeySectionRank": 2},
          "m1": {"id": "m1", "type": "MEDITATION", "journeyId": "jm", "journeySectionRank": 2},
          "f1": {"id": "f1", "type": "FITNESS", "journeyId": "jf", "journeySectionRank": 1}}},
      "userProgress/p1/userDayProgress/d3": {"offset": 3, "tasks": {
          "a0": {"id": "a0", "type": "ARTICLE", "journeyId": "ja", "journeySectionRank": 1}}}
    }}""")

    /**
     * Splits at the first slash only, so "userProgress/p1/userDayProgress/d5" becomes collection
     * "userProgress" and the relative path "p1/userDayProgress/d5", which Firestore resolves to
     * the nested document.
     */
    private fun doc(path: String) =
        FirebaseFirestore.getInstance().collection(path.substringBefore('/')).document(path.substringAfter('/'))

    /**
     * A Result.Failure makes the cast throw ClassCastException, which fails the test at that call.
     */
    private fun <T> Result<T>.data() = (this as Result.Success).data

    /**
     * Keeps the returned order, so assertions on this list also check how tasks are ordered.
     */
    private fun List<BaseTaskModel>.states() = map { it.id to it.state }

    @Test
    fun articlesOfTodayAreCompleteThenOneCurrentThenLocked() = runBlocking {
        // Day 5 viewed when today is day 5; the test named anotherDay… passes other viewed days
        // with the same today.
        val tasks = articles(GetArticleTasksWithState.Params("u1", 5, 5)).data()
        // The tasks come back in rank order (a1, a2, a3) even though a3 is seeded first. a1 is
        // done, a2 is the first undone task, and a3 follows it.
        assertEquals(listOf("a1" to State.COMPLETE, "a2" to State.CURRENT, "a3" to State.LOCKED), tasks.states())
        // Firestore returns whole numbers as Long, hence 2L for the section rank.
        assertEquals(listOf("ja", "sa2", 2L), tasks[0].run { listOf(journeyId, journeySectionId, journeySectionRank) })
    }

    @Test
    fun anotherDayShowsTheSectionItRecordedOrNothing() = runBlocking {
        // Day 3 recorded a0 with section rank 1, so sa1 is shown although uja's active rank is 2.
        // a0 is in day 3's tasks but not in tasksCompleted, and a00 is the next task.
        assertEquals(listOf("a0" to State.COMPLETE, "a00" to State.CURRENT),
            articles(GetArticleTasksWithState.Params("u1", 3, 5)).data().states())
        // Day 4 has no day document, so an empty list is expected even though the map marks day 4
        // COMPLETE.
        assertEquals(emptyList<Any>(), articles(GetArticleTasksWithState.Params("u1", 4, 5)).data())
    }

    @Test
    fun aRankPastTheLastSectionFailsSoTheJourneyRestarts() = runBlocking {
        // No section of ja has rank 9.
        doc("userJourneys/uja").update("activeJourneySectionRank", 9L)
        val result = articles(GetArticleTasksWithState.Params("u1", 5, 5))
        // The cast to Failure itself throws if the use case succeeded.
        assertTrue((result as Result.Failure).exception is AtomException.InvalidReqException)
    }

    @Test
    fun meditationsAreCurrentUntilDone() = runBlocking {
        assertEquals(listOf("m1" to State.COMPLETE, "m2" to State.CURRENT),
            meditations(GetMeditationTaskWithState.Params("u1", 5, 5)).data().states())
    }

    /**
     * ujf has no tasksCompleted field, so f1's COMPLETE state can only come from day 5's recorded
     * f1 entry.
     */
    @Test
    fun workoutsAreCurrentUntilDone() = runBlocking {
        assertEquals(listOf("f1" to State.COMPLETE, "f2" to State.CURRENT),
            workouts(GetWorkoutTaskWithState.Params("u1", 5, 5)).data().states())
    }

    @Test
    fun rollOverAdvancesAJourneyWithDoneTasksOnceToTheNextSection() = runBlocking {
        // Params are day 5, the meditation journey and the article journey. Both runs are expected
        // to return true, but the second must not move ja past rank 3.
        repeat(2) { assertEquals(true, rollOver(IncrementSectionRankAndIdUseCase.Params(5, "jm", "ja")).data()) }
        val article = doc("userJourneys/uja").get().result
        // ja goes from rank 2 to 3, picks up sa3's id and gets an emptied tasksCompleted list.
        assertEquals(listOf(3L, "sa3", emptyList<String>()),
            listOf(article.get("activeJourneySectionRank"), article.get("activeJourneySectionId"), article.get("tasksCompleted")))
        // jm keeps rank 2 after the same two runs.
        assertEquals(2L, doc("userJourneys/ujm").get().result.get("activeJourneySectionRank"))
    }

    @Test
    fun rollOverLeavesAnAlreadyCompletedDayAlone() = runBlocking {
        // Day 4 is already COMPLETE in dayCompletionMap, and running roll-over for it is expected
        // to leave uja at rank 2.
        rollOver(IncrementSectionRankAndIdUseCase.Params(4, "jm", "ja")).data()
        assertEquals(2L, doc("userJourneys/uja").get().result.get("activeJourneySectionRank"))
    }

    @Test
    fun dayIsPartialUntilEverySectionTaskIsDoneThenComplete() {
        // the player passes its meditation journey, the article flow its article journey; the other side comes from the day's progress
        val fromMeditation = UpdateDayCompletionMapStatusUseCase.Params("", "jm", -1, 2, "u1", 5)
        // The argument order is article journey id, meditation journey id, article rank,
        // meditation rank, uid and day; the side that is not passed gets an empty id and rank -1.
        val fromArticle = UpdateDayCompletionMapStatusUseCase.Params("ja", "", 2, -1, "u1", 5)
        // Runs the use case, then reads the day's entry from the map under the key "5", because
        // Firestore map keys are strings.
        fun status(params: UpdateDayCompletionMapStatusUseCase.Params) = runBlocking { dayStatus(params).data() }
            .let { (doc("userProgress/p1").get().result.get("dayCompletionMap") as Map<*, *>)["5"] }
        // Writing the field path tasks.<id> adds that task to day 5's recorded tasks.
        fun done(vararg ids: String) = ids.forEach { doc("userProgress/p1/userDayProgress/d5").update("tasks.$it", mapOf("id" to it)) }
        // Day 5 holds a1 and m1, but a2, a3 and m2 are still missing.
        assertEquals("PARTIAL", status(fromMeditation))
        done("a2", "a3")
        // The article side is now finished, but m2 is still missing from the meditation side,
        // which is read from day 5's progress.
        assertEquals("PARTIAL", status(fromArticle))
        done("m2")
        // sa2 and sm2 are now fully recorded, so COMPLETE is expected even though f2 was never
        // done.
        assertEquals("COMPLETE", status(fromArticle))
    }

    @Test
    fun aTaskIsSavedIntoANewDayOrReportedAsNotSaved() = runBlocking {
        // id is set after construction, since it is not a constructor argument here.
        val task = UserProgressTaskModel(journeyId = "ja", type = "ARTICLE", journeySectionRank = 2L).apply { id = "a2" }
        // Day 6 has no day document yet, so the task is saved into a newly created one under the
        // field path tasks.a2.
        addTask(AddTaskUserProgressUseCase.Params("u1", 6, "tasks.a2", task)).data()
        // Reads day 6 back through the day-progress use case, with the day offset as a Long.
        assertEquals("a2", dayProgress()(GetOffsetUserDayProgressUseCase.Params("u1", 6L)).data().tasks["a2"]?.id)
        // a user without a progress document gets no day document to save into
        assertTrue(addTask(AddTaskUserProgressUseCase.Params("u2", 6, "tasks.a2", task)) is Result.Failure)
    }
}
