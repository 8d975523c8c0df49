/*
 * Generic repository contract for entities of type T keyed by K. Each operation returns a Task,
 * but the default bodies throw an Exception at call time unless an implementer overrides them.
 */
package com.lorberia.thrive.engine.domain.repository

import com.lorberia.thrive.engine.common.Task

interface BaseRepository<T, K> {

    fun getById(id: K): Task<T> {
        throw Exception("Method not Implemented")
    }

    fun get(): Task<List<T>> {
        throw Exception("Method not Implemented")
    }

    fun create(entity: T): Task<T> {
        throw Exception("Method not Implemented")
    }

    fun update(entity: T): Task<T> {
        throw Exception("Method not Implemented")
    }

    fun delete(entity: T): Task<T> {
        throw Exception("Method not Implemented")

    }

}
