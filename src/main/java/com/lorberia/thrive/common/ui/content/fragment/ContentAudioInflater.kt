/*
 * Wraps FragmentContentAudioBinding.inflate as a three-argument function object, so it can be
 * passed wherever a (LayoutInflater, ViewGroup?, Boolean) binding factory is expected.
 */
package com.lorberia.thrive.common.ui.content.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorberia.thrive.databinding.FragmentContentAudioBinding

object ContentAudioInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentContentAudioBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentContentAudioBinding {
        return FragmentContentAudioBinding.inflate(p1, p2, p3)
    }
}
