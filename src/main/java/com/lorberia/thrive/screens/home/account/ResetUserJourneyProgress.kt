/*
 * Hides the account fragment's sign-in progress bar; since it touches a view, it must run on the
 * main thread.
 */
package com.lorberia.thrive.screens.home.account

import android.view.View

internal suspend fun hideSignInProgress(home: FragmentAccountHome) {
    home.binding.pbSignIn.visibility = View.GONE
}
