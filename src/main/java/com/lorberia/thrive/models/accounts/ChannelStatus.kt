/*
 * Lists three channel states whose toString gives a lowercase snake-case form, such as logged_in
 * for LOGGED_IN.
 */
package com.lorberia.thrive.models.accounts

enum class ChannelStatus {
    LOGGED_IN {
        override fun toString(): String = "logged_in"
    },
    LOGOUT {
        override fun toString(): String = "logout"
    },
    TRANSITIONED {
        override fun toString(): String = "transitioned"
    }
}
