/*
 * A do-nothing loading callback for collectors that need no loading handling.
 */
package com.lorberia.thrive.data

object DomainResultNoOpLoading : () -> Unit {
    override fun invoke() {

    }
}
