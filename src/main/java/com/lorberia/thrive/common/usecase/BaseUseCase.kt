package com.lorberia.thrive.common.usecase

/**
 * Abstract class for use cases
 */
abstract class BaseUseCase<in P, out R> {

    /**
     * Base for parameter types; FirebaseTransactionUseCase requires its P to extend this.
     */
    open class Parameters

}
