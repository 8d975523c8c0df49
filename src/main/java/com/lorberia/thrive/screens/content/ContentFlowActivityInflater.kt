/*
 * Singleton that delegates to the generated binding's inflate, usable wherever a three-argument
 * inflater function is expected.
 */
package com.lorberia.thrive.screens.content

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorberia.thrive.databinding.ActivityContentFlowBinding

internal object ContentFlowActivityInflater : (LayoutInflater, ViewGroup?, Boolean) ->
    ActivityContentFlowBinding by ActivityContentFlowBinding::inflate
