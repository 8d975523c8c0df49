/*
 * Forwards the reward tree dialog's show-forest click to HomeActivity.handleShowForestClick on the
 * held activity.
 */
package com.lorberia.thrive.screens.home

import com.lorberia.thrive.screens.reward.fragment.DialogViewBindingRewardTree

class RewardTreeForestListener(private val activity: HomeActivity) :
    DialogViewBindingRewardTree.OnClickListener {
    override fun onShowForestListener() {
        activity.handleShowForestClick()
    }

}
