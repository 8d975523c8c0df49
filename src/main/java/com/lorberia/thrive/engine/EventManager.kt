/*
 * Decides which in-app interaction to show a user by combining per-user event counts with a rule
 * engine. init prepares the presenter builder and rule engine, and once a UID is known, loadAsync
 * fetches or creates that user's Event record and loads the user's rules. trackEvent updates the
 * count for a label, asks the rule engine for a matching rule, stores it as an ONGOING user rule
 * and turns it into a Presenter. The event and uid fields are shared by these calls, so
 * trackEvent, getEventDetail and getUID depend on init having set them first.
 */
package com.lorberia.thrive.engine

import android.text.TextUtils
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.lorberia.thrive.data.AtomException
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.domain.model.Event
import com.lorberia.thrive.engine.domain.model.FeedbackDetail
import com.lorberia.thrive.engine.domain.model.RuleStatus
import com.lorberia.thrive.engine.domain.model.UserRule
import com.lorberia.thrive.engine.domain.usecase.EventService
import com.lorberia.thrive.engine.domain.usecase.UIDService
import com.lorberia.thrive.engine.presenter.Presenter
import com.lorberia.thrive.engine.presenter.PresenterBuilder
import com.lorberia.thrive.engine.presenter.PresenterStatus
import com.lorberia.thrive.helpers.Utils

import javax.inject.Inject

import org.json.JSONObject

class EventManager @Inject constructor(private val eventService: EventService,
                                       private val ruleEngine: RuleEngine,
                                       private val presenterBuilder: PresenterBuilder,
                                       private val uidService: UIDService)  : IEventManager {

    private val TAG: String = "EventManager"
    private lateinit var event: Event
    lateinit var uid: String

    override fun init() {
        Log.d(TAG, "init(): Called")
        presenterBuilder.init()
        ruleEngine.loadAsync()

        // With no stored UID, only the general rule load runs, and user data waits for init(uid).
        uidService.getUID()?.let { uid ->
            this.uid = uid
            loadAsync()
        }
    }

    override fun init(uid: String) {
        Log.d(TAG, "init(uid): Called from HOME")
        this.uid = uid

        val previousUID = uidService.getUID()
        // While rules are unsynced, the UID is stored and the full init runs; otherwise logging in
        // again with the same UID returns early without reloading.
        if (isRequiredSyncAfterLogin()) {
            uidService.addUID(this.uid)
            init()
        } else {

            if (previousUID == this.uid) {
                return
            }

            uidService.addUID(this.uid)
            loadAsync()
        }
    }

    private fun isRequiredSyncAfterLogin(): Boolean {
        return !ruleEngine.isRuleSynced()
    }

    private fun loadAsync() {
        try {
            // An AtomException is treated as the user having no event record, so one is created;
            // any other failure leaves event unset.
            eventService.getEventDataByUID(uid).addOnSuccessListener { data ->
                event = data
            }.addOnFailureListener { exception ->
                if(exception is AtomException){
                    /*Event does not exist for user*/
                    if(uid.isNotEmpty())
                        eventService.createEventData(uid).addOnSuccessListener { data ->
                            event = data
                        }
                }
            }

            // User rules start loading right after the event fetch is started, without waiting for
            // it to finish.
            ruleEngine.loadAsync(uid)
        } catch (exception: Exception) {
            Log.e(TAG, "loadAsync: could not load event data for UID", exception)
        }
    }

    private fun addUserRule(extras: String, ruleID: String, status: RuleStatus): Task<UserRule>
            = ruleEngine.createUserRule(extras, ruleID, status, uid)

    override fun updateUserRule(targetID: String, status: RuleStatus, userRuleID: String): Task<Void?>
            = ruleEngine.updateUserRuleStatus(targetID, status, userRuleID)

    override fun updateUserRule(shown: Boolean, userRuleID: String): Task<Void?>
            = ruleEngine.updateUserRuleShown(shown,userRuleID)

    override fun getPendingInteraction(): Presenter? {
        val userRule: UserRule? = ruleEngine.getPendingApplicableTargetID()
        Log.d(TAG, "getPendingInteraction: user Rule : $userRule")

        // A rule whose targetID is empty is skipped and null is returned, as it is when the
        // builder yields no presenter.
        if (!Utils.isNull(userRule) && !TextUtils.isEmpty(userRule?.targetID)) {
            val presenter = userRule?.targetID?.let { target ->

                val interactionTarget = FeedbackDetail(userRule.id!!, target, userRule.extras)
                presenterBuilder.getPresenter(interactionTarget, this@EventManager)
            }

            if (presenter != null)
                return presenter
        }
        return null
    }

    override fun trackEvent(eventLabel: String): Task<Presenter> {

        val task = Task<Presenter>()


        Log.d("EventManager", "trackEvent Initial: $eventLabel");
        // The event record is updated only once it has loaded; before that, the task is returned
        // without being completed here.
        if (::event.isInitialized) {
            val data = event
            Log.d("EventManager", "trackEvent Initial1: $eventLabel")
            eventService.updateEventData(eventLabel, data).addOnSuccessListener { resp ->
                event = resp
                Log.d(TAG, "trackEvent: Event = $resp")
                /*then by rule engine the eventRule are fetched and corresponding ruleId will be selected*/
                val ruleID = ruleEngine.getApplicableRuleID(resp)
                if(TextUtils.isEmpty(ruleID)){
                    task.onError(Exception("Rule Id is empty"))
                    return@addOnSuccessListener
                }
                Log.d("EventManager", "trackEvent: $eventLabel")
                // The extras string is JSON such as {"eventName":"open","eventCount":3}, built
                // from the event just stored.
                addUserRule(getEventDetail(eventLabel), ruleID, RuleStatus.ONGOING)

                    .addOnSuccessListener { rule ->
                        if (!Utils.isNull(rule)) {
                            val interactionTarget = FeedbackDetail(rule.id!!, rule.targetID, rule.extras)

                            val presenter = presenterBuilder.getPresenter(interactionTarget, this@EventManager)
                            presenter?.let { task.onSuccess(presenter) }
                        }
                    }.addOnFailureListener { e ->
                        task.onError(e)
                    }
            }.addOnFailureListener { e ->
                task.onError(e)
            }

        }
        return task
    }

    private fun getEventDetail(eventLabel: String): String{
        val eventJson:JSONObject = JSONObject()
        eventJson.put("eventName", eventLabel)
        // When the label is missing, the value is null, and JSONObject.put with null removes the
        // key, so eventCount is left out.
        eventJson.put("eventCount", if(event.events.containsKey(eventLabel)) event.events.get(eventLabel)?.count else null)

        return eventJson.toString()
    }


    override fun trackEventAndLaunchInteraction(
        eventLabel: String,
        activity: AppCompatActivity
    ): Task<PresenterStatus> {
        val task = Task<PresenterStatus>()
        // The same task is passed to launchActivity, and SHOWN is reported as soon as that call
        // returns.
        trackEvent(eventLabel).addOnSuccessListener { presenter ->
            presenter.launchActivity(activity, task)
            task.onSuccess(PresenterStatus.SHOWN)
        }.addOnFailureListener { e ->

            task.onError(e)
        }
        return task
    }


    override fun clearUID() {
        // Only the stored UID is removed; the uid field in this instance keeps its value.
        uidService.removeUID()
    }

    override fun getUID(): String {
        return uid
    }
}
