/*
 * Forwards the reward tree dialog's cancel event to HomeActivity.closeTreeRewardDialog.
 */
package com.lorberia.thrive.screens.home

import com.lorberia.thrive.screens.reward.fragment.DialogViewBindingRewardTree

class RewardTreeCloseListener(private val activity: HomeActivity) :
    DialogViewBindingRewardTree.OnCloseListener {
    override fun onCancel() {
        activity.closeTreeRewardDialog()
    }

}
