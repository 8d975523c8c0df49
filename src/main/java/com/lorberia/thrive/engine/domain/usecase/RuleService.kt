/*
 * Hands out every rule by passing the call to the rule repository.
 */
package com.lorberia.thrive.engine.domain.usecase

import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.data.repository.RuleRepository
import com.lorberia.thrive.engine.domain.model.Rule
import com.lorberia.thrive.engine.domain.repository.IRuleRepository
import javax.inject.Inject

class RuleService @Inject constructor(ruleRepository: RuleRepository) {

    private val ruleRepository: IRuleRepository = ruleRepository

    /**
     * Returns the repository's task as is, without filtering the rules.
     */
    fun getAllRule(): Task<List<Rule>> {
        return ruleRepository.get()
    }
}
