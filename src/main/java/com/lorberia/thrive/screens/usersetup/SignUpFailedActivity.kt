/*
 * Shows a retry dialog after a failed sign-up and, whether the user retries or closes it,
 * relaunches the app's launch activity in a cleared new task and finishes this screen. The dialog
 * comes from the DialogViewBindingRetry factory, with this activity as both click and close
 * listener.
 */
package com.lorberia.thrive.screens.usersetup

import android.content.Intent
import android.os.Bundle

import com.lorberia.thrive.common.VMActivity
import com.lorberia.thrive.screens.home.DialogViewBindingRetry
import com.lorberia.thrive.screens.home.HomeViewModel

class SignUpFailedActivity : VMActivity<HomeViewModel>(),
    DialogViewBindingRetry.OnClickListener, DialogViewBindingRetry.OnCloseListener {
    override fun onCreate(savedInstanceState: Bundle?, viewModel: HomeViewModel) {
        var dialogRetry = DialogViewBindingRetry.getInstance(this, this)

        // A dialog fragment that is already added cannot go through show() again, so only its
        // existing dialog window is shown.
        if (dialogRetry != null && dialogRetry.isAdded) {
            dialogRetry.dialog?.show()
        } else {
            dialogRetry?.show(supportFragmentManager, "SIGNUP_FAILED_DIALOG")
        }
    }

    private fun startSignUp() {
        val mStartActivity: Intent? =
            baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
        // With CLEAR_TOP and NEW_TASK, the launch activity starts again with the activities above
        // it removed, and finish() drops this screen.
        mStartActivity?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        mStartActivity?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(mStartActivity)
        finish()
    }

    override fun reload() {
        startSignUp()
    }

    override fun onCancel() {
        startSignUp()
    }

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }
}
