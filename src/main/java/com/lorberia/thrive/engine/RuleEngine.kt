/*
 * Holds a rule catalog and the user's rule records in memory and decides which rule applies to an
 * event. loadAsync() fetches and activates remote config, then loads the catalog and keeps only
 * rules matching a configured segment. loadAsync(uid) loads the user's records. Either load may
 * finish first, so each one strips from the catalog the rules the user already holds. The create
 * and update methods write through the services and patch the local collections only when the
 * write succeeds.
 */
package com.lorberia.thrive.engine

import android.util.Log
import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.engine.common.RuleCriteria
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.domain.model.Event
import com.lorberia.thrive.engine.domain.model.EventRecord
import com.lorberia.thrive.engine.domain.model.Rule
import com.lorberia.thrive.engine.domain.model.isRuleRelatedToMod
import com.lorberia.thrive.engine.domain.model.RuleStatus
import com.lorberia.thrive.engine.domain.model.UserRule
import com.lorberia.thrive.engine.domain.usecase.RuleService
import com.lorberia.thrive.engine.domain.usecase.UserRuleService
import com.lorberia.thrive.helpers.FirebaseConfigManager
import com.lorberia.thrive.helpers.Utils
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.min

class RuleEngine @Inject constructor() {
    @Inject
    lateinit var configManager: FirebaseConfigManager
    @Inject
    lateinit var ruleService: RuleService
    @Inject
    lateinit var userRuleService: UserRuleService

    /**
     * Segment-filtered catalog; entries are removed once a user record claims them, unless the
     * rule is mod-related.
     */
    private val rules = ArrayList<Rule>()
    /**
     * Ongoing records plus those created or updated here, read by getPendingApplicableTargetID; +=
     * and -= replace the whole list instead of mutating it.
     */
    private var userRules: List<UserRule?> = ArrayList()
    /**
     * Every user record seen, whatever its status, used to strip the catalog again before each
     * match; records that are equal are stored once.
     */
    private val allUserRules = HashSet<UserRule?>()

    private val TAG = "RuleEngine"

    fun loadAsync() {
        Log.d(TAG, "loadAsync(): Called")
        // Rules load only after config activation because segment matching reads config values.
        configManager.fetchAndActivate().addOnSuccessListener {
            Log.d(TAG, "loadRules(): Calling")
            loadRules()
        }
    }

    private fun loadRules() {
        ruleService.getAllRule().addOnSuccessListener {
            Log.d(TAG, "loadRules: Got rules : $it")
            // Cleared so a repeated load replaces the catalog instead of appending to it.
            rules.clear()
            for (rule in it) {
                if(isRuleExistInSegment(rule))
                    rules.add(rule)
                else
                    Log.d(TAG, "loadRules: No segment Found")
            }
            Log.d(TAG, "User rules for checking: $userRules")
            Log.d(TAG, "Rules Added: $rules")

            // Covers user records that arrived before the catalog; records arriving later are
            // stripped in loadAsync(uid).
            if(userRules.isNotEmpty()) {
                for (userRule: UserRule? in userRules) {
                    userRule?.let { removeUserRule(it) }
                    Log.d(TAG, "loadRules: AddingUserRules")
                    allUserRules.add(userRule)
                }
            }
            Log.d(TAG, "All userRules: $allUserRules")
            Log.d(TAG, "Rules After removing userRules: ${rules}")

        }.addOnFailureListener {
        }
    }

    fun isRuleSynced() : Boolean{
        return rules.isNotEmpty()
    }

    private fun isRuleExistInSegment(rule: Rule): Boolean {
        // A rule with no segment applies to every user.
        if(rule.segment.isNullOrEmpty()) {
            return true
        }
        // A rule is kept if any segment key's config value equals its segment exactly, with case
        // mattering.
        for (dbKey in configManager.getAllSegmentKeys()) {
            val segment = configManager.getString(dbKey)
            if(rule.segment == segment) {
                return true
            }
        }
        return false

    }

    fun loadAsync(uid: String) {
        userRuleService.getUserRules(uid).addOnSuccessListener {
            Log.d(TAG, "Rules before: ${rules}")
            Log.d(TAG, "UserRules recieved: ${it}")
            for (rule in it) {
                // Only ONGOING records, compared case-insensitively, become pending, but every
                // record is tracked and strips its rule.
                if (rule.status.equals(RuleStatus.ONGOING.status, true)) {
                    userRules += rule
                }
                Log.d(TAG, "loadAsync: AddingUserRules")
                allUserRules.add(rule)
                removeUserRule(rule)
            }
            Log.d(TAG, "All userRules: $allUserRules")
            Log.d(TAG, "Rules after: ${rules}")
            Log.d("", "")
        }
    }

    private fun removeUserRule(userRule: UserRule) {
        for (rule in rules) {
            // Ids match case-insensitively; the break stops iteration right after the removal, so
            // the loop never steps past a removed element.
            if((rule.isRuleRelatedToMod().not()) && (userRule.ruleId.equals(rule.id, ignoreCase = true))) {
                rules.remove(rule)
                break
            }
        }
    }

