/*
 * UserRule repository keyed by String. It adds list lookups by uid, with or without a status
 * filter, and in-place updates of one rule's status or shown flag, selected by that rule's id.
 */
package com.lorberia.thrive.engine.domain.repository

import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.domain.model.UserRule

interface IUserRuleRepository : BaseRepository<UserRule, String> {
    fun getByUID(uid: String): Task<List<UserRule>>
    /**
     * status is a RuleStatus.status string, as passed by UserRuleService.
     */
    fun getByUIDAndStatus(uid: String, status: String): Task<List<UserRule>>
    /**
     * Both update methods return Task<Void?>, so callers learn only that the write completed, not
     * the resulting UserRule.
     */
    fun updateUserRuleStatus(userRuleID: String, status: String): Task<Void?>
    fun updateUserRuleShown(userRuleID: String, shown: Boolean): Task<Void?>
}
