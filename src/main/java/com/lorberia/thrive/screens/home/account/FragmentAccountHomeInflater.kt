/*
 * Function object that inflates FragmentAccountHomeBinding, with the inflater, parent and
 * attach-flag signature that the fragment's inflater() uses.
 */
package com.lorberia.thrive.screens.home.account

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorberia.thrive.databinding.FragmentAccountHomeBinding

internal object FragmentAccountHomeInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentAccountHomeBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentAccountHomeBinding.inflate(inflater, parent, attachToParent)
}
