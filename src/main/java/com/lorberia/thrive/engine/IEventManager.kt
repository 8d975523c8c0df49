package com.lorberia.thrive.engine

import androidx.appcompat.app.AppCompatActivity
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.domain.model.RuleStatus
import com.lorberia.thrive.engine.presenter.Presenter
import com.lorberia.thrive.engine.presenter.PresenterStatus

/**
 * Entry point of the rule engine: records user events, matches rules against them and hands out
 * the interaction (presenter) a matched rule points at.
 */
interface IEventManager {
    fun init()
    fun init(uid: String)
    fun updateUserRule(targetID: String, status: RuleStatus, userRuleID: String): Task<Void?>
    fun updateUserRule(shown: Boolean, userRuleID: String): Task<Void?>
    fun getPendingInteraction(): Presenter?
    fun trackEvent(eventLabel: String): Task<Presenter>
    fun trackEventAndLaunchInteraction(eventLabel: String, activity: AppCompatActivity): Task<PresenterStatus>
    fun clearUID()
    fun getUID(): String
}
