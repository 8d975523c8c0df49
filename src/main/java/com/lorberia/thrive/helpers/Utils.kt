/*
 * Collects shared helpers, most marked @JvmStatic so Java code can call them as statics:
 * calendar-day arithmetic, screen and density sizing, resource lookup by name, reminder-time text,
 * fixed feature switches and small Android wrappers. The date helpers mix java.util.Calendar and
 * SimpleDateFormat, which use the device's default time zone, with Joda-Time, whose default zone
 * getUserZoneId resets from the JVM default. Most "is before / is today" checks go through
 * compareDates, which cuts each instant down to a yyyy-MM-dd string before counting days. Stored
 * app state comes from the SharedPrefManager singleton (game progress, initial UTC offset, dark
 * mode) and from FirebaseAuth. Tree image names come from the last QueueObject in a list, with
 * DefaultQueueObject as the fallback.
 */
package com.lorberia.thrive.helpers

import android.animation.ObjectAnimator
import android.app.PendingIntent
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.animation.Interpolator
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.QuerySnapshot
import com.lorberia.commons.logging.CrashLogger
import com.lorberia.thrive.ThriveApplication
import com.lorberia.thrive.listeners.ActivityLifecycleCallback
import com.lorberia.thrive.models.forest.DefaultQueueObject
import com.lorberia.thrive.models.forest.QueueObject
import com.lorberia.thrive.models.game.RewardType
import com.lorberia.thrive.models.game.StreakType
import com.lorberia.thrive.models.ritual.RitualSetting
import com.lorberia.thrive.store.SharedPrefManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.UUID

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.LocalDate

