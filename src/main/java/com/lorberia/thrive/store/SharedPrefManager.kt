/*
 * Wraps one private SharedPreferences file as the app's key-value store for settings, purchase
 * flags, audio choices, onboarding steps and game state. Two access paths reach that file: the
 * sharedPreferences field opened in the constructor, and helpers that reopen it by the same
 * literal name with mode 0, which is MODE_PRIVATE. Structured values such as course lists, game
 * sessions, levels, trees and SKU details are turned into JSON through the shared Moshi instance
 * and stored as strings. One instance is kept in the companion object, so createInstance must run
 * before any getInstance call.
 */
package com.lorberia.thrive.store

import android.content.Context
import android.content.SharedPreferences
import com.android.billingclient.api.SkuDetails
import com.lorberia.thrive.data.MoshiConverter
import com.lorberia.thrive.domain.model.level.LevelModel
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.course.Course
import com.lorberia.thrive.models.forest.Tree
import com.lorberia.thrive.models.game.GameSession
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.screens.subscription.SubscriptionType
import com.squareup.moshi.Types
import java.lang.reflect.Type
import java.util.Date

/**
 * The held context is the one given to the first createInstance call, and every accessor without a
 * Context parameter opens the file through it.
 */
class SharedPrefManager(val context: Context) {

    /**
     * Android returns one cached object per file name within a process, so this field and the
     * reopened handles in the helpers below share the same data, and listeners registered here
     * also see their writes.
     */
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(SP_NAME, ACCESS_MODE)
    private var type: Type? = null

    //Moshi converter instance
    private val moshiConverter = MoshiConverter.getInstance()

    /**
     * The context argument only picks which Context opens the file, which is the same file as
     * SP_NAME. apply() updates memory at once and writes to disk in the background. A null value
     * removes the key.
     */
    fun setString(context: Context, key: String, value: String?) {
        val pref = context.getSharedPreferences("com.atom.habit.fitness.workout.home", 0)
        val editor = pref.edit()
        editor.putString(key, value)
        editor.apply()
    }


