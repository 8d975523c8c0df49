/*
 * Function object that passes an AuthResult to the account fragment as a sign-in to an existing
 * account.
 */
package com.lorberia.thrive.screens.home.account

import com.google.firebase.auth.AuthResult

internal class LoginCompleteListener(
    private val home: FragmentAccountHome
) : (AuthResult) -> Unit {
    override fun invoke(result: AuthResult) {
        home.onSignInSuccess(result, false)
    }
}