    fun createUserRule(
        extras: String,
        ruleID: String,
        ruleStatus: RuleStatus,
        uid: String
    ): Task<UserRule> {
        val rule = getRuleByID(ruleID)
        val returnTask = Task<UserRule>()
        // Expiry is capped at 23:59 today, keeping current seconds: triggered at 22:00 with a
        // 3-hour rule expiry, min(23:59 today, 01:00 tomorrow) gives 23:59.
        val currentTime = Calendar.getInstance()
        currentTime.set(Calendar.HOUR_OF_DAY, 23)
        currentTime.set(Calendar.MINUTE, 59)
        // Fails when the id is not in the catalog, which includes rules already stripped because
        // the user holds them.
        if(!Utils.isNull(rule)) {
            val newUserRule = UserRule(
                ruleId = ruleID,
                targetID = rule?.targetID!!,
                triggerTime = System.currentTimeMillis(),
                expiryTime = min(
                    currentTime.timeInMillis,
                    System.currentTimeMillis() + rule.expiryTime!!
                ),
                shown = false,
                status = ruleStatus.status,
                uid = uid,
                type = rule.type,
                extras = extras
            )

            // On success the new record is tracked exactly like a loaded ongoing one.
            userRuleService.createUserRule(newUserRule).addOnSuccessListener {
                userRules += it
                allUserRules.add(it)
                removeUserRule(it)
                returnTask.onSuccess(it)
            }.addOnFailureListener {
                returnTask.onError(it)
            }
        } else
        {
            returnTask.onError(AtomException.ParsingError("Empty User Rule"))
        }
        return returnTask
    }

    fun updateUserRuleStatus(targetID: String, status: RuleStatus, userRuleID: String): Task<Void?> {
        val returnTask = Task<Void?>()
        userRuleService.updateUserRuleStatus(userRuleID, status).addOnSuccessListener {
        // Dropping the record from userRules ends its pending state; allUserRules still has it, so
        // its rule stays out of the catalog.
        val userRule = getUserRuleByID(userRuleID)
            userRules -= userRule
            returnTask.onSuccess(null)
        }.addOnFailureListener {
            returnTask.onError(it)
        }
        return returnTask
    }

    fun updateUserRuleShown(shown: Boolean, userRuleID: String): Task<Void?> {
        val returnTask = Task<Void?>()
        userRuleService.updateUserRuleShown(userRuleID, shown).addOnSuccessListener {
            // The record is swapped for a copy with the new shown flag, and the id is set on the
            // copy from the argument.
            val lastUserRule = getUserRuleByID(userRuleID)
            userRules -= lastUserRule
            val userRule = lastUserRule?.copy(shown = shown)
            userRule?.id = userRuleID
            userRules += userRule
            returnTask.onSuccess(null)
        }.addOnFailureListener {
            returnTask.onError(it)
        }
        return returnTask
    }

    fun getApplicableRuleID(event: Event): String {
        Log.d(TAG, "getApplicableRuleID: userRules = $allUserRules")

        // Reapplies removals so no rule the user already holds can match.
        for(userRule in allUserRules) {
            userRule?.let { removeUserRule(it) }
        }
        // The first catalog rule, in load order, whose expression holds wins; an empty string
        // means none matched.
        for (rule: Rule? in rules) {
            Log.d(TAG, "getApplicableRuleID: Rules during clause check = $rules")

            if (isCriteriaMet(event.events, rule!!))
                return rule.id!!
        }
        return ""
    }

    fun getPendingApplicableTargetID() : UserRule? {
        // Newest trigger time first, so the most recent eligible record is returned.
        val sortedRules = userRules.sortedByDescending { it?.triggerTime }
        if(!Utils.isNull(sortedRules))
            Log.d(TAG, "getPendingApplicableTargetID: Sorted Rules: $sortedRules")

        for(currRule in sortedRules) {
            // Expired meditation rules are marked as shown and skipped
            if (currRule!!.extras.contains("MEDITATION") && System.currentTimeMillis() >= currRule.expiryTime){
                updateUserRuleShown(true, currRule.id!!)
            } else if (currRule.shown && currRule.expiryTime <= System.currentTimeMillis()){
                continue
            } else {
                return currRule
            }
        }

        return null
    }

    private fun getRuleByID(ruleID: String): Rule? {
        for (rule: Rule? in rules) {
            // Case-insensitive like the other id comparisons here.
            if (rule!!.id.equals(ruleID, ignoreCase = true)) {
                return rule
            }
        }
        return null
    }

    private fun getUserRuleByID(userRuleID: String): UserRule? {
        for(userRule: UserRule? in userRules){
            if(userRule?.id.equals(userRuleID, ignoreCase = true)) {
                return userRule
            }
        }
        return null
    }

    private fun isCriteriaMet(events : Map<String, EventRecord>, rule: Rule): Boolean {
        // The rule's expression is evaluated against the event records, keyed by name.
        return RuleCriteria(rule.expression).isMet(events)
    }
}
