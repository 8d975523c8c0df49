/*
 * Shows the screen reached once a course is finished, where the user can restart it. Tapping
 * restart shows the progress bar and passes the intent's data to the view model with two
 * callbacks. The error callback hides the bar, shows a toast and logs the exception. The success
 * callback starts the home screen flagged as a restart. IntentData carries a UserModel in a Parcel
 * by handing the writing and reading to UserModel itself.
 */
package com.lorberia.thrive.screens

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.lorberia.commons.logging.CrashLogger
import com.lorberia.thrive.common.BaseActivity
import com.lorberia.thrive.common.VMBaseActivity
import com.lorberia.thrive.common.utils.requireIntentData
import com.lorberia.thrive.databinding.ActivityCourseCompletionBinding
import com.lorberia.thrive.domain.model.user.UserModel
import com.lorberia.thrive.screens.home.HomeActivity
import com.lorberia.thrive.screens.home.HomeViewModel

class CourseCompletionActivity : VMBaseActivity<CourseCompletionViewModel, ActivityCourseCompletionBinding>() {
    override fun getViewModelBaseClass(): Class<CourseCompletionViewModel> = CourseCompletionViewModel::class.java

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> ActivityCourseCompletionBinding =
        ActivityCourseCompletionBinding::inflate

    override fun onCreate(instance: Bundle?, viewModel: CourseCompletionViewModel, binding: ActivityCourseCompletionBinding) {
        initViews()
    }

    private fun initViews() {
        // The bar starts hidden so it is visible only while a restart request is running.
        hideProgressBar()
        binding.tvRestartCourse.setOnClickListener {
            showProgressBar()
            viewModel.initCourseRestart(applicationContext, requireIntentData(), { err ->
                hideProgressBar()
                Toast.makeText(this, "Something Went terribly Wrong !!!", Toast.LENGTH_LONG).show()
                CrashLogger.logAndPrintException(err)
            }, {
                // Restart from a fresh home screen task
                val homeIntent = Intent(this, HomeActivity::class.java)
                // CLEAR_TASK with NEW_TASK removes every activity already in the task, so Back
                // from home cannot return to this screen.
                homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // Home offers the restarted journey's reward.
                homeIntent.putExtra(HomeViewModel.KEY_INTENT_COURSE_RESTART, true)
                startActivity(homeIntent)
            })
        }
    }

    private fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    private fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    data class IntentData(
        val userModel: UserModel
    ) : BaseActivity.BaseIntentData() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only the user model is written, so createFromParcel must read the same UserModel
            // fields in the same order to rebuild the object.
            userModel.writeToParcel(parcel, flags)
        }

        /**
         * Android finds a Parcelable's creator through a static field named CREATOR, which is why
         * the companion has that name.
         */
        companion object CREATOR : Parcelable.Creator<IntentData> {
            override fun createFromParcel(parcel: Parcel): IntentData {
                return IntentData(
                    UserModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<IntentData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
