/*
 * Binds BaseRepository to InteractionTemplate with String keys and adds no operations.
 */
package com.lorberia.thrive.engine.domain.repository

import com.lorberia.thrive.engine.domain.model.InteractionTemplate

interface IInteractionTemplateRepository : BaseRepository<InteractionTemplate, String>
