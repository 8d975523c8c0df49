package com.lorberia.thrive.screens.ritualsetup

import android.widget.TextView
import android.widget.TimePicker
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.SplashScreenActivity
import com.lorberia.thrive.TestSeed
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.SignedInHome
import com.lorberia.thrive.start.Driver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RitualTest {

    private val db get() = FirebaseFirestore.getInstance()

    private fun docs(collection: String, uid: String) =
        db.collection(collection).whereEqualTo("uid", uid).get().result.documents

    private fun Driver.until(done: () -> Boolean) {
        repeat(120) { if (!done()) settle(0.5) }
        check(done()) { "on top: ${top()}, errors: ${takeErrors()}" }
    }

    private fun Driver.text(id: String) = (find(id) as TextView).text.toString()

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
        driver.until { driver.top() !is SplashScreenActivity }
        driver.step("click \"Get started\"")
        driver.step("type et_name Ann")
        driver.step("click btn_continue")
        driver.until { driver.top() is RitualFlowActivity }
        driver.settle(2.0)

        driver.step("click \"Let's set it up\"")
        driver.step("click ll_anchor_habit")
        driver.step("click \"Morning coffee\"")
        driver.step("click tv_location")
        driver.step("type et_search Balcony")
        driver.step("click tv_recommendation")
        driver.pickTime(21, 30)
        driver.step("click btn_next")
        driver.settle(4.0)
        println("COMMIT " + driver.text("tv_header") + "|" + driver.text("tv_location_duration"))
        driver.step("click btn_next")
        driver.until { driver.top() is HomeActivity }
        driver.settle(3.0)

        val uid = FirebaseAuth.getInstance().uid!!
        val reminder = docs("userReminders", uid).single()
        println("REMINDER " + listOf("anchorHabit", "location", "hour", "min", "notificationOff", "habitName", "minuteOffsetUTC").map { reminder.get(it) })
        val reward = docs("userRewards", uid).single()
        println("REWARD " + listOf("rewardID", "rewardType", "quantity").map { reward.get(it) })
        val progress = docs("userGameProgress", uid).single()
        println("PROGRESS " + progress.get("rewardQty"))
        println("OBJECTS " + db.collection("userObjects").document(progress.id).get().result.get("objects"))
        println("QUEUE " + db.collection("userQueueObjects").document(progress.id).get().result.get("objects"))
        assertEquals(emptyList<Throwable>(), driver.takeErrors())
    }

    @Test
    fun editFromCalendarCardShowsCurrentValuesAndSavesChanges() {
        val driver = SignedInHome.open()
        val edit = JSONObject(File("examples/seed.json").readText()).getJSONObject("firestore")
            .getJSONObject("tasks/routine_meditation_edit")
        db.collection("tasks").document("routine_meditation_edit").set(mapOf("referenceId" to edit.getString("referenceId"), "content" to edit.getString("content")))

        driver.step("click iv_edit_ritual_time_settings")
        driver.until { driver.top() is RitualEditFlowActivity }
        driver.settle(2.0)
        println("EDIT " + listOf("tv_anchor_habit", "tv_location", "tv_time").map { driver.text(it) } + " sw=" + (driver.find("sw_notification") as android.widget.CompoundButton).isChecked)
        driver.step("click tv_location")
        driver.step("click Bedroom")
        driver.pickTime(7, 15)
        driver.step("click sw_notification")
        driver.step("click btn_next")
        driver.settle(4.0)
        driver.step("click btn_next")
        driver.until { driver.top() !is RitualEditFlowActivity }

        val reminder = db.collection("userReminders").document("r1").get().result
        println("EDITED " + listOf("anchorHabit", "location", "hour", "min", "notificationOff", "minuteOffsetUTC").map { reminder.get(it) } + " top=" + driver.top())
        assertEquals(emptyList<Throwable>(), driver.takeErrors())
    }
}
