/*
 * Exposes the ActivityHomeBinding inflate call as a singleton three-argument function object, so
 * code that expects an inflater function can take it without a lambda.
 */
package com.lorberia.thrive.screens.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorberia.thrive.databinding.ActivityHomeBinding

internal object HomeActivityInflater : (LayoutInflater, ViewGroup?, Boolean) -> ActivityHomeBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityHomeBinding {
        return ActivityHomeBinding.inflate(inflater, parent, attachToParent)
    }
}
