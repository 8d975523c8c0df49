/*
 * Use-case layer for a user's rules. It fetches rules by uid, optionally filtered by status,
 * creates them with a generated id, and updates one rule's status or shown flag by id. Each method
 * forwards one call to the injected repository, and RuleStatus arguments are reduced to their
 * status string first.
 */
package com.lorberia.thrive.engine.domain.usecase

import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.data.repository.UserRuleRepository
import com.lorberia.thrive.engine.domain.model.RuleStatus
import com.lorberia.thrive.engine.domain.model.UserRule
import com.lorberia.thrive.engine.domain.repository.IUserRuleRepository
import com.lorberia.thrive.helpers.Utils
import javax.inject.Inject

class UserRuleService @Inject constructor(userRuleRepository: UserRuleRepository) {

    private val userRuleRepository: IUserRuleRepository

    init {
        this.userRuleRepository = userRuleRepository
    }

    /**
     * Status is sent as RuleStatus.status, the value RuleEngine stores when it creates a user rule.
     */
    fun getUserRules(uid: String, status: RuleStatus): Task<List<UserRule>> {
        return this.userRuleRepository.getByUIDAndStatus(uid, status.status)
    }

    /**
     * Unfiltered overload that returns the user's rules whatever their status.
     */
    fun getUserRules(uid: String): Task<List<UserRule>> {
        return this.userRuleRepository.getByUID(uid)
    }

    fun createUserRule(userRule: UserRule): Task<UserRule> {
        // The id comes from Utils.getUniqueString, not getUniqueID, which the event and
        // interaction response services use, and it replaces any id already on the object.
        userRule.id = Utils.getUniqueString()
        return this.userRuleRepository.create(userRule)
    }

    /**
     * Only the rule's id and the status string are sent, so the update needs no loaded UserRule.
     */
    fun updateUserRuleStatus(userRuleID: String, ruleStatus: RuleStatus): Task<Void?> {
        return this.userRuleRepository.updateUserRuleStatus(userRuleID, ruleStatus.status)
    }

    fun updateUserRuleShown(userRuleID: String, shown: Boolean): Task<Void?> {
        return this.userRuleRepository.updateUserRuleShown(userRuleID, shown)
    }
}