object Utils {
    @JvmStatic
    fun getAndroidID(context: Context): String {
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    @JvmStatic
    fun isTreeUnlocked(unlockLevel: Long): Boolean {
        // The !! throws NullPointerException when no game progress is stored; at level 5, every
        // unlockLevel of 5 or less counts as unlocked.
        val userGameProgress = SharedPrefManager.getInstance().getUserGameProgress()

        return unlockLevel <= userGameProgress!!.level
    }

    @JvmStatic
    fun getDrawable(context: Context, name: String): Drawable? {
        var drawable: Drawable? = null
        try {
            // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
            // Resources.NotFoundException. The catch logs it so the method returns null instead of
            // crashing.
            val drawableResourceId =
                context.resources.getIdentifier(name, "drawable", context.packageName)
            drawable = context.resources.getDrawable(drawableResourceId)
        } catch (ex: Resources.NotFoundException) {
            CrashLogger.logMessage("Resource not found exception occurred for tree name $name")
            CrashLogger.logAndPrintException(ex)
        }
        return drawable
    }

    @JvmStatic
    fun isDrawableAvailable(context: Context, name: String?): Boolean {
        // Zero is getIdentifier's "not found" value, so this answers whether getDrawable would
        // find the name without loading anything.
        return context.resources.getIdentifier(
            name,
            "drawable",
            context.packageName
        ) != 0
    }

    @JvmStatic
    fun getRawResourceIdentifier(context: Context, nameOfResource: String?): Int {
        // Returns 0 when no raw resource has this name; callers must check for that before using
        // the id.
        return context.resources.getIdentifier(
            nameOfResource,
            "raw",
            context.packageName
        )
    }

    @JvmStatic
    fun getDrawableResourceIdentifier(context: Context, nameOfResource: String?): Int {
        return context.resources.getIdentifier(
            nameOfResource,
            "drawable",
            context.packageName
        )
    }

    @JvmStatic
    fun isApplicationInForeground(): Boolean =
        ActivityLifecycleCallback.isApplicationInForeground()

    @JvmStatic
    fun getUniqueID(): String {
        return UUID.randomUUID().toString()
    }

    @JvmStatic
    fun getDisplayString(millis: Long): String {
        // Integer division splits the millis into parts: 3,725,000 ms gives hours 1, minutes 2,
        // seconds 5, shown as "1:2:05". Minutes are not zero-padded, so 3,605,000 ms shows as
        // "1:0:05".
        val hours = (millis / 3600000).toInt()
        val minutes = (millis % 3600000 / 60000).toInt()
        val secondsOnly = (millis % 60000 / 1000).toInt()
        var displayString = ""

        displayString += if (hours > 0) {
            "$hours:"
        } else {
            ""
        }

        displayString += if (hours > 0 || minutes > 0) {
            "$minutes:"
        } else {
            ""
        }

        displayString += if (secondsOnly < 10) {
            "0$secondsOnly"
        } else {
            "$secondsOnly"
        }

        // The "s" suffix appears only when both hours and minutes are zero, so 5,000 ms gives
        // "05s" and 60,000 ms gives "1:00".
        displayString += if (hours == 0 && minutes == 0) {
            "s"
        } else {
            ""
        }

        return displayString
    }

    fun getUserZoneId(): String {
        // Sets a process-wide side effect: the Joda default zone becomes the JVM default zone, and
        // that changes how every later DateTime and LocalDate in this object picks its day
        // boundaries.
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()))
        return DateTimeZone.getDefault().id
    }

    private fun getFirstDayOfWeek(): Int {
        return Calendar.MONDAY
    }

    private fun getLastDayOfWeek(): Int {
        return Calendar.SUNDAY
    }

    fun getWeekStartDate(todaysDate: Date?): Date {
        val calendar = Calendar.getInstance()
        calendar.time = todaysDate
        // Steps back one day at a time, at most six times, until Monday; the time of day is kept,
        // and a Monday input comes back unchanged.
        while (calendar[Calendar.DAY_OF_WEEK] != getFirstDayOfWeek()) {
            calendar.add(Calendar.DATE, -1)
        }
        return calendar.time
    }

    @JvmStatic
    fun getWeekStartDate(todaysDate: Long): Date {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = todaysDate
        while (calendar[Calendar.DAY_OF_WEEK] != getFirstDayOfWeek()) {
            calendar.add(Calendar.DATE, -1)
        }
        return calendar.time
    }

    fun getWeekEndDate(todaysDate: Date?): Date {
        val calendar = Calendar.getInstance()
        calendar.time = todaysDate
        // Mirror of getWeekStartDate: steps forward to Sunday, so Monday through Sunday form one
        // week.
        while (calendar[Calendar.DAY_OF_WEEK] != getLastDayOfWeek()) {
            calendar.add(Calendar.DATE, 1)
        }
        return calendar.time
    }

    @JvmStatic
    fun getWeekEndDate(todaysDate: Long): Date {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = todaysDate
        while (calendar[Calendar.DAY_OF_WEEK] != getLastDayOfWeek()) {
            calendar.add(Calendar.DATE, 1)
        }
        return calendar.time
    }

    @JvmStatic
    fun shiftDate(todaysDate: Date?, shiftByDays: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = todaysDate
        // Calendar.add keeps the wall-clock time across a daylight-saving change, so shifting by
        // one day can move the instant by 23 or 25 hours.
        calendar.add(Calendar.DATE, shiftByDays)
        return calendar.time
    }

    @JvmStatic
    fun shiftDays(todaysDate: Date?, shiftByDays: Int): Long {
        // Same shift as shiftDate, done with Joda plusDays in the Joda default zone, and returned
        // as epoch millis instead of a Date.
        return DateTime(todaysDate).plusDays(shiftByDays).millis
    }

    /**
     * Shifts the date by the difference between the user's initial UTC offset and the given offset in minutes.
     */
    fun resetTimeZone(date: Date?, min: Long): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val sharedPrefManager = SharedPrefManager.getInstance()
        // Offsets are in minutes: an initial offset of 330 and min of 60 moves the date forward
        // 270 minutes (16,200,000 ms). A min larger than the stored offset moves it back.
        return Date(calendar.timeInMillis + (sharedPrefManager.getInitialUserUTCOffset() - min) * 60 * 1000)
    }

    @JvmStatic
    fun compareDates(fromDate: Date?, toDate: Date?): Int {
        // Locale.US keeps the formatted digits ASCII so LocalDate can parse the string back.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        val strStartDate = dateFormat.format(fromDate)
        val strEndDate = dateFormat.format(toDate)

        // Formatting to yyyy-MM-dd drops the time of day, so only calendar days in the default
        // zone count: 23:59 one day and 00:01 the next day give 1, and a later fromDate gives a
        // negative result.
        val jodaFromDate = LocalDate(strStartDate).toDateTimeAtStartOfDay()
        val jodaToDate = LocalDate(strEndDate).toDateTimeAtStartOfDay()

        return Days.daysBetween(jodaFromDate.withTimeAtStartOfDay(), jodaToDate.withTimeAtStartOfDay()).days
    }

    @JvmStatic
    fun compareDates(millisToCompare: Long, millisReference: Long): Int {
        // Long overload of compareDates, with the same sign rule. It uses the default locale and
        // parses the strings with Joda DateTime in the Joda default zone.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")

        val strStartDate = dateFormat.format(millisToCompare)
        val strEndDate = dateFormat.format(millisReference)

        val jodaFromDate = DateTime(strStartDate)
        val jodaToDate = DateTime(strEndDate)

        return Days.daysBetween(jodaFromDate.withTimeAtStartOfDay(), jodaToDate.withTimeAtStartOfDay()).days
    }

    fun daysBetween(fromDate: Date?, toDate: Date?): Long {
        val jodaFromDate = DateTime(fromDate)
        val jodaToDate = DateTime(toDate)

        // Counts whole 24-hour spans between the exact instants, so 23 hours apart gives 0, unlike
        // compareDates, which counts calendar-day boundaries.
        return Days.daysBetween(jodaFromDate, jodaToDate).days.toLong()
    }

    @JvmStatic
    fun zerothHourDaysBetween(fromDate: Date?, toDate: Date?): Long {
        val calendar = Calendar.getInstance()
        calendar.time = fromDate
        // Only the hour is zeroed; minutes and seconds of fromDate stay. From 18:30 to 10:00 the
        // next day then spans 00:30 to 10:00 the next day, which gives 1.
        calendar[Calendar.HOUR_OF_DAY] = 0
        val date = calendar.time
        val jodaFromDate = DateTime(date)
        val jodaToDate = DateTime(toDate)

        return Days.daysBetween(jodaFromDate, jodaToDate).days.toLong()
    }

    @JvmStatic
    fun isDateGreaterThanToday(dateToBeChecked: Date?): Boolean {
        // Positive means the checked date falls on a later calendar day than now; later today
        // still returns false.
        val compared = compareDates(Date(), dateToBeChecked)
        return compared > 0
    }

    @JvmStatic
    fun isDateBefore(todaysDate: Date?, date: Date?): Boolean {
        // The argument order is swapped into compareDates, so this is true when todaysDate's
        // calendar day comes before date's.
        val compared = compareDates(date, todaysDate)
        return compared < 0
    }

    @JvmStatic
    fun isDateEqualOrBefore(millisToBeCompared: Long, millisReference: Long): Boolean {
        // Days from the reference to the compared instant; zero or less means the compared instant
        // is on the same day as the reference or earlier.
        val compared = compareDates(millisReference, millisToBeCompared)
        return compared <= 0
    }

    fun isTimestampAfter(t1: Timestamp?, t2: Timestamp): Boolean {
        // True when t2 is strictly later than t1; a null t1 throws NullPointerException through
        // the !!.
        val compared = t2.compareTo(t1!!)
        return compared > 0
    }

    @JvmStatic
    fun isToday(date: Date?): Boolean {
        val compared = compareDates(date, Date())
        return compared == 0
    }

    /**
     * Calculate cell width
     * @param context application context
     * @param itemsOnScreen number of cells in view
     * @return width of the view in px
     */
    fun calculateCellWidth(context: Context, itemsOnScreen: Int): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val disp = wm.defaultDisplay
        val density = context.resources.displayMetrics.density.toInt()
        val size = Point()
        disp.getSize(size)
        // Density is truncated to an Int first, so 2.625 becomes 2. On a 1080 px display with 4
        // items: (1080 - 200) / 4 = 220 px. An itemsOnScreen of 0 throws ArithmeticException.
        return (size.x - 100 * density) / itemsOnScreen
    }

    fun calculateCellWidthDP(context: Context, itemsOnScreen: Int): Int {
        val dp = context.resources.configuration.screenWidthDp
        val displayMetrics = context.resources.displayMetrics;
        // Works in dp, then converts: 411 dp gives (411 - 40) / 7 = 53 by integer division, and 53
        // × 2.625 = 139.125, which becomes 139 px.
        return (((dp - 40) / 7) * displayMetrics.density).toInt()
    }

    fun calculateViewWidth(context: Context, itemCount: Int): Int {
        val density = context.resources.displayMetrics.density
        // 1080 px at density 3.0 gives 1080 - 150 - 1 = 929, divided by 7 items is 132, minus 7 is
        // 125 px. An itemCount of 0 throws ArithmeticException.
        val containerWidth = context.resources.displayMetrics.widthPixels - (density * 50).toInt() - 1
        val width = containerWidth / itemCount
        return width - 7
    }

    fun getScreenHeight(): Int {
        // Resources.getSystem() reads the system display metrics, not any activity window, so the
        // value does not depend on the caller's context.
        return Resources.getSystem().displayMetrics.heightPixels
    }

    fun getScreenWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    @JvmStatic
    fun getSizeAsPerScreenHeight(percentage: Double): Int {
        // percentage is a fraction, not a percent: 0.25 on a 2000 px tall screen gives 500 px.
        return (percentage * getScreenHeight()).toInt()
    }

    @JvmStatic
    fun getSizeAsPerScreenWidth(percentage: Double): Int {
        return (percentage * getScreenWidth()).toInt()
    }

    fun getDeviceDensityString(context: Context): String {
        var deviceDensity = "xhdpi"
        // Any densityDpi not listed, including DENSITY_XHIGH, falls through to "xhdpi". For
        // example, 420 dpi maps to "xxhdpi" and 213 (TV) maps to "hdpi".
        when (context.resources.displayMetrics.densityDpi) {
            DisplayMetrics.DENSITY_LOW -> deviceDensity = "ldpi"
            DisplayMetrics.DENSITY_MEDIUM -> deviceDensity = "mdpi"
            DisplayMetrics.DENSITY_TV, DisplayMetrics.DENSITY_HIGH -> deviceDensity = "hdpi"
            DisplayMetrics.DENSITY_340, DisplayMetrics.DENSITY_360, DisplayMetrics.DENSITY_400, DisplayMetrics.DENSITY_420, DisplayMetrics.DENSITY_440, DisplayMetrics.DENSITY_XXHIGH -> deviceDensity =
                "xxhdpi"
            DisplayMetrics.DENSITY_560, DisplayMetrics.DENSITY_XXXHIGH -> deviceDensity =
                "xxxhdpi"
        }
        return deviceDensity
    }

    @JvmStatic
    fun getAssetsUrl(context: Context, imageUri: String): String {
        // Builds the image path from the density bucket and the given name, always with a .webp
        // extension, so imageUri must not include an extension.
        return "https://assets-production.app.example/articleImages/" + getDeviceDensityString(context) + "/" + imageUri + ".webp"
    }

    @JvmStatic
    fun getTodaysDate(): Date {
        return Date()
    }

    @JvmStatic
    fun isSubstring(parentString: String?, subString: String?): Boolean {
        return if (subString == null || parentString == null) {
            // Compares case-insensitively in the default locale; a null on either side gives
            // false, and an empty subString gives true.
            false
        } else parentString.lowercase(Locale.getDefault()).contains(subString.lowercase(Locale.getDefault()))
    }

    fun getFormattedStringReminderTime(hourOfTheDay: Int, minOfTheHour: Int): String {
        var text = ""
        val minute = if (minOfTheHour < 10) {
            "0$minOfTheHour"
        } else {
            minOfTheHour.toString()
        }

        var postfix = " am"
        val hour: String;
        // Noon keeps "12 pm" and hours above 12 wrap with % 12 without padding, so 13:05 gives
        // "1:05 pm" while 9:05 gives "09:05 am". Midnight becomes "12:.. am".
        if (hourOfTheDay == 12) {
            postfix = " pm"
            hour = hourOfTheDay.toString()
        } else {
            if (hourOfTheDay > 12) {
                postfix = " pm"
                hour = (hourOfTheDay % 12).toString()
            } else {
                if (hourOfTheDay == 0) hour = "12" else if (hourOfTheDay < 10) hour =
                    "0$hourOfTheDay" else hour = (hourOfTheDay).toString()
            }
        }

        text = "$hour:$minute"
        text = "$text$postfix"

        return text
    }

    fun getFormattedReminderTime(hourOfTheDay: Int, minOfTheHour: Int): String {
        var text = ""
        val minute = if (minOfTheHour < 10) {
            "0$minOfTheHour"
        } else {
            minOfTheHour.toString()
        }

        val postfix = ""
        val hour: String;
        // Same hour mapping as getFormattedStringReminderTime but with an empty suffix, so 0 and
        // 12 both show as "12" and am and pm cannot be told apart.
        if (hourOfTheDay == 12) {
            hour = hourOfTheDay.toString()
        } else {
            if (hourOfTheDay > 12) {
                hour = (hourOfTheDay % 12).toString()
            } else {
                if (hourOfTheDay == 0) hour = "12" else if (hourOfTheDay < 10) hour =
                    "0$hourOfTheDay" else hour = (hourOfTheDay).toString()
            }
        }

        text = "$hour:$minute"
        text = "$text$postfix"

        return text
    }

    @JvmStatic
    fun getFormattedReminderTimeMin(minOfTheHour: Int): String? {
        // Pads one-digit minutes: 7 gives "07". The result is never null despite the nullable
        // type.
        return if (minOfTheHour < 10) "0$minOfTheHour" else minOfTheHour.toString()
    }

    @JvmStatic
    fun getStartOfDay(date: Date?): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Midnight in the device's default zone. getAsMidnight does the same for a non-null
        // receiver.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    @JvmStatic
    fun getEndOfDay(date: Date?): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Milliseconds are set to 0, so instants in the last 999 ms of the day fall after this end
        // value.
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    @JvmStatic
    fun isEmpty(list: List<*>?): Boolean {
        return list.isNullOrEmpty()
    }

    @JvmStatic
    fun isEmpty(str: String?): Boolean {
        return str.isNullOrEmpty()
    }

    @JvmStatic
    fun isEmpty(map: Map<*, *>?): Boolean {
        return map.isNullOrEmpty()
    }

    @JvmStatic
    fun isEmpty(queryDocumentSnapshots: QuerySnapshot?): Boolean {
        // A null snapshot counts as empty, the same rule the other isEmpty overloads apply to
        // null.
        return queryDocumentSnapshots?.isEmpty ?: true
    }

    @JvmStatic
    fun isNull(`object`: Any?): Boolean {
        return `object` == null
    }

    fun getWaterCost(waterCost: Long): Map<String, Long> {
        val pair = HashMap<String, Long>()
        // Returns a new mutable map with one entry keyed by the text of RewardType.WATER.
        pair[RewardType.WATER.toString()] = waterCost
        return pair
    }

    fun getCurrentUser(): FirebaseUser? {
        return FirebaseAuth.getInstance().currentUser
    }

    fun getUniqueString(): String {
        return UUID.randomUUID().toString()
    }

    fun getDayFromMillis(millis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        // Four or more E letters make SimpleDateFormat print the full weekday name in the default
        // locale.
        return SimpleDateFormat("EEEEE").format(calendar.time)
    }

    fun getDateFromMillis(millis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        // Formats the full date and keeps only the first "/" piece, the zero-padded day of month,
        // such as "07".
        var date = SimpleDateFormat("dd/MM/yyyy").format(calendar.time)
        val dArr = date.split("/").toTypedArray()
        date = dArr[0]
        return date
    }

    @JvmStatic
    fun getDefaultTree(): QueueObject {
        return DefaultQueueObject.getDefaultQueueObject()
    }

    @Throws(IllegalArgumentException::class)
    fun putIntoBundle(bundle: Bundle, key: String?, value: Any?) {
        // Branch order decides the type. Boolean, Float and other types not listed reach the else
        // branch and throw IllegalArgumentException, as null does.
        when (value) {
            null -> {
                throw IllegalArgumentException("Unable to determine type of null values")
            }
            is Int -> {
                bundle.putInt(key, value)
            }
            is IntArray -> {
                bundle.putIntArray(key, value)
            }
            is Long -> {
                bundle.putLong(key, value)
            }
            is LongArray -> {
                bundle.putLongArray(key, value)
            }
            is Double -> {
                bundle.putDouble(key, value)
            }
            is DoubleArray -> {
                bundle.putDoubleArray(key, value)
            }
            is String -> {
                bundle.putString(key, value)
            }
            is Array<*> -> {
                // Any object array lands here and is treated as an array of String.
                bundle.putStringArray(key, value as Array<String>)
            }
            is PersistableBundle -> {
                // Merges every key of the PersistableBundle into bundle; key is ignored in this
                // branch.
                bundle.putAll(value)
            }
            else -> {
                throw IllegalArgumentException(
                    "Objects of type " + value.javaClass.simpleName
                            + " can not be put into a BaseBundle"
                )
            }
        }
    }

    /**
     * Formats a parameter for using Firebase Analytics.
     */
    fun formatParamForFirebaseAnalytics(paramName: String): String {
        // Each run of whitespace becomes one underscore before lowercasing: "Daily  Goal Done"
        // gives "daily_goal_done".
        return paramName.replace("\\s+".toRegex(), "_")
            .lowercase(Locale.getDefault())
    }

    @JvmStatic
    fun calculatePX(dp: Int): Int {
        // Truncates instead of rounding: 16 dp at density 2.625 is 42 px.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    fun calculateDP(px: Int): Int {
        // The reverse of calculatePX, also truncated, so a round trip can lose one unit at
        // fractional densities.
        return (px / Resources.getSystem().displayMetrics.density).toInt()
    }

    @JvmStatic
    fun isRewardFrontEnabledInConfig(type: RewardType): Boolean {
        // Fixed switch table: on this front side only XP is enabled, and any other value is off.
        return when (type) {
            RewardType.XP -> true
            RewardType.WATER -> false
            RewardType.GEM -> false
            else -> false
        }
    }

    @JvmStatic
    fun isRewardBackEnabledInConfig(type: RewardType): Boolean {
        // Back-side table: WATER and XP are on, GEM is off, and any other value defaults to on,
        // the opposite default from the front table.
        return when (type) {
            RewardType.WATER -> true
            RewardType.XP -> true
            RewardType.GEM -> false
            else -> true
        }
    }

    @JvmStatic
    fun isStreakFrontEnabledInConfig(streakType: StreakType): Boolean {
        // Front and back streak tables are currently identical, so both must be edited when a
        // streak type changes.
        return when (streakType) {
            StreakType.DAILY_GOAL -> false
            StreakType.QUIZ_ANSWERED -> true
            StreakType.TASK -> true
            StreakType.MEDITATION -> false
            else -> true
        }
    }

    @JvmStatic
    fun isStreakBackEnabledInConfig(streakType: StreakType): Boolean {
        return when (streakType) {
            StreakType.DAILY_GOAL -> false
            StreakType.QUIZ_ANSWERED -> true
            StreakType.TASK -> true
            StreakType.MEDITATION -> false
            else -> true
        }
    }

    /**
     *
     * Calculates the UTC minute where ritual will be set
     * Ensures that if the time is > 0, but number of hours made is less than one day, there would be no change in day
     * Ensures that only number of hours and minutes are counted as the time offset (not days)
     * In case negative vlaue returned..then sum it with number of minutes in day (1440)
     * @param ritualSetting time which is set by the user to put ritual
     * @param utcOffset time difference in minutes between UTC and local time
     * @return time difference in minutes from UTC
     */
    @JvmStatic
    fun calculateMinuteOffsetUTC(ritualSetting: RitualSetting, utcOffset: Long): Long {
        val minutesSinceMidnight = ritualSetting.hour * 60 + ritualSetting.min
        // Example: 07:30 local is 450 minutes; with a utcOffset of 330, that gives 120, which is
        // 02:00 UTC.
        val minutesSinceMidnightUTC = minutesSinceMidnight - utcOffset
        // Adding 1440 before the modulo wraps negative values: 02:00 local with an offset of 330
        // gives 120 - 330 = -210, and -210 + 1440 = 1230. Results stay in 0..1439 only while the
        // difference is above -1440.
        return (minutesSinceMidnightUTC + 1440L) % 1440L
    }

    @JvmStatic
    fun formatRitualLocation(ritualLocation: String): String {
        val formattedLocation = ritualLocation.lowercase(Locale.getDefault())

        // Removes the first whole word "the" and then trims. Example: "The Kitchen" becomes "kitchen".
        val lowerCaseTheText = formattedLocation.replaceFirst(Regex("\\bthe\\b"), "")


        // The word boundary leaves words like "theatre" intact. Only the ends are trimmed, so "on
        // the deck" becomes "on  deck" with the inner double space kept.
        return lowerCaseTheText.trim { it <= ' ' }
    }

    @JvmStatic
    fun getFormattedRewardType(rewardType: RewardType): String {
        // Upper-cases the first character and lower-cases the rest of toString(), so a text like
        // WATER becomes Water; an empty text would throw StringIndexOutOfBoundsException.
        return rewardType.toString()
            .substring(0, 1).uppercase(Locale.getDefault()) + rewardType.toString().substring(1).lowercase(Locale.getDefault())
    }

    @JvmStatic
    fun isShopFrontEnabled(): Boolean {
        // Fixed switch values; the daily-goal front and back checks below are always off.
        return true
    }

    @JvmStatic
    fun isDailyGoalFrontEnabledInConfig(): Boolean {
        return false
    }

    @JvmStatic
    fun isDailyGoalBackEnabledInConfig(): Boolean {
        return false
    }

    fun get12HoursTime(hourOfTheDay: Int): Int {
        // Maps 0 to 12 and 13..23 to 1..11; 12 stays 12. The method gives no am/pm information.
        return if (hourOfTheDay == 0) {
            12
        } else if (hourOfTheDay > 12) {
            hourOfTheDay - 12
        } else {
            hourOfTheDay
        }
    }

    fun getStartPositionOfWord(sentence:String,word: String?): Int {
        // Returns -1 when the word is absent; a null word throws NullPointerException through the
        // !!.
        return sentence.indexOf(word!!)
    }

    fun getEndPositionOfWord(sentence: String,word: String): Int {
        // Index just past the word's end. If the word is absent, indexOf gives -1 and the result
        // is word.length - 1.
        return sentence.indexOf(word) + word.length
    }

    fun getSmallSapling(userQueueObjects: List<QueueObject>?): String{
        var smallSapling = ""
        // Only the last queued object is read; a null or empty list leaves both treeID and name
        // null, which selects the default tree below.
        val treeID = if (!userQueueObjects.isNullOrEmpty()) {
            userQueueObjects[userQueueObjects.size - 1].treeURI
        } else {
            null
        }
        val name = if (!userQueueObjects.isNullOrEmpty()) {
            userQueueObjects[userQueueObjects.size - 1].name
        } else {
            null
        }
        when {
            (treeID != null && name != null) -> {
                    val treeURN = userQueueObjects!![userQueueObjects.size - 1].smallSaplingURI
                    // A non-blank explicit URI wins. trim with <= ' ' strips spaces and control
                    // characters before the emptiness test.
                    if (treeURN != null && treeURN.trim { it <= ' ' }.isNotEmpty()) {
                        smallSapling = treeURN
                    } else {
                        // These two names have fixed resource names; any other name is lowercased
                        // into ic_tree_<name>_small, so "Oak" gives "ic_tree_oak_small" and any
                        // inner spaces stay in the name.
                        if(name == "Giant Sequioa"){
                            smallSapling = "ic_tree_giant_sequioa_small"
                        }else if(name == "Japanese Maple"){
                                smallSapling = "ic_tree_japanese_maple_small"
                            }
                        else{
                                smallSapling = "ic_tree_${name.lowercase(Locale.getDefault())}_small"
                        }
                    }

                }
            else -> smallSapling = getDefaultTree().smallSaplingURI.orEmpty()
        }
        // The result can name a drawable that does not exist; isDrawableAvailable can check it
        // before getDrawable is called.
        return smallSapling
    }

    fun getMediumSapling(userQueueObjects: List<QueueObject>?): String{
        var mediumSapling = ""
        val treeID = if (!userQueueObjects.isNullOrEmpty()) {
            userQueueObjects[userQueueObjects.size - 1].treeURI
        } else {
            null
        }
        val name = if (!userQueueObjects.isNullOrEmpty()) {
            userQueueObjects[userQueueObjects.size - 1].name
        } else {
            null
        }
        when {
            (treeID != null && name != null) -> {
                // Same selection rules as getSmallSapling, using the medium URI and the _medium
                // suffix.
                val treeURN = userQueueObjects!![userQueueObjects.size - 1].mediumSaplingURI
                if (treeURN != null && treeURN.trim { it <= ' ' }.isNotEmpty()) {
                    mediumSapling = treeURN
                } else {
                    if(name == "Giant Sequioa"){
                        mediumSapling = "ic_tree_giant_sequioa_medium"
                    }else if(name == "Japanese Maple"){
                        mediumSapling = "ic_tree_japanese_maple_medium"
                    }else{
                            mediumSapling = "ic_tree_${name.lowercase(Locale.getDefault())}_medium"
                    }
                }

            }
            else -> mediumSapling = getDefaultTree().mediumSaplingURI.orEmpty()
        }
        return mediumSapling
    }

    fun getTreeName(userQueueObjects: List<QueueObject>?): String {
        // Takes the last queued object's name; a null name, a null list or an empty list falls
        // back to the default tree's name, or "" if that is null too.
        return if (!userQueueObjects.isNullOrEmpty()) {
            userQueueObjects[userQueueObjects.size - 1].name
        } else {
            null
        } ?: getDefaultTree().name.orEmpty()
    }

    @JvmStatic
    fun capitaliseString(value: String): String {
        // An empty value throws StringIndexOutOfBoundsException at substring(0, 1).
        return value.substring(0, 1).uppercase(Locale.getDefault()) + value.substring(1).lowercase(Locale.getDefault())
    }

    @JvmStatic
    fun isDarkModeEnabled(): Boolean {
        // Reads only the stored preference, not the mode currently applied by AppCompatDelegate.
        return Objects.requireNonNull(SharedPrefManager.getInstance()).isDarkModeEnabled()
    }

    @JvmStatic
    fun setIsDarkModeEnabled(isEnabled: Boolean) {
        // Applies the night mode first, which can recreate running activities, and then saves the
        // choice so isDarkModeEnabled reports it.
        AppCompatDelegate.setDefaultNightMode(
            if (isEnabled) AppCompatDelegate.MODE_NIGHT_YES
            else AppCompatDelegate.MODE_NIGHT_NO
        )

        SharedPrefManager.getInstance().setDarkModeEnabled(isEnabled)
    }

    @JvmStatic
    fun getAlphaAnimator(view: View?, duration: Long, interpolator: Interpolator?, delay: Long, from: Float, to: Float): ObjectAnimator {
        // Zero duration, zero delay or a null interpolator leave the animator's own defaults. The
        // animator is returned unstarted, so the caller must call start().
        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to)

        if(duration != 0L) {
            animator.duration = duration
        }

        if(interpolator != null) {
            animator.interpolator = interpolator
        }

        if(delay != 0L) {
            animator.startDelay = delay
        }

        return animator
    }

    @JvmStatic
    fun getPendingIntentFlags(updateCurrent: Boolean): Int {
        var flag = 0
        // On API 31 and above, PendingIntent needs an explicit mutability flag, so IMMUTABLE and
        // UPDATE_CURRENT are both always set there, whatever updateCurrent says. Below that, the
        // result is UPDATE_CURRENT or 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else if (updateCurrent) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT
        }

        return flag
    }

    @JvmStatic
    fun getSystemAttrColor(context: Context, attr: Int): ColorStateList? {
        // Initialize TypedArray from given attributes
        val arr = context.obtainStyledAttributes(intArrayOf(attr))

        // Get the color states list first color value by given index
        val colors = arr.getColorStateList(arr.getIndex(0))

        // Finally, return the color
        arr.recycle()
        return colors
    }

    fun Context.resolveColorAttr(@AttrRes colorAttr: Int): Int {
        val resolvedAttr = resolveThemeAttr(colorAttr)
        // A non-zero resourceId means the attribute points to a color resource, which is loaded
        // with ContextCompat; otherwise data already holds the literal color int.
        val colorRes = if (resolvedAttr.resourceId != 0) resolvedAttr.resourceId else resolvedAttr.data
        return if (resolvedAttr.resourceId != 0) ContextCompat.getColor(this, colorRes) else colorRes
    }

    fun Context.resolveThemeAttr(@AttrRes attrRes: Int): TypedValue {
        val typedValue = TypedValue()
        // resolveRefs = true follows attribute references to the final value. Being member
        // extensions of this object, these functions are usable only inside Utils or within a
        // with(Utils) scope.
        theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue
    }


  @JvmStatic
    fun setFontStyle(tv: TextView?, fontID: Int) {

        // Loads the font through the application context, not the view's; a null view makes this a
        // no-op.
        tv?.typeface = ResourcesCompat.getFont(ThriveApplication.appContext,fontID)
    }

    @JvmStatic
    fun getSquareBitmap(srcBitmap: Bitmap): Bitmap {
        // The output is a square whose side is the source's width, whatever the source's height.
        val dstBitmap = Bitmap.createBitmap(
            srcBitmap.width,  // Width
            srcBitmap.width,  // Height
            Bitmap.Config.ARGB_8888 // Config
        )
        val canvas = Canvas(dstBitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        val rect = Rect(0, 0, srcBitmap.width, srcBitmap.width)
        val rectF = RectF(rect)

        // Fills the square with the default opaque paint so the SRC_IN draw below keeps source
        // pixels only where this square lies.
        canvas.drawRect(rectF, paint)

        // Calculate the top of bitmap
        val top = (srcBitmap.width - srcBitmap.height).toFloat() / 2
        // For a 100 × 150 source, top is -25, so the 25 rows above and below the middle 100 rows
        // fall outside the square and are cropped.
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        canvas.drawBitmap(srcBitmap, 0F, top, paint)
        // The source bitmap is recycled here, so callers must not use srcBitmap after this call.
        srcBitmap.recycle()
        return dstBitmap
    }

    fun getDateFromString(date: String?) : Date? {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

        // A null input or any parse failure is caught and turned into null; a parsed date is
        // midnight in the default zone.
        val parsedDate = try {
            simpleDateFormat.parse(date)
        } catch (_: Throwable) {
            null
        }

        return parsedDate
    }

    fun getStringFromDate(date: Date) : String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

        // Any formatting failure yields "" instead of an exception.
        val parsedDate = try {
            val res = simpleDateFormat.format(date)

            res
        } catch (_: Throwable) {
            ""
        }

        return parsedDate
    }

    fun Date.getAsMidnight() : Date {
        val calendar = Calendar.getInstance()
        calendar.time = this
        // Same midnight rule as getStartOfDay, written as an extension on a non-null Date.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }
}