    fun setString(key: String, value: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun remove(key: String) {
        val editor = sharedPreferences.edit()
        editor.remove(key)
        editor.apply()
    }

    /**
     * A missing key and a stored value with no characters both come back as null, so callers can
     * use one null check.
     */
    fun getStringOrNull(key: String): String? {
        val value = sharedPreferences.getString(key, "")!!
        return if (value.isEmpty()) null else value
    }

    /**
     * A missing key yields an empty string, not null, which is why the JSON readers below test the
     * result with isNullOrBlank.
     */
    fun getString(context: Context, key: String): String? {
        val pref = context.getSharedPreferences("com.atom.habit.fitness.workout.home", 0)
        return pref.getString(key, "")
    }

    /**
     * def is returned only when the key is absent; a stored value, even an empty one, wins.
     */
    fun getStringWithDefault(key: String, def: String?): String? {
        return sharedPreferences.getString(key, def)
    }


    fun setInteger(context: Context, key: String, value: Int) {
        val pref = context.getSharedPreferences("com.atom.habit.fitness.workout.home", 0)
        val editor = pref.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * Returns 0 when the key is absent, so 0 also means never set.
     */
    fun getInteger(context: Context, key: String): Int {
        val pref = context.getSharedPreferences("com.atom.habit.fitness.workout.home", 0)
        return pref.getInt(key, 0)
    }

    fun setLong(context: Context, key: String, value: Long) {
        val pref = context.getSharedPreferences("com.atom.habit.fitness.workout.home", 0)
        val editor = pref.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    fun getLong(context: Context, key: String): Long {
        val pref = context.getSharedPreferences("com.atom.habit.fitness.workout.home", 0)
        return pref.getLong(key, 0)
    }

    /**
     * Same as the Context overload but uses the held context, so it can be called without one.
     */
    fun setLong(key: String, value: Long) {
        val pref = context.getSharedPreferences("com.atom.habit.fitness.workout.home", 0)
        val editor = pref.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    /**
     * Returns 0 when absent.
     */
    fun getLong(key: String): Long {
        val pref = context.getSharedPreferences("com.atom.habit.fitness.workout.home", 0)
        return pref.getLong(key, 0)
    }

    fun setBoolean(context: Context, key: String, value: Boolean) {
        val pref = context.getSharedPreferences("com.atom.habit.fitness.workout.home", 0)
        val editor = pref.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }


    /**
     * Defaults to false; some properties below read the field directly with a default of true
     * instead, so the default depends on which reader is used.
     */
    fun getBoolean(context: Context, key: String): Boolean {
        val pref = context.getSharedPreferences("com.atom.habit.fitness.workout.home", 0)
        return pref.getBoolean(key, false)
    }


    /**
     * Android keeps only a weak reference to the listener, so the caller must hold its own
     * reference or the callback can stop firing.
     */
    fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * putStringSet with null removes the key.
     */
    fun setSet(context: Context, key: String, value: Set<String>?) {
        val pref = context.getSharedPreferences("com.atom.habit.fitness.workout.home", 0)
        val editor = pref.edit()
        editor.putStringSet(key, value)
        editor.apply()
    }



    /**
     * Null in the setter and a missing key in the getter both resolve to the same beginner voice
     * folder path, so readers get that path unless another was stored.
     */
    var currentVoice: String?
    set(value) {
        val editor = sharedPreferences.edit()
        editor.putString(
            KEY_VOICE_AUDIO_FOLDER_REF, value
                ?: "courses/meditation/beginner/voice_sam/"
        )
        editor.apply()
    }

    get() {
        return sharedPreferences.getString(
            KEY_VOICE_AUDIO_FOLDER_REF,
            "courses/meditation/beginner/voice_sam/"
        )
    }

    fun isUserJourneyRestarted(): Boolean {
        return sharedPreferences.getBoolean(IS_USER_JOURNEY_RESTARTED, false)
    }

    /**
     * Writes through the Context helper while isUserJourneyRestarted reads the field; both reach
     * the same file.
     */
    fun setUserJourneyRestarted(value: Boolean) {
        this.setBoolean(
            context, IS_USER_JOURNEY_RESTARTED,
            value
        )
    }


    /**
     * Only flips the flag; unlike setPurchased it does not reset music or sound options when given
     * false.
     */
    fun setIsPurchased(isPurchased: Boolean) {
        this.setBoolean(context, IS_PURCHASED, isPurchased)
    }


    fun setFreeTrialStatus(status: String) {
        this.setString(context, "FREE_TRIAL_STATUS", status)
    }

    /**
     * Hour and minute are joined without padding, so 7 and 5 are stored as "7:5".
     */
    fun setMeditationReminderTime(context: Context, hour: Int, min: Int) {
        this.setString(context, "PREF_MEDITATION_REMINDER", "$hour:$min")
    }

    fun getMeditationReminderTime(context: Context): String? {
        return this.getString(context, "PREF_MEDITATION_REMINDER")
    }

    fun getMeditationAnchorHabit(context: Context): String? {
        return this.getString(context, "PREF_MEDITATION_ANCHOR")
    }

    fun setMeditationAnchorHabit(context: Context, anchorHabitName: String?) {
        this.setString(context, "PREF_MEDITATION_ANCHOR", anchorHabitName)
    }

    fun setRitualID(context: Context, ritualID: String?) {
        this.setString(context, "PREF_RITUAL_ID", ritualID)
    }

    fun getRitualID(context: Context): String? {
        return this.getString(context, "PREF_RITUAL_ID")
    }


    /**
     * Strips leading and trailing characters up to and including space, which covers control
     * characters, so " Ann\n" is stored as "Ann".
     */
    fun setUserName(context: Context, displayName: String) {
        this.setString(
            context, "PREF_USER_NAME", displayName.trim { it <= ' ' })
    }

    /**
     * getString already turns a missing key into an empty string, so the single-space fallback
     * applies only if the read gives null.
     */
    val userName: String get() {
        val userName = this.getString(context, "PREF_USER_NAME")
        return userName ?: " "
    }

    /**
     * Kept under a separate key from setUserUTCOffset, so later updates to the current offset
     * leave this first value unchanged.
     */
    fun setInitialUTCOffset(context: Context, utcOffset: Long) {
        this.setLong(context, "PREF_INIT_UTC_OFFSET", utcOffset)
    }

    fun getInitialUserUTCOffset(): Long {
        return this.getLong(context, "PREF_INIT_UTC_OFFSET")
    }

    fun setUserUTCOffset(context: Context, utcOffset: Long) {
        this.setLong(context, "PREF_UTC_OFFSET", utcOffset)
    }

    val userUTCOffset: Long get() {
        return this.getLong(context, "PREF_UTC_OFFSET")
    }

    /**
     * Builds the List<Course> type so Moshi parses each element as a Course. A stored JSON null
     * makes requireNotNull throw, and malformed JSON makes fromJson throw.
     */
    fun getAtomCourseData(): List<Course>? {
        val courseJson: String? = this.getString(context, "PREF_ATOM_COURSE_LIST")
        if (courseJson.isNullOrBlank()) return null
        val courseListType = Types.newParameterizedType(List::class.java, Course::class.java)
        return requireNotNull(moshiConverter.moshi.adapter<List<Course>>(courseListType).fromJson(courseJson))
    }

    /**
     * Null returns early and leaves any earlier list in place.
     */
    fun setAtomCourseData(courseList: List<Course>?) {
        if (courseList == null) return
        val courseJson: String =
            moshiConverter.moshi.adapter(List::class.java).toJson(courseList)
        this.setString(context, "PREF_ATOM_COURSE_LIST", courseJson)
    }

    /**
     * Blank or missing JSON gives null; otherwise the text is parsed into a GameSession.
     */
    fun getGameSession(): GameSession? {
        val gameSessionJson = this.getString(context, "PREF_GAME_SESSION")
        val gameSession: GameSession? =
            if (gameSessionJson.isNullOrBlank()) null else moshiConverter.convertFromJson(
                gameSessionJson,
                GameSession::class
            )
        return gameSession
    }

    /**
     * As with the other object setters, null leaves the saved session untouched, so it can only be
     * cleared through remove or clearSharedPreference.
     */
    fun setGameSession(gameSession: GameSession?) {
        if (gameSession == null) return
        val gameSessionJson: String =
            moshiConverter.moshi.adapter(GameSession::class.java).toJson(gameSession)
        this.setString(context, "PREF_GAME_SESSION", gameSessionJson)
    }

    /**
     * Follows the same blank-check-then-parse pattern as getGameSession.
     */
    fun getUserGameProgress(): UserGameProgress? {
        val userGameProgressJson = this.getString(context, "PREF_USER_GAME_PROGRESS")
        val userGameProgress: UserGameProgress? =
            if (userGameProgressJson.isNullOrBlank()) null else moshiConverter.convertFromJson(
                userGameProgressJson,
                UserGameProgress::class
            )
        return userGameProgress
    }

    fun setUserGameProgress(userGameProgress: UserGameProgress?) {
        if (userGameProgress == null) return
        val userGameProgressJson: String =
            moshiConverter.moshi.adapter(UserGameProgress::class.java).toJson(userGameProgress)
        this.setString(context, "PREF_USER_GAME_PROGRESS", userGameProgressJson)
    }

    /**
     * Reads through the field with a default of false and writes through the Context helper.
     */
    var isM1Done: Boolean
    get() {
        return sharedPreferences.getBoolean(ISM1, false)
    }

    set(value) {
        this.setBoolean(context, ISM1, value)
    }

    /**
     * Returns 0 until setActiveDay is called.
     */
    fun getActiveDay(): Int {
        return sharedPreferences.getInt(ACTIVE_DAY, 0)
    }

    fun setActiveDay(value: Int) {
        this.setInteger(context, ACTIVE_DAY, value)
    }

    /**
     * Null when nothing is stored; the setter ignores null, so a saved level persists until
     * removed.
     */
    fun getUserLevel(): LevelModel? {
        val levelJson: String? = this.getString(context, "PREF_USER_LEVEL")
        val levelModel: LevelModel? =
            if (levelJson.isNullOrBlank()) null else moshiConverter.convertFromJson(
                levelJson,
                LevelModel::class
            )
        return levelModel
    }

    fun setUserLevel(level: LevelModel?) {
        if (level == null) return
        val levelJson = moshiConverter.moshi.adapter(LevelModel::class.java).toJson(level)
        this.setString(context, "PREF_USER_LEVEL", levelJson)
    }


    /**
     * Defaults to true, so the badge counts as shown on a fresh install until set to false.
     */
    var displayBadge: Boolean
    get() {
        return sharedPreferences.getBoolean("KEY_BATCH", true)
    }

    set(value) {
        this.setBoolean(context, "KEY_BATCH", value)
    }

    fun isLevelIncreased(): Boolean {
        return this.getBoolean(context, "PREF_USER_LEVEL_INCREASED");
    }

    fun setLevelIncreased(isLevelIncreased: Boolean) {
        this.setBoolean(context, "PREF_USER_LEVEL_INCREASED", isLevelIncreased);
    }

    fun isPurchased(): Boolean {
        val isPurchased = this.getBoolean(context, IS_PURCHASED)
        return isPurchased
    }

    /**
     * When the flag is false, music is set back to "BeMyRose" and the sound options to only "Rain"
     * before the flag is written, so change listeners see those edits ahead of the purchase key.
     */
    fun setPurchased(isPurchased: Boolean) {
        if (!isPurchased) {
            this.music = "BeMyRose"
            val options = HashSet<String>()
            options.add("Rain")
            this.soundsOptions = options
        }
        this.setBoolean(context, IS_PURCHASED, isPurchased)
    }

    fun hasPreviousSubscription(): Boolean {
        return this.getBoolean(context, HAS_PREVIOUS_PURCHASE)
    }

    fun setHasPreviousSubscription(hasPurchased: Boolean) {
        this.setBoolean(context, HAS_PREVIOUS_PURCHASE, hasPurchased)
    }

    fun getDailyGoalTimestamp(): Long {
        return this.getLong(context, "PREF_USER_GOAL_TIME")
    }

    fun setDailyGoalTimestamp(timestamp: Long) {
        this.setLong(context, "PREF_USER_GOAL_TIME", timestamp)
    }

    /**
     * Returns 0 before any step is stored.
     */
    fun getOnBoardingUserProgress(): Int {
        return this.getInteger(context, "PREF_USER_PROG")
    }

    fun setOnBoardingUserProgress(stepNumber: Int) {
        this.setInteger(context, "PREF_USER_PROG", stepNumber)
    }

    fun getOnBoardingTree(): Tree? {
        val treeJson: String? = this.getString(context, "ONBOARDING_TREE")
        val tree: Tree? =
            if (treeJson.isNullOrBlank()) null else moshiConverter.convertFromJson(
                treeJson,
                Tree::class
            )
        return tree
    }

    /**
     * Unlike the other object setters, null here is written through, and putString with null
     * deletes the saved tree.
     */
    fun setOnBoardingTree(tree: Tree?) {
        val treeJson: String? = if (tree == null) null else {
            moshiConverter.moshi.adapter(Tree::class.java).toJson(tree)
        }
        this.setString(this.context, "ONBOARDING_TREE", treeJson)
    }

    fun getMaffMascotProgress(): Int {
        return this.getInteger(context, "MAFF_MASCOT_NUMBER")
    }

    fun setMaffMascotProgress(number: Int) {
        this.setInteger(context, "MAFF_MASCOT_NUMBER", number)
    }

    /**
     * Returns 0 when never recorded.
     */
    fun getMaffMascotLastClosed(): Long {
        return this.getLong(context, "MAFF_MASCOT_LAST_CLOSED")
    }

    fun setMaffMascotLastClosed(timeMillis: Long) {
        this.setLong(context, "MAFF_MASCOT_LAST_CLOSED", timeMillis)
    }

    /**
     * Stored SKU details are read back with the same Moshi instance that wrote them.
     */
    fun getContributionSkuDetails(): SkuDetails? {
        val skuString: String? = this.getString(context, "CONTRIBUTION_SKU_DETAILS")
        val skuDetails: SkuDetails? =
            if (skuString.isNullOrBlank()) null else moshiConverter.convertFromJson(
                skuString,
                SkuDetails::class
            )
        return skuDetails
    }

    fun setContributionSkuDetails(skuDetails: SkuDetails?) {
        if (skuDetails == null) return
        val skuString: String =
            moshiConverter.moshi.adapter(SkuDetails::class.java).toJson(skuDetails)
        this.setString(context, "CONTRIBUTION_SKU_DETAILS", skuString)
    }

    fun getUserId(): String? {
        return this.getString(context, "PREF_USER_ID")
    }

    fun setUserId(uid: String?) {
        this.setString(context, "PREF_USER_ID", uid)
    }

    /**
     * Prefers the stored id and otherwise asks Utils for the device id without saving it, so the
     * lookup repeats on every call until PREF_ANDROID_ID is written elsewhere. requireNotNull
     * throws if both give null.
     */
    fun getAndroidId(): String {
        var androidID: String? = this.getString(context, "PREF_ANDROID_ID")
        if (androidID.isNullOrBlank())
            androidID = Utils.getAndroidID(context)
        return requireNotNull(androidID)
    }

    fun isSaplingDialogShown(context: Context): Boolean {
        return this.getBoolean(context, PREF_SAPLING_DIALOG)
    }

    /**
     * Can only set the flag to true; clearing it requires remove or clearSharedPreference.
     */
    fun setSaplingDialogShown(context: Context) {
        this.setBoolean(context, PREF_SAPLING_DIALOG, true)
    }

    fun isAppRatingDone(): Boolean {
        return this.getBoolean(context, "PREF_USER_RATED_APP")
    }

    fun setAppRatingDone(isAppRatingDone: Boolean) {
        this.setBoolean(context, "PREF_USER_RATED_APP", isAppRatingDone)
    }

    /**
     * Tracked under its own key, apart from the first rating flag.
     */
    fun isAppRatingDoneSecondTime(): Boolean {
        return this.getBoolean(context, "PREF_USER_RATED_APP_SECOND_TIME")
    }

    fun setAppRatingDoneSecondTime(isAppRatingDone: Boolean) {
        this.setBoolean(context, "PREF_USER_RATED_APP_SECOND_TIME", isAppRatingDone)
    }

    fun getJourneyTitle(context: Context): String? {
        return this.getString(context, JOURNEY_TITLE)
    }

    fun setJourneyTitle(title: String?) {
        this.setString(context, JOURNEY_TITLE, title)
    }

    /**
     * Empties the whole file, including every key written by the Context helpers, since they all
     * open the same name.
     */
    fun clearSharedPreference() {
        context.getSharedPreferences(SP_NAME, ACCESS_MODE).edit().clear().apply()
    }


    var soundsEnable: Boolean
    get() {
        return sharedPreferences.getBoolean(TOGGLE_STATE, false)
    }

    set(state) {
        this.setBoolean(context, TOGGLE_STATE, state)
    }

    /**
     * Android requires that the returned set not be modified in place; change it by assigning a
     * new set. A missing key yields an empty set.
     */
    var soundsOptions: Set<String>?
    get() {
        val defaultSound: MutableSet<String> =
            HashSet()
        return sharedPreferences.getStringSet(
            SOUNDS,
            defaultSound
        )
    }

    set(map) {
        this.setSet(context, SOUNDS, map)
    }

    /**
     * Defaults to "BeMyRose", the same track setPurchased(false) restores.
     */
    var music: String?
    get() {
        return sharedPreferences.getString(MUSIC, "BeMyRose")
    }

    set(music) {
        this.setString(context, MUSIC, music)
    }

    /**
     * Defaults to 0.1 when unset, unlike the generic getFloat, which defaults to 0.
     */
    fun getNatureVolume(): Float {
        return sharedPreferences.getFloat(NATURE_VOLUME, 0.1f)
    }

    fun setNatureVolume(volume: Float) {
        this.setFloat(NATURE_VOLUME, volume)
    }

    /**
     * Defaults to 0.2 when unset.
     */
    fun getMusicVolume(): Float {
        return sharedPreferences.getFloat(MUSIC_VOLUME, 0.2f)
    }

    fun setMusicVolume(volume: Float) {
        this.setFloat(MUSIC_VOLUME, volume)
    }

    /**
     * Defaults to true, so a fresh install reads as already clicked.
     */
    fun isNoThanksClicked(): Boolean {
        return sharedPreferences.getBoolean("PREF_IS_NO_THANKS_CLICKED", true)
    }

    fun setNoThanksClicked(isNoThanksClicked: Boolean) {
        this.setBoolean(context, "PREF_IS_NO_THANKS_CLICKED", isNoThanksClicked)
    }

    fun isDarkModeEnabled(): Boolean {
        return sharedPreferences.getBoolean("PREF_IS_DARK_MODE_ENABLED", false)
    }

    fun setDarkModeEnabled(isEnabled: Boolean) {
        setBoolean(context, "PREF_IS_DARK_MODE_ENABLED", isEnabled)
    }

    /**
     * An unset key gives 0, which becomes the epoch moment of Date(0).
     */
    fun getBannerCrossDate(): Date {
        return Date(
            sharedPreferences
                .getLong(
                    "PREF_BANNER_CROSS_DATE",
                    0L
                )
        )
    }

    /**
     * Saves only the millisecond value from date.time, so the getter rebuilds an equal Date.
     */
    fun setBannerCrossDate(date: Date) {
        setLong(
            context,
            "PREF_BANNER_CROSS_DATE",
            date.time
        )
    }

    /**
     * Returns "not_assigned" until setSubscriptionType stores a value.
     */
    fun getSubscriptionType(): String? {
        return sharedPreferences.getString(SUBSCRIPTION_TYPE, "not_assigned")
    }

    fun getSubscriptionPurchaseDate(): Long {
        return sharedPreferences.getLong(PURCHASE_TIME, 0)
    }

    fun setSubscriptionPurchaseDate(purchaseDate: Long) {
        setLong(context, PURCHASE_TIME, purchaseDate)
    }

    /**
     * Stores the toString() text of the type, so reads compare against that text.
     */
    fun setSubscriptionType(subscriptionType: SubscriptionType) {
        this.setString(context, SUBSCRIPTION_TYPE, subscriptionType.toString())
    }

    /**
     * Uses the held context and the same file as the other helpers.
     */
    fun setFloat(key: String, value: Float) {
        val pref = context.getSharedPreferences("com.atom.habit.fitness.workout.home", 0)
        val editor = pref.edit()
        editor.putFloat(key, value)
        editor.apply()
    }

    /**
     * Returns 0 when absent.
     */
    fun getFloat(key: String): Float {
        val pref = context.getSharedPreferences("com.atom.habit.fitness.workout.home", 0)
        return pref.getFloat(key, 0.0f)
    }

    var isIxlaTroUserCreated: Boolean
    get() {
        return sharedPreferences.getBoolean("PREF_IXLATRO_USER_CREATED", false)
    }

    set(isCreated) {
        this.setBoolean(context, "PREF_IXLATRO_USER_CREATED", isCreated)
    }

    /**
     * SP_NAME and ACCESS_MODE match the literal name and mode 0 used by the Context helpers, so
     * every path reads one file.
     */
    companion object {
        private const val SP_NAME = "com.atom.habit.fitness.workout.home"
        private const val ACCESS_MODE = Context.MODE_PRIVATE
        const val KEY_VOICE_AUDIO_FOLDER_REF = "VOICE_AUDIO_FOLDER_REF"
        const val PREF_DOWNLOAD_DATE_TIME_OF_MEDITATION_AUDIO =
            "PREF_DOWNLOAD_DATE_TIME_OF_MEDITATION_AUDIO"
        const val IS_USER_JOURNEY_RESTARTED = "IS_USER_JOURNEY_RESTARTED"
        const val IS_PURCHASED = "is_purchased"
        const val HAS_PREVIOUS_PURCHASE = "has_previous_purchase"
        const val ISM1 = "IS_M1"
        const val ACTIVE_DAY = "active_day"
        const val TO_OPEN_MUSIC = "to_open_music"
        const val JOURNEY_TITLE = "JOURNEY_TITLE"
        const val SHARED_KEY_MEDITATION_STATUS = "SHARED_KEY_MEDITATION_STATUS"
        const val FCM_TOKEN = "FCM_TOKEN"
        const val PREF_SAPLING_DIALOG = "PREF_SAPLING_DIALOG"
        const val TOGGLE_STATE = "Toggle state"
        const val SOUNDS = "Sounds"
        const val MUSIC = "Music"
        const val SUBSCRIPTION_TYPE = "subscription_type"
        const val PURCHASE_TIME = "0l"
        const val NATURE_VOLUME = "nature_volume"
        const val MUSIC_VOLUME = "music_volume"

        /**
         * Holds the single manager created by createInstance.
         */
        private var INSTANCE: SharedPrefManager? = null

        /**
         * Later calls reuse the first instance and ignore their context argument.
         */
        fun createInstance(context: Context): SharedPrefManager {
            if (INSTANCE == null) {
                INSTANCE = SharedPrefManager(context)
            }
            return getInstance()
        }

        /**
         * JvmStatic lets Java code call this as a static method. It throws
         * UninitializedPropertyAccessException until createInstance has run.
         */
        @JvmStatic
        fun getInstance(): SharedPrefManager {
            return INSTANCE ?: throw UninitializedPropertyAccessException("instance")
        }
    }

}
