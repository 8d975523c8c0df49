/*
 * Shows a dialog that describes one sapling tree and offers a close cross and a meditate button.
 * newInstance stores the Tree in the arguments, onCreate reads it into sapling, and onViewCreated
 * fills the name, description and image from it. The meditate button dismisses the dialog and then
 * calls meditateClicked. onDismiss calls the listener's onDismiss for every dismissal.
 * onMeditateClickListener is lateinit, so it must be assigned before either callback runs, or
 * Kotlin throws UninitializedPropertyAccessException.
 */
package com.lorberia.thrive.screens.home.game.gamearea

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.lorberia.thrive.R
import com.lorberia.thrive.common.BaseDialogViewBindingFragment
import com.lorberia.thrive.databinding.FragmentSaplingDialogBinding
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.forest.Tree

class SaplingDetailsDialogViewBindingFragment :
    BaseDialogViewBindingFragment<FragmentSaplingDialogBinding>() {

    /**
     * Stays null when there are no arguments or no tree under the key; the views then keep their
     * layout defaults.
     */
    private var sapling: Tree? = null

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentSaplingDialogBinding =
        FragmentSaplingDialogBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            sapling = it.getParcelable(BUNDLE_EXTRAS_TREE)
        }
    }

    override fun onCreateView(instance: Bundle?, binding: FragmentSaplingDialogBinding) {
        // requestFeature only takes effect before the window content is set, so these window
        // changes are made during view creation rather than in onViewCreated.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivCross.setOnClickListener {
            // The isAdded check skips detached fragments; dismissAllowingStateLoss avoids the
            // IllegalStateException that dismiss throws after state is saved.
            if (isAdded) dismissAllowingStateLoss()
        }

        binding.btnMeditate.setButtonLabel(getString(R.string.meditate_to_grow))
        binding.btnMeditate.setOnClickListener {
            if (isAdded) {
                dismissAllowingStateLoss()
                onMeditateClickListener.meditateClicked()
            }
        }

        sapling?.let { saplingEntity ->
            binding.tvTreeName.text = saplingEntity.name
            binding.tvTreeDescription.text = saplingEntity.desc
            binding.ivTree.setImageDrawable(
                Utils.getDrawable(
                    requireContext(),
                    requireNotNull(saplingEntity.largeSaplingURI)
                )
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reached from the cross, the meditate button, and any other dismissal, so the listener
        // hears about each one.
        onMeditateClickListener.onDismiss()
    }

    companion object {
        const val BUNDLE_EXTRAS_TREE = "tree"

        fun newInstance(tree: Tree) = SaplingDetailsDialogViewBindingFragment().apply {
            arguments = Bundle().apply {
                putParcelable(BUNDLE_EXTRAS_TREE, tree)
            }
        }
    }

    lateinit var onMeditateClickListener: OnMeditateClickListener

    interface OnMeditateClickListener {
        fun meditateClicked()
        fun onDismiss()
    }
}
