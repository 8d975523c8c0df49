/*
 * Binds BaseRepository to Rule with String keys and adds no operations.
 */
package com.lorberia.thrive.engine.domain.repository

import com.lorberia.thrive.engine.domain.model.Rule

interface IRuleRepository : BaseRepository<Rule, String>
