package com.lorberia.thrive.screens.reward

import android.util.Log
import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.domain.model.home.ArticleTaskModel
import com.lorberia.thrive.domain.model.home.State
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore
import com.lorberia.thrive.store.game.GoalStore
import com.lorberia.thrive.store.game.LevelStore
import com.lorberia.thrive.store.game.RewardStore
import com.lorberia.thrive.store.game.UserGameProgressStore
import com.lorberia.thrive.store.game.UserRewardStore
import javax.inject.Inject

class RewardViewModel @Inject constructor() : BaseViewModel() {
    val userCourseStore: UserCourseStore by lazy { UserCourseStore.getInstance() }
    val levelStore: LevelStore by lazy { LevelStore.getInstance() }
    val userGameProgressStore: UserGameProgressStore by lazy { UserGameProgressStore.getInstance() }
    val rewardStore: RewardStore by lazy { RewardStore.getInstance() }
    val userRewardStore: UserRewardStore by lazy { UserRewardStore.getInstance() }
    val goalStore: GoalStore by lazy { GoalStore.getInstance() }

    // Completes the task before the first locked one and makes the locked one current
    fun processUnlocking(
        prevTask: ArticleTaskModel?,
        articleTaskList: ArrayList<ArticleTaskModel>
    ):ArrayList<ArticleTaskModel>{
        // With no previous task, or one already COMPLETE, the list is returned unchanged.
        if (prevTask != null && prevTask.state != State.COMPLETE){
            val index =  articleTaskList.indexOfFirst {
                it.state is State.LOCKED
            }
            // No LOCKED task means nothing to unlock.
            if (index == -1){
                return articleTaskList
            }
            // Example: states [COMPLETE, CURRENT, LOCKED] give index 2, so item 1 becomes COMPLETE
            // and item 2 becomes CURRENT. The passed list is changed in place. A LOCKED first item
            // has no item before it to complete.
            if (index > 0) articleTaskList[index-1].state = State.COMPLETE
            articleTaskList[index].state = State.CURRENT
        }
        Log.d("TOMAS","new article list is $articleTaskList")
        return articleTaskList
    }
}
