package com.lorberia.thrive.domain.repository

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.models.forest.Tree

interface OnBoardingTreeRepository {
    fun get(): Result<List<Tree>>
    /**
     * Accepts a null id; the result holds null when no tree is stored.
     */
    fun getById(id: Int?): Result<Tree?>
    fun create(entity: Tree?): Result<Tree?>
    fun update(entity: Tree?): Result<Tree?>
}
