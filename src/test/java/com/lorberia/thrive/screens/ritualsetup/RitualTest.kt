/*
 * Checks the ritual flows against Firestore: first setup after sign-up, editing from the calendar
 * card, and retiming at start. Results are read back by a uid query or by document id. utcMinute
 * turns a local minute of the day into a UTC minute using the device zone's current offset, and
 * the stored minuteOffsetUTC is compared against it. pickTime opens the time dialog, sets the
 * picker and confirms.
 */
package com.lorberia.thrive.screens.ritualsetup

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.TimePicker
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.R
import com.lorberia.thrive.SplashScreenActivity
import com.lorberia.thrive.TestSeed
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.HomeUser
import com.lorberia.thrive.screens.home.SignedInHome
import com.lorberia.thrive.screens.home.await
import com.lorberia.thrive.start.Driver
import org.json.JSONObject
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class RitualTest {

    /**
     * Written as a getter, so each use asks FirebaseFirestore for its instance.
     */
    private val db get() = FirebaseFirestore.getInstance()

    /**
     * Matches the documents whose uid field equals the given user id.
     */
    private fun docs(collection: String, uid: String) =
        db.collection(collection).whereEqualTo("uid", uid).get().result.documents

    /**
     * The offset in milliseconds is divided down to minutes, and adding 1440 then taking % 1440
     * keeps the result in 0..1439. For example, at UTC+1, local 21:30 is 1290, and 1290 − 60 +
     * 1440 = 2670, which mod 1440 gives 1230 (20:30 UTC). Local 0:30 gives 30 − 60 + 1440 = 1410.
     */
    private fun utcMinute(local: Int) = ((local - TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000 + 1440) % 1440).toLong()

    private fun Driver.text(id: String) = (find(id) as TextView).text.toString()

    /**
     * The time dialog is opened from tv_time and closed with btn_continue once the picker is set.
     */
    private fun Driver.pickTime(hour: Int, minute: Int) {
        step("click tv_time")
        (find("time_picker") as TimePicker).apply { this.hour = hour; this.minute = minute }
        step("click btn_continue")
    }

    @Test
    fun setupAfterAccountCreationSavesReminderGivesRewardPlantsTreeAndOpensHome() {
        TestSeed.file("examples/seed.json")
        val driver = Driver()
        driver.launch()
        // Waits until the splash screen has passed before tapping anything.
        driver.await { it.top() !is SplashScreenActivity }
        driver.step("click \"Get started\"")
        driver.step("type et_name Ann")
        driver.step("click btn_continue")
        driver.await { it.top() is RitualFlowActivity }
        driver.settle(2.0)

        driver.step("click \"Let's set it up\"")
        driver.step("click ll_anchor_habit")
        driver.step("click \"Morning coffee\"")
        driver.step("click tv_location")
        driver.step("type et_search Balcony")
        driver.step("click tv_recommendation")
        // 21:30 appears as "9:30 pm" in the summary.
        driver.pickTime(21, 30)
        driver.step("click btn_next")
        driver.settle(4.0)
        assertEquals("After morning coffee,\nI will meditate", driver.text("tv_header"))
        // The chosen location appears in lower case.
        assertEquals(" in balcony,\naround 9:30 pm", driver.text("tv_location_duration"))
        driver.step("click btn_next")
        driver.await { it.top() is HomeActivity }

        val uid = FirebaseAuth.getInstance().uid!!
        val reminder = docs("userReminders", uid).single()
        // hour and min keep the local 21:30, and minuteOffsetUTC is that time's UTC minute.
        assertEquals(listOf("Morning coffee", "Balcony", "meditate", 21L, 30L, false, utcMinute(21 * 60 + 30)),
            listOf("anchorHabit", "location", "habitName", "hour", "min", "notificationOff", "minuteOffsetUTC").map { reminder.get(it) })
        val reward = docs("userRewards", uid).single()
        // Setup gives exactly one r_ritual reward of 20 water.
        assertEquals(listOf("r_ritual", "WATER", 20L), listOf("rewardID", "rewardType", "quantity").map { reward.get(it) })
        // The 20 water buy the queued (default) Fir twice, at 10 each.
        val progress = docs("userGameProgress", uid).single()
        assertEquals(mapOf("WATER" to 0L), progress.get("rewardQty"))
        val planted = db.collection("userObjects").document(progress.id).get().result.get("objects") as List<*>
        assertEquals(listOf("tree_fir", "tree_fir"), planted.map { (it as Map<*, *>)["id"] })
        assertEquals(emptyList<Throwable>(), driver.takeErrors())
    }

    @Test
    fun editFromCalendarCardShowsCurrentValuesAndSavesChanges() {
        val driver = HomeUser.open()
        // The edit task is taken from the example seed and written with only referenceId and
        // content; set replaces any document already stored there.
        val edit = JSONObject(File("examples/seed.json").readText()).getJSONObject("firestore")
            .getJSONObject("tasks/routine_meditation_edit")
        db.collection("tasks").document("routine_meditation_edit")
            .set(mapOf("referenceId" to edit.getString("referenceId"), "content" to edit.getString("content")))

        // The card's bell (the loading shimmer holds a view of the same id first).
        driver.find("view_meditation").findViewById<View>(R.id.iv_edit_ritual_time_settings).performClick()
        driver.await { it.top() is RitualEditFlowActivity }
        // The edit screen opens showing the seeded reminder's values.
        assertEquals(listOf("coffee", "kitchen", "08:00 am"), listOf("tv_anchor_habit", "tv_location", "tv_time").map { driver.text(it) })
        assertTrue((driver.find("sw_notification") as CompoundButton).isChecked)
        driver.step("click tv_location")
        driver.step("click Bedroom")
        driver.pickTime(7, 15)
        // Switching the notification off stores notificationOff as true.
        driver.step("click sw_notification")
        driver.step("click btn_next")
        driver.settle(4.0)
        driver.step("click btn_next")
        driver.await { it.top() is HomeActivity }

        val reminder = db.collection("userReminders").document("r1").get().result
        // The seeded durationMin of 5 is kept through the edit.
        assertEquals(listOf("coffee", "Bedroom", 7L, 15L, true, utcMinute(7 * 60 + 15), 5L),
            listOf("anchorHabit", "location", "hour", "min", "notificationOff", "minuteOffsetUTC", "durationMin").map { reminder.get(it) })
        assertEquals(emptyList<Throwable>(), driver.takeErrors())
    }

    /** The reminder is pushed at its UTC minute: a ritual saved in another zone is moved to the device's zone at start. */
    @Test
    fun reminderSavedInAnotherZoneIsRetimedAtStart() {
        val seed = JSONObject(File(SignedInHome.SEED).readText())
        // 150 UTC minutes is 2:30 UTC, which is 8:00 in Kolkata at +5:30 (150 + 330 = 480).
        seed.getJSONObject("firestore").getJSONObject("userReminders/r1").put("userZoneId", "Asia/Kolkata").put("minuteOffsetUTC", 150)
        SignedInHome.open(seed.toString())

        val reminder = db.collection("userReminders").document("r1").get().result
        // After the move to the device's zone, the local hour 8 is kept and minuteOffsetUTC is
        // recomputed from 8:00 in that zone.
        assertEquals(listOf(DateTimeZone.forTimeZone(TimeZone.getDefault()).id, utcMinute(8 * 60), 8L),
            listOf(reminder.get("userZoneId"), reminder.get("minuteOffsetUTC"), reminder.get("hour")))
    }
}
