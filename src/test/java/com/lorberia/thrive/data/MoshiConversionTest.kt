/*
 * Checks that stored journeys and sections convert to domain models with every field intact. A
 * journey and one of its sections are seeded, then the two use cases read them through
 * JourneyRepoImpl and a MoshiConverter built from CoreModule's Moshi.
 */
package com.lorberia.thrive.data

import com.lorberia.thrive.TestSeed
import com.lorberia.thrive.common.hilt.CoreModule
import com.lorberia.thrive.data.entity.journeys.JourneyTypeEntity
import com.lorberia.thrive.data.repository.remote.JourneyRepoImpl
import com.lorberia.thrive.domain.usecase.journey.GetJourneyByIdUseCase
import com.lorberia.thrive.domain.usecase.journey.GetJourneySectionByRankUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Stored journeys and sections become domain models through the app's Moshi (CoreModule) and MoshiConverter. */
@RunWith(RobolectricTestRunner::class)
class MoshiConversionTest {

    /**
     * Built once per test instance and passed to both use cases, so both decode with the same
     * Moshi.
     */
    private val moshi = MoshiConverter(CoreModule.provideMoshi())

    @Test
    fun journeysAndSectionsConvertWithAllTheirFields() = runBlocking {
        TestSeed.json("""{"firestore": {
          "journeys/jm": {"type": "PRIMARY_HABIT_MEDITATION", "isDefault": true, "active": true, "title": "Calm", "duration": 21,
              "subscribers": ["FITNESS"]},
          "journeys/jm/journeySections/s1": {"rank": 1, "tasks": {"t1": {"id": "t1", "title": "Breathe", "durationMin": 10, "rank": 1}}}
        }}""")
        // The cast fails the test with ClassCastException if the use case returns anything but
        // Result.Success.
        val journey = (GetJourneyByIdUseCase(JourneyRepoImpl(), moshi, Dispatchers.IO)(GetJourneyByIdUseCase.Params("jm")) as Result.Success).data
        // The stored type string PRIMARY_HABIT_MEDITATION must come back as the meditation journey
        // type, and duration as an Int.
        assertEquals(listOf("jm", true, true, "Calm", 21, listOf("FITNESS"), JourneyTypeEntity.PrimaryHabitJourney.MEDITATION),
            journey.run { listOf(id, isDefault, active, title, duration, subscribers, journeyType) })

        val section = (GetJourneySectionByRankUseCase(JourneyRepoImpl(), moshi, Dispatchers.IO)(GetJourneySectionByRankUseCase.Params("jm", 1)) as Result.Success).data
        // The seeded section body has no id, so this id comes from the document's own key.
        assertEquals("s1", section.id)
        // Task durationMin and rank are compared as Long, unlike the journey's Int duration.
        assertEquals(listOf("t1", "Breathe", 10L, 1L), section.tasks.getValue("t1").run { listOf(id, title, durationMin, rank) })
    }
}
