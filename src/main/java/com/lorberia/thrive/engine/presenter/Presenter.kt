package com.lorberia.thrive.engine.presenter

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.lorberia.thrive.engine.common.Task

/**
 * Shows one interaction template to the user: as a dialog, an activity or a tile in a view group.
 */
interface Presenter {
    fun updateStatus()
    fun showDialog(context: AppCompatActivity)
    fun launchActivity(context: AppCompatActivity, callback: Task<PresenterStatus>)
    fun addViewTile(viewGroup: ViewGroup): Task<PresenterStatus>
}
