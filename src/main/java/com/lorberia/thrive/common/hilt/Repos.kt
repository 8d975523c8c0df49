/*
 * Hilt module that binds each domain-layer repository interface to its implementation for the
 * whole application. Every provider calls a no-argument constructor, so these bindings need
 * nothing else from the graph. The Singleton scope means each repository is built on first
 * injection and then shared, so any state an implementation holds is seen by all its users.
 * Implementations come from two data packages, local and remote, plus one engine repository that
 * is bound as its own concrete type.
 */
package com.lorberia.thrive.common.hilt

import com.lorberia.thrive.data.repository.local.MascotConfigRepoImpl
import com.lorberia.thrive.data.repository.local.MascotProgressRepoImpl
import com.lorberia.thrive.data.repository.local.OnBoardingConfigRepoImpl
import com.lorberia.thrive.data.repository.local.OnBoardingTreeRepoImpl
import com.lorberia.thrive.data.repository.local.OnBoardingUserProgressRepoImpl
import com.lorberia.thrive.data.repository.remote.ContentRepoImpl
import com.lorberia.thrive.data.repository.remote.GameItemRepoImpl
import com.lorberia.thrive.data.repository.remote.GoalRepoImpl
import com.lorberia.thrive.data.repository.remote.JourneyRepoImpl
import com.lorberia.thrive.data.repository.remote.LevelRepoImpl
import com.lorberia.thrive.data.repository.remote.ReminderRepoImpl
import com.lorberia.thrive.data.repository.remote.UserGameItemRepoImpl
import com.lorberia.thrive.data.repository.remote.UserGameProgressRepoImpl
import com.lorberia.thrive.data.repository.remote.UserJourneysRepoImpl
import com.lorberia.thrive.data.repository.remote.UserProgressRepoImpl
import com.lorberia.thrive.data.repository.remote.UserQueueObjectsRepoImpl
import com.lorberia.thrive.data.repository.remote.UserRepoImpl
import com.lorberia.thrive.data.repository.remote.UserRewardRepoImpl
import com.lorberia.thrive.domain.repository.ContentRepo
import com.lorberia.thrive.domain.repository.GameItemRepo
import com.lorberia.thrive.domain.repository.GoalRepo
import com.lorberia.thrive.domain.repository.JourneyRepo
import com.lorberia.thrive.domain.repository.LevelRepo
import com.lorberia.thrive.domain.repository.MascotConfigRepository
import com.lorberia.thrive.domain.repository.MascotProgressRepository
import com.lorberia.thrive.domain.repository.OnBoardingConfigRepository
import com.lorberia.thrive.domain.repository.OnBoardingTreeRepository
import com.lorberia.thrive.domain.repository.OnBoardingUserProgressRepository
import com.lorberia.thrive.domain.repository.ReminderRepo
import com.lorberia.thrive.domain.repository.UserGameItemRepo
import com.lorberia.thrive.domain.repository.UserGameProgressRepo
import com.lorberia.thrive.domain.repository.UserJourneysRepo
import com.lorberia.thrive.domain.repository.UserProgressRepo
import com.lorberia.thrive.domain.repository.UserQueueObjectsRepo
import com.lorberia.thrive.domain.repository.UserRepo
import com.lorberia.thrive.domain.repository.UserRewardRepo
import com.lorberia.thrive.engine.data.repository.InteractionResponseRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object Repos {

    /**
     * Journey content and the user's own journeys are separate bindings, JourneyRepo here and
     * UserJourneysRepo below, and each has its own single instance.
     */
    @Singleton
    @Provides
    fun providesJourneyRepo():JourneyRepo {
        return JourneyRepoImpl()
    }


    @Singleton
    @Provides
    fun providesUserJourneyRepo():UserJourneysRepo {
        return UserJourneysRepoImpl()
    }


    @Singleton
    @Provides
    fun providesUserProgressRepo():UserProgressRepo {
        return UserProgressRepoImpl()
    }


    @Singleton
    @Provides
    fun providesUserRepo():UserRepo {
        return UserRepoImpl()
    }



    /**
     * Onboarding configuration is served by an implementation from the local data package, unlike
     * the repositories above it, which come from the remote package.
     */
    @Singleton
    @Provides
    fun providesOnBoardingConfigRepo():OnBoardingConfigRepository {
        return OnBoardingConfigRepoImpl()
    }



    /**
     * ContentRepo returns to the remote package. Consumers inject the interface in the return
     * type, so swapping the implementation only changes this body.
     */
    @Singleton
    @Provides
    fun providesContentRepo():ContentRepo {
        return ContentRepoImpl()
    }



    @Singleton
    @Provides
    fun providesLevelRepo():LevelRepo {
        return LevelRepoImpl()
    }

    @Singleton
    @Provides
    fun providesReminderRepo():ReminderRepo {
        return ReminderRepoImpl()
    }

    /**
     * Game progress, game items, goals and rewards each get their own single instance. User-scoped
     * and catalog repositories, such as UserGameItemRepo and GameItemRepo, are distinct bindings.
     */
    @Singleton
    @Provides
    fun providesUserGameProgressRepo():UserGameProgressRepo {
        return UserGameProgressRepoImpl()
    }

    @Singleton
    @Provides
    fun providesUserGameItemRepo():UserGameItemRepo {
        return UserGameItemRepoImpl()
    }

    @Singleton
    @Provides
    fun providesGoalRepo():GoalRepo {
        return GoalRepoImpl()
    }

    @Singleton
    @Provides
    fun providesUserRewardRepo():UserRewardRepo {
        return UserRewardRepoImpl()
    }

    @Singleton
    @Provides
    fun providesGameItemRepo():GameItemRepo {
        return GameItemRepoImpl()
    }

    /**
     * Both mascot repositories, as well as the onboarding progress and tree repositories, are
     * built from the local package.
     */
    @Singleton
    @Provides
    fun providesMascotProgressRepo():MascotProgressRepository {
        return MascotProgressRepoImpl()
    }

    @Singleton
    @Provides
    fun providesMascotConfigRepo():MascotConfigRepository {
        return MascotConfigRepoImpl()
    }

    @Singleton
    @Provides
    fun providesOnBoardingUserProgressRepository():OnBoardingUserProgressRepository {
        return OnBoardingUserProgressRepoImpl()
    }

    @Singleton
    @Provides
    fun providesOnBoardingTreeRepository():OnBoardingTreeRepository {
        return OnBoardingTreeRepoImpl()
    }

    /**
     * The queue objects repository comes from the remote package, as do all the other User
     * repositories.
     */
    @Singleton
    @Provides
    fun providesUserQueueObjectsRepo():UserQueueObjectsRepo {
        return UserQueueObjectsRepoImpl()
    }

    @Singleton
    @Provides
    fun providesInteractionResponseRepo(): InteractionResponseRepository {
        return InteractionResponseRepository()
    }

}
