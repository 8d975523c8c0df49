/*
 * Dialog fragment that previews the sapling at the head of the user's planting queue. When
 * userGameProgress emits, the dialog fetches that user's queue objects, using the service's
 * default queue object if the list is empty. It then fetches the shop items and finds the tree
 * whose name matches the queue item, filling in its image and name. The "Show me!" button
 * dismisses the dialog, and dismissal is forwarded to a listener set through setOnDismissListener.
 */
package com.lorberia.thrive.screens.home.game.shop

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.lorberia.thrive.common.BaseDialogViewBindingFragment
import com.lorberia.thrive.databinding.DialogSaplingOnboardingBinding
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.screens.home.HomeViewModel

import android.content.DialogInterface

class DialogSaplingOnBoarding : BaseDialogViewBindingFragment<DialogSaplingOnboardingBinding>() {

    private var homeViewModel: HomeViewModel? = null

    private var mOnDismissListener : OnDismissListener? = null

    interface OnDismissListener {
        fun onDismiss()
    }
    companion object {
        fun newInstance() = DialogSaplingOnBoarding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is activity-scoped so it is shared with the hosting screen; it is set
        // here, before onViewCreated, where every use dereferences it with !!.
        homeViewModel = getActivityViewModel(HomeViewModel::class.java)
    }

    override fun onCreateView(instance: Bundle?, binding: DialogSaplingOnboardingBinding) {
        if (dialog != null && dialog!!.window != null) {
            // A transparent window background lets only the inflated layout's own shape show, and
            // the title bar is removed.
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun inflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogSaplingOnboardingBinding =
        DialogSaplingOnboardingBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission starts a new queue lookup followed by a shop lookup. betaUser.id!! throws
        // if the progress has no id.
        homeViewModel!!.userGameProgress.observe(viewLifecycleOwner) { betaUser ->
            homeViewModel!!.shopService.getUserQueueObjects(betaUser.id!!)
                .addOnSuccessListener(viewLifecycleOwner) { queueItems ->
                    val queueItem = if (!queueItems.isNullOrEmpty()) queueItems[0] else homeViewModel!!.shopService.getDefaultQueueObject()
                    homeViewModel!!.shopService.getShopItemsAsync(viewLifecycleOwner)
                        .addOnSuccessListener(viewLifecycleOwner) { shopItems ->
                            val tree = homeViewModel!!.shopService.getTreeFromTreeName(queueItem.name, shopItems)
                            // When no shop item matches the queue item's name, the image and name
                            // keep their layout defaults.
                            if (tree != null) {
                                binding?.tree?.setImageDrawable(Utils.getDrawable(requireContext(), requireNotNull(tree.smallSaplingURI)))
                                binding?.treeName?.text = tree.name
                            }
                        }

                }

        }


        binding?.showMe?.apply {
            setButtonLabel("Show me!")
            setOnClickListener {
                // Dismissal happens only while the fragment is attached; the allowing-state-loss
                // variant still works after the activity has saved its state.
                if (isAdded) {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {

        // The external listener runs before the base class handles the dismissal; nothing happens
        // if no listener was set.
        mOnDismissListener?.onDismiss()
        super.onDismiss(dialog)
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener) {
        this.mOnDismissListener = onDismissListener
    }
}
