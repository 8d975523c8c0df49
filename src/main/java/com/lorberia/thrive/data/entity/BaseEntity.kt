/*
 * Abstract base for entities; a null id given to the constructor is stored as an empty string.
 */
package com.lorberia.thrive.data.entity

import com.lorberia.thrive.models.BaseModel

abstract class BaseEntity : BaseModel {
    constructor(id: String?) {
        this.id = id ?: ""
    }

    constructor()
}
