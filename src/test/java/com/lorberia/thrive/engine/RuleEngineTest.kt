/*
 * Tests the rule engine at two levels. ClauseParser expressions are evaluated against an in-memory
 * map of EventRecord. The whole EventManager is built by hand with its injectors, started for u1,
 * fed tracked events, and the userRules it writes to Firestore are read back. The main looper is
 * idled after start-up and after every event, so work the manager posts to it runs before the next
 * step.
 */
package com.lorberia.thrive.engine

import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.TestSeed
import com.lorberia.thrive.engine.common.logic.ClauseParser
import com.lorberia.thrive.engine.data.repository.EventRepository
import com.lorberia.thrive.engine.data.repository.InteractionTemplateRepository
import com.lorberia.thrive.engine.data.repository.KeyValueRepository
import com.lorberia.thrive.engine.data.repository.RuleRepository
import com.lorberia.thrive.engine.data.repository.UserRuleRepository
import com.lorberia.thrive.engine.domain.model.EventRecord
import com.lorberia.thrive.engine.domain.usecase.EventService
import com.lorberia.thrive.engine.domain.usecase.RuleService
import com.lorberia.thrive.engine.domain.usecase.TemplateService
import com.lorberia.thrive.engine.domain.usecase.UIDService
import com.lorberia.thrive.engine.domain.usecase.UserRuleService
import com.lorberia.thrive.engine.presenter.PresenterBuilder
import com.lorberia.thrive.engine.presenter.PresenterBuilder_MembersInjector
import com.lorberia.thrive.helpers.FirebaseConfigManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Rule expressions over event counts, and the user rules the engine creates when an event matches one. */
@RunWith(RobolectricTestRunner::class)
class RuleEngineTest {

    @Test
    fun clausesMatchEventRecords() {
        // Records for meditation (count 3, times 100 and 50) and article (count 4); quiz has no
        // record at all.
        val events = mapOf("meditation_complete" to EventRecord(3, 100, 50), "article_complete" to EventRecord(4, 0, 0))
        // "${'$'}" puts a literal $ into the raw strings. A bare event name such as
        // {"meditation_complete": 3} is compared on its count, and a clause with two keys must
        // satisfy both. For example, $and fails because 4 < 4 is false, while $or holds through
        // its first clause.
        val cases = mapOf(
            """{"meditation_complete.count": {"${'$'}gte": 3}}""" to true,
            """{"meditation_complete.count": {"${'$'}gte": 4}}""" to false,
            """{"article_complete.count": {"${'$'}mod": [2, 0]}}""" to true,
            """{"article_complete.count": {"${'$'}mod": [3, 0]}}""" to false,
            """{"${'$'}and": [{"meditation_complete": 3}, {"article_complete.count": {"${'$'}lt": 4}}]}""" to false,
            """{"${'$'}or": [{"meditation_complete": 3}, {"article_complete.count": {"${'$'}lt": 4}}]}""" to true,
            """{"meditation_complete.lastOccurredAt": {"${'$'}gt": 99}, "article_complete": {"${'$'}in": [1, 4]}}""" to true,
            """{"quiz.count": {"${'$'}gte": 0}}""" to false,
            """{"quiz": {"${'$'}exists": false}}""" to true)
        // parse is non-null asserted, so an expression that fails to parse throws instead of
        // counting as false. With no quiz record, count >= 0 is false while $exists false is true.
        assertEquals(cases, cases.mapValues { ClauseParser.parse(it.key)!!.evaluate(events) })
    }

    /**
     * u1 already has one meditation_complete event. "once" matches a count of 2 or more, and
     * "every2" matches even article counts.
     */
    private fun seed() = TestSeed.json("""{"firestore": {
      "rules/once": {"expression": "{\"meditation_complete.count\": {\"${'$'}gte\": 2}}", "expiryTime": 3600000, "targetID": "t1", "type": "INTERACTION"},
      "rules/every2": {"expression": "{\"article_complete.count\": {\"${'$'}mod\": [2, 0]}}", "expiryTime": 3600000, "targetID": "t2", "type": "INTERACTION"},
      "events/e1": {"uid": "u1", "events": {"meditation_complete": {"count": 1, "lastOccurredAt": 1, "firstOccurredAt": 1}}}
    }}""")

    /** An EventManager built as the app's DI builds it, started for user u1 as HomeActivity does. */
    private fun startedEventManager(): EventManager {
        // Members are injected with the injector classes because these objects are built outside
        // dependency injection.
        val ruleEngine = RuleEngine().also {
            RuleEngine_MembersInjector.injectRuleService(it, RuleService(RuleRepository()))
            RuleEngine_MembersInjector.injectUserRuleService(it, UserRuleService(UserRuleRepository()))
            RuleEngine_MembersInjector.injectConfigManager(it, FirebaseConfigManager())
        }
        val presenterBuilder = PresenterBuilder().also {
            PresenterBuilder_MembersInjector.injectTemplateService(it, TemplateService(InteractionTemplateRepository()))
        }
        // init is followed by idle so that the work it posts to the main looper has run before any
        // event is tracked.
        return EventManager(EventService(EventRepository()), ruleEngine, presenterBuilder,
            UIDService(KeyValueRepository(RuntimeEnvironment.getApplication()))).also { it.init("u1"); idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles after each event, so each one is counted and matched before the next is tracked.
     */
    private fun track(eventManager: EventManager, event: String, times: Int) = repeat(times) { eventManager.trackEvent(event); idle() }

    private fun userRules() = FirebaseFirestore.getInstance().collection("userRules").get().result.documents

    @Test
    fun aMatchingEventCountCreatesOneOngoingUserRule() {
        seed()
        // The seeded count of 1 plus 3 events reaches 2, 3 and 4.
        track(startedEventManager(), "meditation_complete", 3)
        // single() fails if the counts 3 and 4 created further user rules for "once".
        val rule = userRules().single()
        assertEquals(listOf("once", "t1", "u1", "ongoing", false), listOf("ruleId", "targetID", "uid", "status", "shown").map { rule.get(it) })
        // extras is a JSON string, and eventCount records that the rule fired at count 2.
        assertEquals(2, JSONObject(rule.get("extras") as String).getInt("eventCount"))
    }

    @Test
    fun aRecurringModRuleComesBack() {
        seed()
        // The article count starts with no record and reaches 1 to 4; counts 2 and 4 satisfy mod
        // 2.
        track(startedEventManager(), "article_complete", 4)
        // Sorted because the order of the query's documents is not relied on.
        assertEquals(listOf(2, 4), userRules().filter { it.get("ruleId") == "every2" }
            .map { JSONObject(it.get("extras") as String).getInt("eventCount") }.sorted())
    }
}
