/*
 * Builds the app's object graph as a tree of Dagger Hilt components. At the root is one singleton
 * component. Below it are activity-retained components, then activity components, and at the
 * leaves fragment, view, view-model and service components. Each child keeps references to its
 * parents and reads shared objects through the singleton's provider fields, which cache one
 * instance each on first use. ViewModels are resolved by class name through numbered switching
 * providers, and each resolution builds fresh use cases around the cached repositories. The
 * singleton must be made through builder() with an ApplicationContextModule before any child
 * component can exist.
 */
package com.lorberia.thrive;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.squareup.moshi.Moshi;
import com.lorberia.thrive.common.BaseActivity;
import com.lorberia.thrive.common.BaseActivity_MembersInjector;
import com.lorberia.thrive.common.BaseDialogFragment_MembersInjector;
import com.lorberia.thrive.common.BaseFragment;
import com.lorberia.thrive.common.BaseFragment_MembersInjector;
import com.lorberia.thrive.common.BaseViewModel;
import com.lorberia.thrive.common.BaseViewModel_Factory;
import com.lorberia.thrive.common.BaseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.hilt.CoreModule;
import com.lorberia.thrive.common.hilt.CoreModule_ProvideActivityHelperFactory;
import com.lorberia.thrive.common.hilt.CoreModule_ProvideEventManagerFactory;
import com.lorberia.thrive.common.hilt.CoreModule_ProvideFirebaseTraceHelperFactory;
import com.lorberia.thrive.common.hilt.CoreModule_ProvideFirebaseTraceImpFactory;
import com.lorberia.thrive.common.hilt.CoreModule_ProvideMoshiConverterFactory;
import com.lorberia.thrive.common.hilt.CoreModule_ProvideMoshiFactory;
import com.lorberia.thrive.common.hilt.CoreModule_ProvideResource$atom_productionFitnessReleaseFactory;
import com.lorberia.thrive.common.hilt.CoreModule_ProvideSharedPrefManager$atom_productionFitnessReleaseFactory;
import com.lorberia.thrive.common.hilt.Dispatchers;
import com.lorberia.thrive.common.hilt.Dispatchers_ProvidesIoDispatcherFactory;
import com.lorberia.thrive.common.hilt.Repos;
import com.lorberia.thrive.common.hilt.Repos_ProvidesContentRepoFactory;
import com.lorberia.thrive.common.hilt.Repos_ProvidesGoalRepoFactory;
import com.lorberia.thrive.common.hilt.Repos_ProvidesInteractionResponseRepoFactory;
import com.lorberia.thrive.common.hilt.Repos_ProvidesJourneyRepoFactory;
import com.lorberia.thrive.common.hilt.Repos_ProvidesLevelRepoFactory;
import com.lorberia.thrive.common.hilt.Repos_ProvidesMascotConfigRepoFactory;
import com.lorberia.thrive.common.hilt.Repos_ProvidesMascotProgressRepoFactory;
import com.lorberia.thrive.common.hilt.Repos_ProvidesOnBoardingConfigRepoFactory;
import com.lorberia.thrive.common.hilt.Repos_ProvidesOnBoardingTreeRepositoryFactory;
import com.lorberia.thrive.common.hilt.Repos_ProvidesOnBoardingUserProgressRepositoryFactory;
import com.lorberia.thrive.common.hilt.Repos_ProvidesReminderRepoFactory;
import com.lorberia.thrive.common.hilt.Repos_ProvidesUserGameItemRepoFactory;
import com.lorberia.thrive.common.hilt.Repos_ProvidesUserGameProgressRepoFactory;
import com.lorberia.thrive.common.hilt.Repos_ProvidesUserJourneyRepoFactory;
import com.lorberia.thrive.common.hilt.Repos_ProvidesUserProgressRepoFactory;
import com.lorberia.thrive.common.hilt.Repos_ProvidesUserQueueObjectsRepoFactory;
import com.lorberia.thrive.common.hilt.Repos_ProvidesUserRepoFactory;
import com.lorberia.thrive.common.hilt.Repos_ProvidesUserRewardRepoFactory;
import com.lorberia.thrive.common.ui.content.fragment.ContentBaseFragment;
import com.lorberia.thrive.common.ui.content.fragment.ContentExoplayerViewModel;
import com.lorberia.thrive.common.ui.content.fragment.ContentExoplayerViewModel_Factory;
import com.lorberia.thrive.common.ui.content.fragment.ContentExoplayerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lorberia.thrive.common.utils.ActivityHelper;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.data.MoshiConverter;
import com.lorberia.thrive.data.repository.UserCourseRepo;
import com.lorberia.thrive.data.repository.local.WorkoutLoadingConfigRepoImpl;
import com.lorberia.thrive.data.repository.remote.GameItemRepoImpl;
import com.lorberia.thrive.domain.repository.ContentRepo;
import com.lorberia.thrive.domain.repository.GoalRepo;
import com.lorberia.thrive.domain.repository.JourneyRepo;
import com.lorberia.thrive.domain.repository.LevelRepo;
import com.lorberia.thrive.domain.repository.MascotConfigRepository;
import com.lorberia.thrive.domain.repository.MascotProgressRepository;
import com.lorberia.thrive.domain.repository.OnBoardingConfigRepository;
import com.lorberia.thrive.domain.repository.OnBoardingTreeRepository;
import com.lorberia.thrive.domain.repository.OnBoardingUserProgressRepository;
import com.lorberia.thrive.domain.repository.ReminderRepo;
import com.lorberia.thrive.domain.repository.UserGameItemRepo;
import com.lorberia.thrive.domain.repository.UserGameProgressRepo;
import com.lorberia.thrive.domain.repository.UserJourneysRepo;
import com.lorberia.thrive.domain.repository.UserProgressRepo;
import com.lorberia.thrive.domain.repository.UserQueueObjectsRepo;
import com.lorberia.thrive.domain.repository.UserRepo;
import com.lorberia.thrive.domain.repository.UserRewardRepo;
import com.lorberia.thrive.domain.usecase.ShopService;
import com.lorberia.thrive.domain.usecase.WorkoutLoadingConfigUseCase;
import com.lorberia.thrive.domain.usecase.game.goal.GetGoalByTypeUseCase;
import com.lorberia.thrive.domain.usecase.home.GetArticleTasksWithState;
import com.lorberia.thrive.domain.usecase.home.GetMeditationTaskWithState;
import com.lorberia.thrive.domain.usecase.home.GetWorkoutTaskWithState;
import com.lorberia.thrive.domain.usecase.journey.GetJourneyByIdUseCase;
import com.lorberia.thrive.domain.usecase.journey.GetJourneySectionByRankUseCase;
import com.lorberia.thrive.domain.usecase.journey.GetTaskContentUseCase;
import com.lorberia.thrive.domain.usecase.journey.RestartJourneyUserCase;
import com.lorberia.thrive.domain.usecase.level.GetLevelInformationByRewardQuantityUseCase;
import com.lorberia.thrive.domain.usecase.mascot.GetMascotDataUseCase;
import com.lorberia.thrive.domain.usecase.mascot.GetMascotProgressUseCase;
import com.lorberia.thrive.domain.usecase.onboarding.GetOnBoardingDataByIDUseCase;
import com.lorberia.thrive.domain.usecase.onboarding.GetOnBoardingTreeUseCase;
import com.lorberia.thrive.domain.usecase.onboarding.GetOnBoardingUserProgressUseCase;
import com.lorberia.thrive.domain.usecase.onboarding.UpdateOnBoardingTreeUseCase;
import com.lorberia.thrive.domain.usecase.onboarding.UpdateOnBoardingUserProgressUseCase;
import com.lorberia.thrive.domain.usecase.ritual.GetReminderByUserCourseIDUseCase;
import com.lorberia.thrive.domain.usecase.user.GetRewardByReferenceIDDateTypeUseCase;
import com.lorberia.thrive.domain.usecase.user.GetRewardsByDateTypeUseCase;
import com.lorberia.thrive.domain.usecase.user.GetUserCourseUseCase;
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase;
import com.lorberia.thrive.domain.usecase.user.IncrementSectionRankAndIdUseCase;
import com.lorberia.thrive.domain.usecase.user.MigrateUserUseCase;
import com.lorberia.thrive.domain.usecase.user.SetupNewUserUseCase;
import com.lorberia.thrive.domain.usecase.user.UpdateUserUseCase;
import com.lorberia.thrive.domain.usecase.usergame.GetUserGameItemByIDUseCase;
import com.lorberia.thrive.domain.usecase.usergame.UpdateUserGameItemUseCase;
import com.lorberia.thrive.domain.usecase.usergameprogress.GetUserGameProgressUseCase;
import com.lorberia.thrive.domain.usecase.usergameprogress.UpdateSaplingInfoUseCase;
import com.lorberia.thrive.domain.usecase.usergameprogress.UpdateUserGameProgressLevelUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.AddTaskByJourneyIdUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.SetActiveUserJourneySectionRankAndIdUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.UpdateActivePreferencesInUserJourneyUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.AddTaskUserProgressUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.CreateOffsetUserDayProgressUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.GetOffsetUserDayProgressUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.GetUserProgressMetaDataUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.UpdateDayCompletionMapStatusUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.UpdateDayCompletionMapUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.UpdateUserDayProgressTaskUseCase;
import com.lorberia.thrive.engine.IEventManager;
import com.lorberia.thrive.engine.RuleEngine;
import com.lorberia.thrive.engine.RuleEngine_Factory;
import com.lorberia.thrive.engine.RuleEngine_MembersInjector;
import com.lorberia.thrive.engine.data.repository.EventRepository;
import com.lorberia.thrive.engine.data.repository.InteractionResponseRepository;
import com.lorberia.thrive.engine.data.repository.InteractionTemplateRepository;
import com.lorberia.thrive.engine.data.repository.KeyValueRepository;
import com.lorberia.thrive.engine.data.repository.RuleRepository;
import com.lorberia.thrive.engine.data.repository.UserRuleRepository;
import com.lorberia.thrive.engine.domain.usecase.EventService;
import com.lorberia.thrive.engine.domain.usecase.InteractionResponseService;
import com.lorberia.thrive.engine.domain.usecase.RuleService;
import com.lorberia.thrive.engine.domain.usecase.TemplateService;
import com.lorberia.thrive.engine.domain.usecase.UIDService;
import com.lorberia.thrive.engine.domain.usecase.UserRuleService;
import com.lorberia.thrive.engine.presenter.DialogMeditationComplete;
import com.lorberia.thrive.engine.presenter.PresenterBuilder;
import com.lorberia.thrive.engine.presenter.PresenterBuilder_Factory;
import com.lorberia.thrive.engine.presenter.PresenterBuilder_MembersInjector;
import com.lorberia.thrive.engine.presenter.feedabck.FeedbackViewModel;
import com.lorberia.thrive.engine.presenter.feedabck.FeedbackViewModel_Factory;
import com.lorberia.thrive.engine.presenter.feedabck.FeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lorberia.thrive.helpers.FirebaseConfigManager;
import com.lorberia.thrive.helpers.performance.PerformanceTrace;
import com.lorberia.thrive.helpers.performance.PerformanceTracer;
import com.lorberia.thrive.screens.CourseCompletionViewModel;
import com.lorberia.thrive.screens.CourseCompletionViewModel_Factory;
import com.lorberia.thrive.screens.CourseCompletionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lorberia.thrive.screens.CreateAccountViewModel;
import com.lorberia.thrive.screens.CreateAccountViewModel_Factory;
import com.lorberia.thrive.screens.CreateAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lorberia.thrive.screens.MigrationViewModel;
import com.lorberia.thrive.screens.MigrationViewModel_Factory;
import com.lorberia.thrive.screens.MigrationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lorberia.thrive.screens.SignInViewModel;
import com.lorberia.thrive.screens.SignInViewModel_Factory;
import com.lorberia.thrive.screens.SignInViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lorberia.thrive.screens.SplashScreenViewModel;
import com.lorberia.thrive.screens.SplashScreenViewModel_Factory;
import com.lorberia.thrive.screens.SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lorberia.thrive.screens.MilestoneDescriptionActivity;
import com.lorberia.thrive.screens.WebViewActivity;
import com.lorberia.thrive.screens.content.ContentAudioFragmentViewModel;
import com.lorberia.thrive.screens.content.ContentAudioFragmentViewModel_Factory;
import com.lorberia.thrive.screens.content.ContentAudioFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lorberia.thrive.screens.content.ContentAudioFragmentViewModel_MembersInjector;
import com.lorberia.thrive.screens.content.ContentFlowActivity;
import com.lorberia.thrive.screens.content.ContentFlowActivity_MembersInjector;
import com.lorberia.thrive.screens.content.ContentFlowViewModel;
import com.lorberia.thrive.screens.content.ContentFlowViewModel_Factory;
import com.lorberia.thrive.screens.content.ContentFlowViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lorberia.thrive.screens.content.ContentFlowViewModel_MembersInjector;
import com.lorberia.thrive.screens.content.PreferencesSoundViewModel;
import com.lorberia.thrive.screens.content.PreferencesSoundViewModel_Factory;
import com.lorberia.thrive.screens.content.PreferencesSoundViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lorberia.thrive.screens.content.PreferencesVoiceViewModel;
import com.lorberia.thrive.screens.content.PreferencesVoiceViewModel_Factory;
import com.lorberia.thrive.screens.content.PreferencesVoiceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lorberia.thrive.screens.coursesetup.ProgramMatchingViewModel;
import com.lorberia.thrive.screens.coursesetup.ProgramMatchingViewModel_Factory;
import com.lorberia.thrive.screens.coursesetup.ProgramMatchingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lorberia.thrive.screens.feedback.FeedbackFormActivity;
import com.lorberia.thrive.screens.home.HomeActivity;
import com.lorberia.thrive.screens.home.HomeActivity_MembersInjector;
import com.lorberia.thrive.screens.home.HomeViewModel;
import com.lorberia.thrive.screens.home.HomeViewModel_Factory;
import com.lorberia.thrive.screens.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lorberia.thrive.screens.home.account.FragmentAccountHome;
import com.lorberia.thrive.screens.home.account.FragmentAccountHome_MembersInjector;
import com.lorberia.thrive.screens.home.calendar.CalendarDailyViewBindingFragment;
import com.lorberia.thrive.screens.home.calendar.CalendarDailyViewBindingFragment_MembersInjector;
import com.lorberia.thrive.screens.home.game.gamearea.FragmentGame;
import com.lorberia.thrive.screens.home.game.gamearea.FragmentGame_MembersInjector;
import com.lorberia.thrive.screens.home.game.shop.DialogViewBindingFragmentShop;
import com.lorberia.thrive.screens.home.game.shop.ShopViewModel;
import com.lorberia.thrive.screens.home.game.shop.ShopViewModel_Factory;
import com.lorberia.thrive.screens.home.game.shop.ShopViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lorberia.thrive.screens.reward.RewardActivity;
import com.lorberia.thrive.screens.reward.RewardActivity_MembersInjector;
import com.lorberia.thrive.screens.reward.RewardViewModel;
import com.lorberia.thrive.screens.reward.RewardViewModel_Factory;
import com.lorberia.thrive.screens.reward.RewardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lorberia.thrive.screens.ritualsetup.RitualFlowViewModel;
import com.lorberia.thrive.screens.ritualsetup.RitualFlowViewModel_Factory;
import com.lorberia.thrive.screens.ritualsetup.RitualFlowViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lorberia.thrive.screens.tasksession.PerformHabitViewModel;
import com.lorberia.thrive.screens.tasksession.PerformHabitViewModel_Factory;
import com.lorberia.thrive.screens.tasksession.PerformHabitViewModel_HiltModules_KeyModule_ProvideFactory;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The unchecked, rawtypes and cast entries cover the raw Provider casts in getHiltViewModelMap and
 * the (T) casts in every SwitchingProvider.get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerThriveApplication_HiltComponents_SingletonC {
  // Private and never called here: the outer class only groups builder() and the nested component
  // classes, so no instance of it is made.
  private DaggerThriveApplication_HiltComponents_SingletonC() {
  }

  // Entry point for the whole graph. Each call returns a new Builder, so two builders yield two
  // independent singleton components, each with its own caches.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the one required module, ApplicationContextModule; the other setters only validate
  // their argument. build() fails unless applicationContextModule(...) was called first.
  public static final class Builder {
    /**
     * Throws NullPointerException for null, otherwise returns this builder. The argument is not
     * stored: the singleton reaches CoreModule bindings through static CoreModule_... factory
     * calls instead.
     */
    @Deprecated
    public Builder coreModule(CoreModule coreModule) {
      Preconditions.checkNotNull(coreModule);
      return this;
    }

    /**
     * Same contract as coreModule: a null check, then this builder is returned. The IO dispatcher
     * given to use cases comes from the static
     * Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher() call, not from this instance.
     */
    @Deprecated
    public Builder dispatchers(Dispatchers dispatchers) {
      Preconditions.checkNotNull(dispatchers);
      return this;
    }

    /**
     * Checked for null only. Every repository provider in SingletonCImpl calls a static Repos_...
     * factory method that takes no Repos instance.
     */
    @Deprecated
    public Builder repos(Repos repos) {
      Preconditions.checkNotNull(repos);
      return this;
    }

    /**
     * Null until applicationContextModule(...) sets it, and build() checks it. SingletonCImpl
     * keeps it to hand the application Context to SharedPrefManager, ResourceProvider and
     * KeyValueRepository.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Stores the module for build(). A null argument throws here at once rather than later in
     * build(). Calling it twice keeps the later module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Null-checked and then dropped, returning this builder. The flag this module relates to is
     * answered by getDisableFragmentGetContextFix in SingletonCImpl.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Throws IllegalStateException when applicationContextModule was never set. Otherwise it
     * constructs SingletonCImpl, whose constructor assigns every singleton provider field but
     * creates none of the provided objects yet.
     */
    public ThriveApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Needs no seed value, so build() can be called right away. Each call returns a new
  // ActivityRetainedCImpl with its own lifecycle provider, and all of them share the one
  // singleton.
  private static final class ActivityRetainedCBuilder implements ThriveApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ThriveApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Two-step builder: activity(...) must run before build(), or build() throws
  // IllegalStateException. Every ActivityCImpl made here is tied to the same retained component
  // and its lifecycle.
  private static final class ActivityCBuilder implements ThriveApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until activity(...) sets it; build() checks it before creating the component.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ThriveApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Carries the full parent chain (singleton, retained and activity) so the FragmentCImpl it
  // builds can reach activity-level behaviour such as the ViewModel factory. fragment(...) must be
  // called before build().
  private static final class FragmentCBuilder implements ThriveApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ThriveApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Made from a FragmentCImpl, so it carries four parents. view(...) is required before build(),
  // which otherwise throws IllegalStateException.
  private static final class ViewWithFragmentCBuilder implements ThriveApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ThriveApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Hangs directly off an activity component with no fragment parent, unlike
  // ViewWithFragmentCBuilder. A ViewCImpl built here therefore has no link to any fragment
  // component.
  private static final class ViewCBuilder implements ThriveApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ThriveApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Has no activity parent, only the retained component and the singleton, so the ViewModels it
  // leads to hold no reference to an activity component.
  private static final class ViewModelCBuilder implements ThriveApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Required; a null handle throws NullPointerException here rather than at build().
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * Also required. Like the handle, it is handed to ViewModelCImpl's constructor.
     */
    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * The checks run in order, so with neither value set the IllegalStateException names
     * SavedStateHandle, not ViewModelLifecycle.
     */
    @Override
    public ThriveApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Parented only by the singleton; service(...) is required before build().
  private static final class ServiceCBuilder implements ThriveApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ThriveApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Keeps its parent chain and a self reference, but declares no providers or inject methods, so
  // it adds no bindings of its own.
  private static final class ViewWithFragmentCImpl extends ThriveApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fills fragment fields from singleton-cached objects. Each public inject method forwards to a
  // private helper ending in 2. That helper calls member injectors base class first and returns
  // the instance, and the public method ignores the return value.
  private static final class FragmentCImpl extends ThriveApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self reference handed to ViewWithFragmentCBuilder, so views created under this fragment
     * chain back to this component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the host activity's component, so a fragment and its activity resolve
     * ViewModels through the same key set and the same retained parent.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // A new builder per call, with this fragment component passed as the view's parent.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectFragmentGame(FragmentGame fragmentGame) {
      injectFragmentGame2(fragmentGame);
    }

    /**
     * BaseFragment's three fields are set before FragmentGame's tracer. Every value comes from a
     * DoubleCheck provider, so all fragments injected here get the very same ActivityHelper,
     * ResourceProvider, SharedPrefManager and PerformanceTracer objects. The first get() on the
     * resource provider can also build Moshi and MoshiConverter, which case 5 of the singleton
     * provider needs.
     */
    @CanIgnoreReturnValue
    private FragmentGame injectFragmentGame2(FragmentGame instance) {
      BaseFragment_MembersInjector.injectMActivityHelper(instance, singletonCImpl.provideActivityHelperProvider.get());
      BaseFragment_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseFragment_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      FragmentGame_MembersInjector.injectMPerformanceTracer(instance, singletonCImpl.provideFirebaseTraceHelperProvider.get());
      return instance;
    }

    @Override
    public void injectDialogViewBindingFragmentShop(
        DialogViewBindingFragmentShop dialogViewBindingFragmentShop) {
      injectDialogViewBindingFragmentShop2(dialogViewBindingFragmentShop);
    }

    @Override
    public void injectDialogMeditationComplete(DialogMeditationComplete dialogMeditationComplete) {
      injectDialogMeditationComplete2(dialogMeditationComplete);
    }

    /**
     * Empty body, so calling it sets no fields on the fragment.
     */
    @Override
    public void injectContentBaseFragment(ContentBaseFragment contentBaseFragment) {
    }

    @Override
    public void injectFragmentAccountHome(FragmentAccountHome fragmentAccountHome) {
      injectFragmentAccountHome2(fragmentAccountHome);
    }

    @Override
    public void injectCalendarDailyViewBindingFragment(
        CalendarDailyViewBindingFragment calendarDailyViewBindingFragment) {
      injectCalendarDailyViewBindingFragment2(calendarDailyViewBindingFragment);
    }

    /**
     * Sets only the three base fields. Subclasses with extra fields have their own helpers that
     * repeat these calls and then add theirs.
     */
    @Override
    public void injectBaseFragment(BaseFragment baseFragment) {
      injectBaseFragment2(baseFragment);
    }

    /**
     * Dialog fragments go through BaseDialogFragment_MembersInjector rather than BaseFragment's,
     * but receive the same three cached singleton objects.
     */
    @CanIgnoreReturnValue
    private DialogViewBindingFragmentShop injectDialogViewBindingFragmentShop2(
        DialogViewBindingFragmentShop instance) {
      BaseDialogFragment_MembersInjector.injectMActivityHelper(instance, singletonCImpl.provideActivityHelperProvider.get());
      BaseDialogFragment_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseDialogFragment_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogMeditationComplete injectDialogMeditationComplete2(
        DialogMeditationComplete instance) {
      // Filled through BaseDialogFragment's injector, like the shop dialog.
      BaseDialogFragment_MembersInjector.injectMActivityHelper(instance, singletonCImpl.provideActivityHelperProvider.get());
      BaseDialogFragment_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseDialogFragment_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    /**
     * Same three base fields as FragmentGame plus the shared PerformanceTracer; this fragment gets
     * no event manager.
     */
    @CanIgnoreReturnValue
    private FragmentAccountHome injectFragmentAccountHome2(FragmentAccountHome instance) {
      BaseFragment_MembersInjector.injectMActivityHelper(instance, singletonCImpl.provideActivityHelperProvider.get());
      BaseFragment_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseFragment_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      FragmentAccountHome_MembersInjector.injectMPerformanceTracer(instance, singletonCImpl.provideFirebaseTraceHelperProvider.get());
      return instance;
    }

    /**
     * The only fragment helper that also receives IEventManager. If this is the first request for
     * it in the app, case 4 of the singleton provider runs, building EventService, RuleEngine,
     * PresenterBuilder and UIDService once; later calls get the cached manager.
     */
    @CanIgnoreReturnValue
    private CalendarDailyViewBindingFragment injectCalendarDailyViewBindingFragment2(
        CalendarDailyViewBindingFragment instance) {
      BaseFragment_MembersInjector.injectMActivityHelper(instance, singletonCImpl.provideActivityHelperProvider.get());
      BaseFragment_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseFragment_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      CalendarDailyViewBindingFragment_MembersInjector.injectMPerformanceTracer(instance, singletonCImpl.provideFirebaseTraceHelperProvider.get());
      CalendarDailyViewBindingFragment_MembersInjector.injectEventManager(instance, singletonCImpl.provideEventManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private BaseFragment injectBaseFragment2(BaseFragment instance) {
      BaseFragment_MembersInjector.injectMActivityHelper(instance, singletonCImpl.provideActivityHelperProvider.get());
      BaseFragment_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseFragment_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }
  }

  // Keeps references to its singleton, retained and activity parents and exposes no providers or
  // inject methods of its own.
  private static final class ViewCImpl extends ThriveApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Activity-level component. It injects activities from singleton providers and supplies the
  // ViewModel factory plus fragment and view builders. The activity passed to its constructor is
  // not stored, so nothing here keeps a particular activity alive.
  private static final class ActivityCImpl extends ThriveApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call creates a fresh ViewModelCBuilder, and every ViewModelCImpl it builds creates
      // its own 18 providers. Nothing built inside a ViewModelCImpl is shared with another
      // ViewModel; only the singleton's cached instances are common to all of them.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // This set has one key per ViewModel and holds the same 18 classes that getHiltViewModelMap
      // lists. Adding a ViewModel means adding it here, to the map, to the provider fields and
      // initialize, and to the switch in SwitchingProvider. ImmutableSet.of drops duplicates
      // silently, so a repeated key would shrink the set without raising any error.
      return ImmutableSet.<String>of(BaseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContentAudioFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContentExoplayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ContentFlowViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CourseCompletionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CreateAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MigrationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PerformHabitViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProgramMatchingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RitualFlowViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ShopViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SignInViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashScreenViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PreferencesSoundViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PreferencesVoiceViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RewardViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * A new builder per call. The ViewModelCImpl it leads to shares only the retained and
     * singleton parents with any other one.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Passes this activity component as the fragment's parent, which lets
     * FragmentCImpl.getHiltInternalFactoryFactory delegate back here.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * A new ViewCBuilder per call, parented by this activity component.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Empty body: a call leaves every field of the feedback form activity as it was.
     */
    @Override
    public void injectFeedbackFormActivity(FeedbackFormActivity feedbackFormActivity) {
    }

    @Override
    public void injectContentFlowActivity(ContentFlowActivity contentFlowActivity) {
      injectContentFlowActivity2(contentFlowActivity);
    }

    /**
     * Also an empty body; no member injector is called for this activity.
     */
    @Override
    public void injectWebViewActivity(WebViewActivity webViewActivity) {
    }

    /**
     * MilestoneDescriptionActivity gets no field injection from this component.
     */
    @Override
    public void injectMilestoneDescriptionActivity(
        MilestoneDescriptionActivity milestoneDescriptionActivity) {
    }

    @Override
    public void injectRewardActivity(RewardActivity rewardActivity) {
      injectRewardActivity2(rewardActivity);
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      injectBaseActivity2(baseActivity);
    }

    /**
     * SplashScreenActivity and its member injector carry no import, so they resolve from this
     * class's own package.
     */
    @Override
    public void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity) {
      injectSplashScreenActivity2(splashScreenActivity);
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
      injectHomeActivity2(homeActivity);
    }

    /**
     * Activities get ActivityHelper and SharedPrefManager from BaseActivity's injector but no
     * ResourceProvider, unlike the fragment and ViewModel helpers. ContentFlowActivity then adds
     * the cached IEventManager.
     */
    @CanIgnoreReturnValue
    private ContentFlowActivity injectContentFlowActivity2(ContentFlowActivity instance) {
      BaseActivity_MembersInjector.injectMActivityHelper(instance, singletonCImpl.provideActivityHelperProvider.get());
      BaseActivity_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      ContentFlowActivity_MembersInjector.injectEventManager(instance, singletonCImpl.provideEventManagerProvider.get());
      return instance;
    }

    /**
     * Same shape as the ContentFlowActivity helper: base fields first, then the shared event
     * manager.
     */
    @CanIgnoreReturnValue
    private RewardActivity injectRewardActivity2(RewardActivity instance) {
      BaseActivity_MembersInjector.injectMActivityHelper(instance, singletonCImpl.provideActivityHelperProvider.get());
      BaseActivity_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      RewardActivity_MembersInjector.injectEventManager(instance, singletonCImpl.provideEventManagerProvider.get());
      return instance;
    }

    /**
     * Only the two BaseActivity fields; subclasses with more fields use their own helpers above.
     */
    @CanIgnoreReturnValue
    private BaseActivity injectBaseActivity2(BaseActivity instance) {
      BaseActivity_MembersInjector.injectMActivityHelper(instance, singletonCImpl.provideActivityHelperProvider.get());
      BaseActivity_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    /**
     * Adds the shared PerformanceTracer, the same cached object ThriveApplication receives in
     * injectThriveApplication2.
     */
    @CanIgnoreReturnValue
    private SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity instance) {
      BaseActivity_MembersInjector.injectMActivityHelper(instance, singletonCImpl.provideActivityHelperProvider.get());
      BaseActivity_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      SplashScreenActivity_MembersInjector.injectMPerformanceTracer(instance, singletonCImpl.provideFirebaseTraceHelperProvider.get());
      return instance;
    }

    /**
     * HomeActivity gets both the event manager and the tracer. Both come from DoubleCheck
     * providers, so the order of the two calls does not change which objects are set.
     */
    @CanIgnoreReturnValue
    private HomeActivity injectHomeActivity2(HomeActivity instance) {
      BaseActivity_MembersInjector.injectMActivityHelper(instance, singletonCImpl.provideActivityHelperProvider.get());
      BaseActivity_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      HomeActivity_MembersInjector.injectEventManager(instance, singletonCImpl.provideEventManagerProvider.get());
      HomeActivity_MembersInjector.injectMPerformanceTracer(instance, singletonCImpl.provideFirebaseTraceHelperProvider.get());
      return instance;
    }
  }

  // A ViewModel-level component owning 18 ViewModel providers and private methods that build use
  // cases. Each method makes a new use case per call and wires it to repositories cached in the
  // singleton. A provider constructs its ViewModel only when its get() is called, so the unused
  // providers in the map cost nothing beyond their own small objects.
  private static final class ViewModelCImpl extends ThriveApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<BaseViewModel> baseViewModelProvider;

    private Provider<ContentAudioFragmentViewModel> contentAudioFragmentViewModelProvider;

    private Provider<ContentExoplayerViewModel> contentExoplayerViewModelProvider;

    private Provider<ContentFlowViewModel> contentFlowViewModelProvider;

    private Provider<CourseCompletionViewModel> courseCompletionViewModelProvider;

    private Provider<CreateAccountViewModel> createAccountViewModelProvider;

    private Provider<FeedbackViewModel> feedbackViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<MigrationViewModel> migrationViewModelProvider;

    private Provider<PerformHabitViewModel> performHabitViewModelProvider;

    private Provider<ProgramMatchingViewModel> programMatchingViewModelProvider;

    private Provider<RitualFlowViewModel> ritualFlowViewModelProvider;

    private Provider<ShopViewModel> shopViewModelProvider;

    private Provider<SignInViewModel> signInViewModelProvider;

    private Provider<SplashScreenViewModel> splashScreenViewModelProvider;

    private Provider<PreferencesSoundViewModel> preferencesSoundViewModelProvider;

    private Provider<PreferencesVoiceViewModel> preferencesVoiceViewModelProvider;

    private Provider<RewardViewModel> rewardViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // All 18 provider fields must be set before getHiltViewModelMap() is called; initialize
      // assigns every one of them.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Each int is the case number in SwitchingProvider.get(). Ids 0 to 17 follow the same order
      // as the entries in getHiltViewModelMap and the keys in getViewModelKeys.
      this.baseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.contentAudioFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.contentExoplayerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.contentFlowViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.courseCompletionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.createAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.feedbackViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.migrationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.performHabitViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.programMatchingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.ritualFlowViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.shopViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.signInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.splashScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.preferencesSoundViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.preferencesVoiceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.rewardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names, and each maps to the provider with the matching id
      // from initialize. For example, "com.lorberia.thrive.screens.home.HomeViewModel" maps to
      // homeViewModelProvider, which has id 7 and runs case 7 of SwitchingProvider.get(). The raw
      // Provider cast is needed because a Provider<HomeViewModel> is not a Provider<ViewModel>
      // under Java generics. ImmutableMap.Builder.build() throws IllegalArgumentException on a
      // duplicate key, so a repeated name would make this method throw. The 18 only presizes the
      // builder; a different entry count still works.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(18).put("com.lorberia.thrive.common.BaseViewModel", ((Provider) baseViewModelProvider)).put("com.lorberia.thrive.screens.content.ContentAudioFragmentViewModel", ((Provider) contentAudioFragmentViewModelProvider)).put("com.lorberia.thrive.common.ui.content.fragment.ContentExoplayerViewModel", ((Provider) contentExoplayerViewModelProvider)).put("com.lorberia.thrive.screens.content.ContentFlowViewModel", ((Provider) contentFlowViewModelProvider)).put("com.lorberia.thrive.screens.CourseCompletionViewModel", ((Provider) courseCompletionViewModelProvider)).put("com.lorberia.thrive.screens.CreateAccountViewModel", ((Provider) createAccountViewModelProvider)).put("com.lorberia.thrive.engine.presenter.feedabck.FeedbackViewModel", ((Provider) feedbackViewModelProvider)).put("com.lorberia.thrive.screens.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.lorberia.thrive.screens.MigrationViewModel", ((Provider) migrationViewModelProvider)).put("com.lorberia.thrive.screens.tasksession.PerformHabitViewModel", ((Provider) performHabitViewModelProvider)).put("com.lorberia.thrive.screens.coursesetup.ProgramMatchingViewModel", ((Provider) programMatchingViewModelProvider)).put("com.lorberia.thrive.screens.ritualsetup.RitualFlowViewModel", ((Provider) ritualFlowViewModelProvider)).put("com.lorberia.thrive.screens.home.game.shop.ShopViewModel", ((Provider) shopViewModelProvider)).put("com.lorberia.thrive.screens.SignInViewModel", ((Provider) signInViewModelProvider)).put("com.lorberia.thrive.screens.SplashScreenViewModel", ((Provider) splashScreenViewModelProvider)).put("com.lorberia.thrive.screens.content.PreferencesSoundViewModel", ((Provider) preferencesSoundViewModelProvider)).put("com.lorberia.thrive.screens.content.PreferencesVoiceViewModel", ((Provider) preferencesVoiceViewModelProvider)).put("com.lorberia.thrive.screens.reward.RewardViewModel", ((Provider) rewardViewModelProvider)).build();
    }

    /**
     * The base fields every ViewModel here receives: ResourceProvider and SharedPrefManager, both
     * singleton-cached. Each inject helper below repeats these two calls before any subclass
     * fields.
     */
    @CanIgnoreReturnValue
    private BaseViewModel injectBaseViewModel(BaseViewModel instance) {
      BaseViewModel_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    /**
     * Builds a new WorkoutLoadingConfigRepoImpl each call with no provider behind it, so this
     * repository is never cached.
     */
    @CanIgnoreReturnValue
    private WorkoutLoadingConfigUseCase workoutLoadingConfigUseCase() {
      return new WorkoutLoadingConfigUseCase(new WorkoutLoadingConfigRepoImpl());
    }

    /**
     * A new use case per call, but the repository and MoshiConverter come from DoubleCheck
     * providers, so every copy works on the same UserProgressRepo. The IO dispatcher is fetched by
     * a direct static call each time.
     */
    @CanIgnoreReturnValue
    private UpdateUserDayProgressTaskUseCase updateUserDayProgressTaskUseCase() {
      return new UpdateUserDayProgressTaskUseCase(singletonCImpl.providesUserProgressRepoProvider.get(), singletonCImpl.provideMoshiConverterProvider.get(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Takes the dispatcher first and the repository second. This order follows the constructor and
     * differs from neighbours such as getJourneyByIdUseCase, so edits must keep each call matched
     * to its own signature.
     */
    @CanIgnoreReturnValue
    private GetTaskContentUseCase getTaskContentUseCase() {
      return new GetTaskContentUseCase(Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.providesContentRepoProvider.get());
    }

    @CanIgnoreReturnValue
    private GetJourneyByIdUseCase getJourneyByIdUseCase() {
      return new GetJourneyByIdUseCase(singletonCImpl.providesJourneyRepoProvider.get(), singletonCImpl.provideMoshiConverterProvider.get(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Used directly by HomeViewModel, by field injection in ContentFlowViewModel, and inside
     * IncrementSectionRankAndIdUseCase; each use gets a separate instance.
     */
    @CanIgnoreReturnValue
    private GetUserProgressMetaDataUseCase getUserProgressMetaDataUseCase() {
      return new GetUserProgressMetaDataUseCase(singletonCImpl.providesUserProgressRepoProvider.get(), singletonCImpl.provideMoshiConverterProvider.get(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Called from five composite builders here. Each call returns a separate object, all reading
     * the one cached UserProgressRepo.
     */
    @CanIgnoreReturnValue
    private GetOffsetUserDayProgressUseCase getOffsetUserDayProgressUseCase() {
      return new GetOffsetUserDayProgressUseCase(singletonCImpl.providesUserProgressRepoProvider.get(), singletonCImpl.provideMoshiConverterProvider.get(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Reaches only the cached UserJourneysRepo and the IO dispatcher; it needs no converter.
     */
    @CanIgnoreReturnValue
    private UpdateActivePreferencesInUserJourneyUseCase updateActivePreferencesInUserJourneyUseCase(
        ) {
      return new UpdateActivePreferencesInUserJourneyUseCase(singletonCImpl.providesUserJourneyRepoProvider.get(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Builds four inner use cases on the spot, so one call creates five objects. None of the inner
     * ones are the same objects the ViewModel receives elsewhere for the same types.
     */
    @CanIgnoreReturnValue
    private GetArticleTasksWithState getArticleTasksWithState() {
      return new GetArticleTasksWithState(getUserJourneyByJourneyIdUseCase(), getJourneySectionByRankUseCase(), getUserUseCase(), getOffsetUserDayProgressUseCase(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Constructor order here is repository, dispatcher, converter. GetJourneyByIdUseCase uses
     * repository, converter, dispatcher instead, so the two must not be edited by copying.
     */
    @CanIgnoreReturnValue
    private GetUserJourneyByJourneyIdUseCase getUserJourneyByJourneyIdUseCase() {
      return new GetUserJourneyByJourneyIdUseCase(singletonCImpl.providesUserJourneyRepoProvider.get(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.provideMoshiConverterProvider.get());
    }

    /**
     * Used only inside addTaskUserProgressUseCase. It takes the repository and dispatcher but no
     * converter.
     */
    @CanIgnoreReturnValue
    private CreateOffsetUserDayProgressUseCase createOffsetUserDayProgressUseCase() {
      return new CreateOffsetUserDayProgressUseCase(singletonCImpl.providesUserProgressRepoProvider.get(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    @CanIgnoreReturnValue
    private GetJourneySectionByRankUseCase getJourneySectionByRankUseCase() {
      return new GetJourneySectionByRankUseCase(singletonCImpl.providesJourneyRepoProvider.get(), singletonCImpl.provideMoshiConverterProvider.get(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Mixes one GameItemRepoImpl created new on each call with three repositories and the
     * converter from the singleton cache. A HomeViewModel and a ShopViewModel each get their own
     * ShopService, so their GameItemRepoImpl objects differ while the other repositories are
     * shared.
     */
    @CanIgnoreReturnValue
    private ShopService shopService() {
      return new ShopService(new GameItemRepoImpl(), singletonCImpl.providesUserGameItemRepoProvider.get(), singletonCImpl.providesUserQueueObjectsRepoProvider.get(), singletonCImpl.providesUserGameProgressRepoProvider.get(), singletonCImpl.provideMoshiConverterProvider.get());
    }

    /**
     * This ViewModel is created with no constructor arguments, so its four use cases arrive by
     * field injection after construction and are not visible to its constructor.
     * addTaskUserProgressUseCase() builds its own UpdateUserDayProgressTaskUseCase, separate from
     * the one set just above it.
     */
    @CanIgnoreReturnValue
    private ContentAudioFragmentViewModel injectContentAudioFragmentViewModel(
        ContentAudioFragmentViewModel instance) {
      BaseViewModel_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      ContentAudioFragmentViewModel_MembersInjector.injectUpdateUserDayProgressTaskUseCase(instance, updateUserDayProgressTaskUseCase());
      ContentAudioFragmentViewModel_MembersInjector.injectAddTaskUserProgressUseCase(instance, addTaskUserProgressUseCase());
      ContentAudioFragmentViewModel_MembersInjector.injectAddTaskByJourneyIdUseCase(instance, addTaskByJourneyIdUseCase());
      ContentAudioFragmentViewModel_MembersInjector.injectUpdateDayCompletionMapStatusUseCase(instance, updateDayCompletionMapStatusUseCase());
      return instance;
    }

    /**
     * Builds three inner use cases plus itself, so one call makes four new objects, all on the
     * cached UserProgressRepo.
     */
    @CanIgnoreReturnValue
    private AddTaskUserProgressUseCase addTaskUserProgressUseCase() {
      return new AddTaskUserProgressUseCase(getOffsetUserDayProgressUseCase(), createOffsetUserDayProgressUseCase(), updateUserDayProgressTaskUseCase(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.provideMoshiConverterProvider.get());
    }

    @CanIgnoreReturnValue
    private AddTaskByJourneyIdUseCase addTaskByJourneyIdUseCase() {
      return new AddTaskByJourneyIdUseCase(singletonCImpl.providesUserJourneyRepoProvider.get(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * The largest composite on the progress side: five inner use cases, each built fresh, so one
     * call creates six objects.
     */
    @CanIgnoreReturnValue
    private UpdateDayCompletionMapStatusUseCase updateDayCompletionMapStatusUseCase() {
      return new UpdateDayCompletionMapStatusUseCase(getUserUseCase(), getUserJourneyByJourneyIdUseCase(), getJourneySectionByRankUseCase(), getOffsetUserDayProgressUseCase(), updateDayCompletionMapUseCase(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Each call makes a new GetUserUseCase, but all of them share the singleton UserRepo.
     */
    @CanIgnoreReturnValue
    private GetUserUseCase getUserUseCase() {
      return new GetUserUseCase(singletonCImpl.providesUserRepoProvider.get(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Reached only through updateDayCompletionMapStatusUseCase.
     */
    @CanIgnoreReturnValue
    private UpdateDayCompletionMapUseCase updateDayCompletionMapUseCase() {
      return new UpdateDayCompletionMapUseCase(singletonCImpl.providesUserProgressRepoProvider.get(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Unlike the audio ViewModel, this one takes its use cases through the constructor in case 2,
     * so only the two base fields are set here.
     */
    @CanIgnoreReturnValue
    private ContentExoplayerViewModel injectContentExoplayerViewModel(
        ContentExoplayerViewModel instance) {
      BaseViewModel_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    /**
     * ContentFlowViewModel receives use cases both ways: eight through the constructor in case 3
     * and four by field injection here. getUserJourneyByJourneyIdUseCase() runs in both places, so
     * one instance ends up holding two distinct GetUserJourneyByJourneyIdUseCase objects.
     */
    @CanIgnoreReturnValue
    private ContentFlowViewModel injectContentFlowViewModel(ContentFlowViewModel instance) {
      BaseViewModel_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      ContentFlowViewModel_MembersInjector.injectGetUserProgressMetadataUseCase(instance, getUserProgressMetaDataUseCase());
      ContentFlowViewModel_MembersInjector.injectUpdateActivePreferencesInUserJourneyUseCase(instance, updateActivePreferencesInUserJourneyUseCase());
      ContentFlowViewModel_MembersInjector.injectGetArticleTasksWithState(instance, getArticleTasksWithState());
      ContentFlowViewModel_MembersInjector.injectGetUserJourneyUseCase(instance, getUserJourneyByJourneyIdUseCase());
      return instance;
    }

    /**
     * Called directly for CourseCompletionViewModel and HomeViewModel, and inside
     * RestartJourneyUserCase and IncrementSectionRankAndIdUseCase, each time as a new object.
     */
    @CanIgnoreReturnValue
    private SetActiveUserJourneySectionRankAndIdUseCase setActiveUserJourneySectionRankAndIdUseCase(
        ) {
      return new SetActiveUserJourneySectionRankAndIdUseCase(singletonCImpl.providesUserJourneyRepoProvider.get(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    @CanIgnoreReturnValue
    private CourseCompletionViewModel injectCourseCompletionViewModel(
        CourseCompletionViewModel instance) {
      BaseViewModel_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    /**
     * Needs only the IO dispatcher; no repository is passed in.
     */
    @CanIgnoreReturnValue
    private SetupNewUserUseCase setupNewUserUseCase() {
      return new SetupNewUserUseCase(Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    @CanIgnoreReturnValue
    private CreateAccountViewModel injectCreateAccountViewModel(CreateAccountViewModel instance) {
      BaseViewModel_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FeedbackViewModel injectFeedbackViewModel(FeedbackViewModel instance) {
      BaseViewModel_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    /**
     * Wraps the cached InteractionResponseRepository; FeedbackViewModel is its only user here.
     */
    @CanIgnoreReturnValue
    private InteractionResponseService interactionResponseService() {
      return new InteractionResponseService(singletonCImpl.providesInteractionResponseRepoProvider.get());
    }

    /**
     * Used by FeedbackViewModel and HomeViewModel, each with its own instance over the shared
     * ReminderRepo.
     */
    @CanIgnoreReturnValue
    private GetReminderByUserCourseIDUseCase getReminderByUserCourseIDUseCase() {
      return new GetReminderByUserCourseIDUseCase(Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.providesReminderRepoProvider.get());
    }

    /**
     * HomeViewModel takes its 33 dependencies through the constructor in case 7, so only the base
     * fields are set here.
     */
    @CanIgnoreReturnValue
    private HomeViewModel injectHomeViewModel(HomeViewModel instance) {
      BaseViewModel_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    /**
     * Dispatcher first, repository second, matching its constructor.
     */
    @CanIgnoreReturnValue
    private UpdateUserGameProgressLevelUseCase updateUserGameProgressLevelUseCase() {
      return new UpdateUserGameProgressLevelUseCase(Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.providesUserGameProgressRepoProvider.get());
    }

    /**
     * Builds three inner use cases, so one call makes four objects.
     */
    @CanIgnoreReturnValue
    private RestartJourneyUserCase restartJourneyUserCase() {
      return new RestartJourneyUserCase(getUserJourneyByJourneyIdUseCase(), setActiveUserJourneySectionRankAndIdUseCase(), getJourneySectionByRankUseCase(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Argument order is dispatcher, converter, repository.
     */
    @CanIgnoreReturnValue
    private GetLevelInformationByRewardQuantityUseCase getLevelInformationByRewardQuantityUseCase(
        ) {
      return new GetLevelInformationByRewardQuantityUseCase(Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.provideMoshiConverterProvider.get(), singletonCImpl.providesLevelRepoProvider.get());
    }

    @CanIgnoreReturnValue
    private GetUserGameProgressUseCase getUserGameProgressUseCase() {
      return new GetUserGameProgressUseCase(singletonCImpl.providesUserGameProgressRepoProvider.get(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    @CanIgnoreReturnValue
    private UpdateSaplingInfoUseCase updateSaplingInfoUseCase() {
      return new UpdateSaplingInfoUseCase(Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.providesUserGameProgressRepoProvider.get());
    }

    @CanIgnoreReturnValue
    private GetGoalByTypeUseCase getGoalByTypeUseCase() {
      return new GetGoalByTypeUseCase(singletonCImpl.providesGoalRepoProvider.get(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Both reward readers, this one and the next, share the cached UserRewardRepo but are separate
     * objects.
     */
    @CanIgnoreReturnValue
    private GetRewardByReferenceIDDateTypeUseCase getRewardByReferenceIDDateTypeUseCase() {
      return new GetRewardByReferenceIDDateTypeUseCase(singletonCImpl.providesUserRewardRepoProvider.get(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    @CanIgnoreReturnValue
    private GetRewardsByDateTypeUseCase getRewardsByDateTypeUseCase() {
      return new GetRewardsByDateTypeUseCase(singletonCImpl.providesUserRewardRepoProvider.get(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Uses the same four inner use cases, in the same order, as getArticleTasksWithState and
     * getWorkoutTaskWithState. HomeViewModel takes all three, so one HomeViewModel build creates 3
     * outer plus 12 inner objects for these alone.
     */
    @CanIgnoreReturnValue
    private GetMeditationTaskWithState getMeditationTaskWithState() {
      return new GetMeditationTaskWithState(getUserJourneyByJourneyIdUseCase(), getJourneySectionByRankUseCase(), getUserUseCase(), getOffsetUserDayProgressUseCase(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * The onboarding and mascot use cases take only their repository, with no dispatcher argument.
     */
    @CanIgnoreReturnValue
    private UpdateOnBoardingUserProgressUseCase updateOnBoardingUserProgressUseCase() {
      return new UpdateOnBoardingUserProgressUseCase(singletonCImpl.providesOnBoardingUserProgressRepositoryProvider.get());
    }

    @CanIgnoreReturnValue
    private GetOnBoardingUserProgressUseCase getOnBoardingUserProgressUseCase() {
      return new GetOnBoardingUserProgressUseCase(singletonCImpl.providesOnBoardingUserProgressRepositoryProvider.get());
    }

    @CanIgnoreReturnValue
    private GetOnBoardingTreeUseCase getOnBoardingTreeUseCase() {
      return new GetOnBoardingTreeUseCase(singletonCImpl.providesOnBoardingTreeRepositoryProvider.get());
    }

    @CanIgnoreReturnValue
    private UpdateOnBoardingTreeUseCase updateOnBoardingTreeUseCase() {
      return new UpdateOnBoardingTreeUseCase(singletonCImpl.providesOnBoardingTreeRepositoryProvider.get());
    }

    /**
     * Mascot configuration and progress read separate cached repositories.
     */
    @CanIgnoreReturnValue
    private GetMascotDataUseCase getMascotDataUseCase() {
      return new GetMascotDataUseCase(singletonCImpl.providesMascotConfigRepoProvider.get());
    }

    @CanIgnoreReturnValue
    private GetMascotProgressUseCase getMascotProgressUseCase() {
      return new GetMascotProgressUseCase(singletonCImpl.providesMascotProgressRepoProvider.get());
    }

    /**
     * This item use case and the next both use the cached UserGameItemRepo that ShopService also
     * receives.
     */
    @CanIgnoreReturnValue
    private GetUserGameItemByIDUseCase getUserGameItemByIDUseCase() {
      return new GetUserGameItemByIDUseCase(Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.providesUserGameItemRepoProvider.get());
    }

    @CanIgnoreReturnValue
    private UpdateUserGameItemUseCase updateUserGameItemUseCase() {
      return new UpdateUserGameItemUseCase(Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.providesUserGameItemRepoProvider.get());
    }

    @CanIgnoreReturnValue
    private GetWorkoutTaskWithState getWorkoutTaskWithState() {
      return new GetWorkoutTaskWithState(getUserJourneyByJourneyIdUseCase(), getJourneySectionByRankUseCase(), getUserUseCase(), getOffsetUserDayProgressUseCase(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Builds four inner use cases. HomeViewModel, SignInViewModel and SplashScreenViewModel each
     * get their own five-object tree from it.
     */
    @CanIgnoreReturnValue
    private IncrementSectionRankAndIdUseCase incrementSectionRankAndIdUseCase() {
      return new IncrementSectionRankAndIdUseCase(Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher(), getUserProgressMetaDataUseCase(), getUserJourneyByJourneyIdUseCase(), setActiveUserJourneySectionRankAndIdUseCase(), getJourneySectionByRankUseCase());
    }

    @CanIgnoreReturnValue
    private UpdateUserUseCase updateUserUseCase() {
      return new UpdateUserUseCase(singletonCImpl.providesUserRepoProvider.get(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    @CanIgnoreReturnValue
    private GetOnBoardingDataByIDUseCase getOnBoardingDataByIDUseCase() {
      return new GetOnBoardingDataByIDUseCase(singletonCImpl.providesOnBoardingConfigRepoProvider.get());
    }

    /**
     * Like SetupNewUserUseCase, it needs only the IO dispatcher.
     */
    @CanIgnoreReturnValue
    private MigrateUserUseCase migrateUserUseCase() {
      return new MigrateUserUseCase(Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    /**
     * Creates a new UserCourseRepo on every call, outside the singleton cache, so each
     * MigrationViewModel has its own repository object.
     */
    @CanIgnoreReturnValue
    private GetUserCourseUseCase getUserCourseUseCase() {
      return new GetUserCourseUseCase(new UserCourseRepo(), Dispatchers_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    @CanIgnoreReturnValue
    private MigrationViewModel injectMigrationViewModel(MigrationViewModel instance) {
      BaseViewModel_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    /**
     * Constructor arguments come from case 9; this helper adds only the base fields.
     */
    @CanIgnoreReturnValue
    private PerformHabitViewModel injectPerformHabitViewModel(PerformHabitViewModel instance) {
      BaseViewModel_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    /**
     * ProgramMatchingViewModel is created with no constructor arguments in case 10 and gets only
     * the two base fields. The same holds for BaseViewModel, RitualFlow, PreferencesSound,
     * PreferencesVoice and Reward.
     */
    @CanIgnoreReturnValue
    private ProgramMatchingViewModel injectProgramMatchingViewModel(
        ProgramMatchingViewModel instance) {
      BaseViewModel_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RitualFlowViewModel injectRitualFlowViewModel(RitualFlowViewModel instance) {
      BaseViewModel_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ShopViewModel injectShopViewModel(ShopViewModel instance) {
      BaseViewModel_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SignInViewModel injectSignInViewModel(SignInViewModel instance) {
      BaseViewModel_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SplashScreenViewModel injectSplashScreenViewModel(SplashScreenViewModel instance) {
      BaseViewModel_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private PreferencesSoundViewModel injectPreferencesSoundViewModel(
        PreferencesSoundViewModel instance) {
      BaseViewModel_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private PreferencesVoiceViewModel injectPreferencesVoiceViewModel(
        PreferencesVoiceViewModel instance) {
      BaseViewModel_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RewardViewModel injectRewardViewModel(RewardViewModel instance) {
      BaseViewModel_MembersInjector.injectMResourceProvider(instance, singletonCImpl.provideResource$atom_productionFitnessReleaseProvider.get());
      BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, singletonCImpl.provideSharedPrefManager$atom_productionFitnessReleaseProvider.get());
      return instance;
    }

    /**
     * Resolves one of the 18 ViewModels by id when get() is called. It holds the three component
     * references so that the case bodies can reach both singleton providers and this component's
     * use-case methods.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the case in get(). It is fixed at construction, and initialize gives each
       * ViewModel provider its own value from 0 to 17.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // No result is cached: each get() builds a new ViewModel and a new use-case tree, so two
        // calls on one provider return two different objects.
        switch (id) {
          case 0: // com.lorberia.thrive.common.BaseViewModel 
          return (T) viewModelCImpl.injectBaseViewModel(BaseViewModel_Factory.newInstance());

          case 1: // com.lorberia.thrive.screens.content.ContentAudioFragmentViewModel 
          return (T) viewModelCImpl.injectContentAudioFragmentViewModel(ContentAudioFragmentViewModel_Factory.newInstance());

          case 2: // com.lorberia.thrive.common.ui.content.fragment.ContentExoplayerViewModel 
          // All five constructor arguments are built fresh. addTaskUserProgressUseCase() holds its
          // own UpdateUserDayProgressTaskUseCase, so this ViewModel ends up reaching two such
          // objects.
          return (T) viewModelCImpl.injectContentExoplayerViewModel(ContentExoplayerViewModel_Factory.newInstance(viewModelCImpl.workoutLoadingConfigUseCase(), viewModelCImpl.updateDayCompletionMapStatusUseCase(), viewModelCImpl.updateUserDayProgressTaskUseCase(), viewModelCImpl.addTaskUserProgressUseCase(), viewModelCImpl.addTaskByJourneyIdUseCase()));

          case 3: // com.lorberia.thrive.screens.content.ContentFlowViewModel 
          // The eight arguments must follow ContentFlowViewModel_Factory.newInstance's parameter
          // order. The helper then field-injects four more use cases.
          return (T) viewModelCImpl.injectContentFlowViewModel(ContentFlowViewModel_Factory.newInstance(viewModelCImpl.updateUserDayProgressTaskUseCase(), viewModelCImpl.addTaskUserProgressUseCase(), viewModelCImpl.addTaskByJourneyIdUseCase(), viewModelCImpl.updateDayCompletionMapStatusUseCase(), viewModelCImpl.getTaskContentUseCase(), viewModelCImpl.getUserUseCase(), viewModelCImpl.getJourneyByIdUseCase(), viewModelCImpl.getUserJourneyByJourneyIdUseCase()));

          case 4: // com.lorberia.thrive.screens.CourseCompletionViewModel 
          // Four use cases are passed in, and nothing beyond the base fields is set afterwards.
          return (T) viewModelCImpl.injectCourseCompletionViewModel(CourseCompletionViewModel_Factory.newInstance(viewModelCImpl.getUserUseCase(), viewModelCImpl.getUserJourneyByJourneyIdUseCase(), viewModelCImpl.getJourneySectionByRankUseCase(), viewModelCImpl.setActiveUserJourneySectionRankAndIdUseCase()));

          case 5: // com.lorberia.thrive.screens.CreateAccountViewModel 
          return (T) viewModelCImpl.injectCreateAccountViewModel(CreateAccountViewModel_Factory.newInstance(viewModelCImpl.setupNewUserUseCase()));

          case 6: // com.lorberia.thrive.engine.presenter.feedabck.FeedbackViewModel 
          // The event manager is the singleton's cached instance, the same one given to
          // HomeActivity, RewardActivity, ContentFlowActivity and
          // CalendarDailyViewBindingFragment.
          return (T) viewModelCImpl.injectFeedbackViewModel(FeedbackViewModel_Factory.newInstance(viewModelCImpl.interactionResponseService(), singletonCImpl.provideEventManagerProvider.get(), viewModelCImpl.getReminderByUserCourseIDUseCase()));

          case 7: // com.lorberia.thrive.screens.home.HomeViewModel 
          // 33 arguments in constructor order. getUserJourneyByJourneyIdUseCase() appears at
          // positions 13 and 19, so they are two separate objects of the same type and swapping
          // them would still compile. The MoshiConverter is the shared cached one, while
          // ShopService is built fresh with its own GameItemRepoImpl.
          return (T) viewModelCImpl.injectHomeViewModel(HomeViewModel_Factory.newInstance(viewModelCImpl.updateUserGameProgressLevelUseCase(), viewModelCImpl.restartJourneyUserCase(), viewModelCImpl.getLevelInformationByRewardQuantityUseCase(), viewModelCImpl.getUserGameProgressUseCase(), viewModelCImpl.getReminderByUserCourseIDUseCase(), viewModelCImpl.updateSaplingInfoUseCase(), viewModelCImpl.getGoalByTypeUseCase(), viewModelCImpl.getRewardByReferenceIDDateTypeUseCase(), viewModelCImpl.getRewardsByDateTypeUseCase(), viewModelCImpl.setActiveUserJourneySectionRankAndIdUseCase(), viewModelCImpl.getUserUseCase(), viewModelCImpl.getUserProgressMetaDataUseCase(), viewModelCImpl.getUserJourneyByJourneyIdUseCase(), viewModelCImpl.getJourneyByIdUseCase(), viewModelCImpl.getTaskContentUseCase(), viewModelCImpl.getMeditationTaskWithState(), viewModelCImpl.getArticleTasksWithState(), viewModelCImpl.updateOnBoardingUserProgressUseCase(), viewModelCImpl.getUserJourneyByJourneyIdUseCase(), viewModelCImpl.getJourneySectionByRankUseCase(), viewModelCImpl.getOnBoardingUserProgressUseCase(), viewModelCImpl.getOnBoardingTreeUseCase(), viewModelCImpl.updateOnBoardingTreeUseCase(), viewModelCImpl.getMascotDataUseCase(), viewModelCImpl.getMascotProgressUseCase(), viewModelCImpl.getUserGameItemByIDUseCase(), viewModelCImpl.updateUserGameItemUseCase(), viewModelCImpl.getWorkoutTaskWithState(), viewModelCImpl.incrementSectionRankAndIdUseCase(), viewModelCImpl.updateUserUseCase(), singletonCImpl.provideMoshiConverterProvider.get(), viewModelCImpl.getOnBoardingDataByIDUseCase(), viewModelCImpl.shopService()));

          case 8: // com.lorberia.thrive.screens.MigrationViewModel 
          // GetUserCourseUseCase brings a new UserCourseRepo with it.
          return (T) viewModelCImpl.injectMigrationViewModel(MigrationViewModel_Factory.newInstance(viewModelCImpl.getUserCourseUseCase(), viewModelCImpl.migrateUserUseCase()));

          case 9: // com.lorberia.thrive.screens.tasksession.PerformHabitViewModel 
          return (T) viewModelCImpl.injectPerformHabitViewModel(PerformHabitViewModel_Factory.newInstance(viewModelCImpl.getJourneyByIdUseCase(), viewModelCImpl.getJourneySectionByRankUseCase()));

          case 10: // com.lorberia.thrive.screens.coursesetup.ProgramMatchingViewModel 
          return (T) viewModelCImpl.injectProgramMatchingViewModel(ProgramMatchingViewModel_Factory.newInstance());

          case 11: // com.lorberia.thrive.screens.ritualsetup.RitualFlowViewModel 
          return (T) viewModelCImpl.injectRitualFlowViewModel(RitualFlowViewModel_Factory.newInstance());

          case 12: // com.lorberia.thrive.screens.home.game.shop.ShopViewModel 
          // ShopViewModel gets its own ShopService, separate from any HomeViewModel's.
          return (T) viewModelCImpl.injectShopViewModel(ShopViewModel_Factory.newInstance(viewModelCImpl.shopService()));

          case 13: // com.lorberia.thrive.screens.SignInViewModel 
          return (T) viewModelCImpl.injectSignInViewModel(SignInViewModel_Factory.newInstance(viewModelCImpl.getUserUseCase(), viewModelCImpl.incrementSectionRankAndIdUseCase()));

          case 14: // com.lorberia.thrive.screens.SplashScreenViewModel 
          // Splash gets GetUserUseCase, UpdateUserUseCase and the increment use case, which itself
          // carries four more freshly built use cases.
          return (T) viewModelCImpl.injectSplashScreenViewModel(SplashScreenViewModel_Factory.newInstance(viewModelCImpl.getUserUseCase(), viewModelCImpl.updateUserUseCase(), viewModelCImpl.incrementSectionRankAndIdUseCase()));

          case 15: // com.lorberia.thrive.screens.content.PreferencesSoundViewModel 
          return (T) viewModelCImpl.injectPreferencesSoundViewModel(PreferencesSoundViewModel_Factory.newInstance());

          case 16: // com.lorberia.thrive.screens.content.PreferencesVoiceViewModel 
          return (T) viewModelCImpl.injectPreferencesVoiceViewModel(PreferencesVoiceViewModel_Factory.newInstance());

          case 17: // com.lorberia.thrive.screens.reward.RewardViewModel 
          return (T) viewModelCImpl.injectRewardViewModel(RewardViewModel_Factory.newInstance());

          // Reached only for an id outside 0 to 17. initialize never assigns such an id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Sits between the singleton and activity components. Its only cached object is the
  // ActivityRetainedLifecycle, made on first request and then returned by every later call on this
  // component.
  private static final class ActivityRetainedCImpl extends ThriveApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck.provider wraps the switching provider, so the lifecycle factory runs at most
      // once per retained component. It runs lazily, on the first getActivityRetainedLifecycle
      // call.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built here shares this retained component, and so the same
      // lifecycle object.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call builds the lifecycle; later calls return the same object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-case form of the switching pattern: id 0 is the only accepted value, and initialize
     * passes exactly that.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Reached only for an id other than 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service-level component parented only by the singleton. It declares no injections of its own
  // and does not keep the service passed in.
  private static final class ServiceCImpl extends ThriveApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Root of the tree, with 26 provider fields each wrapped in DoubleCheck: the first get() builds
  // the object, and later ones return it, even when first calls race on several threads.
  // EventService, RuleEngine, PresenterBuilder and UIDService have no field of their own and are
  // built only as parts of the event manager.
  private static final class SingletonCImpl extends ThriveApplication_HiltComponents.SingletonC {
    /**
     * Kept for cases 3 and 5 of SwitchingProvider and for keyValueRepository, which each ask it
     * for the application Context.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    private Provider<PerformanceTrace> provideFirebaseTraceImpProvider;

    private Provider<PerformanceTracer> provideFirebaseTraceHelperProvider;

    private Provider<ActivityHelper> provideActivityHelperProvider;

    private Provider<SharedPrefManager> provideSharedPrefManager$atom_productionFitnessReleaseProvider;

    private Provider<IEventManager> provideEventManagerProvider;

    private Provider<ResourceProvider> provideResource$atom_productionFitnessReleaseProvider;

    private Provider<MoshiConverter> provideMoshiConverterProvider;

    private Provider<Moshi> provideMoshiProvider;

    private Provider<UserProgressRepo> providesUserProgressRepoProvider;

    private Provider<UserJourneysRepo> providesUserJourneyRepoProvider;

    private Provider<UserRepo> providesUserRepoProvider;

    private Provider<JourneyRepo> providesJourneyRepoProvider;

    private Provider<ContentRepo> providesContentRepoProvider;

    private Provider<InteractionResponseRepository> providesInteractionResponseRepoProvider;

    private Provider<ReminderRepo> providesReminderRepoProvider;

    private Provider<UserGameProgressRepo> providesUserGameProgressRepoProvider;

    private Provider<LevelRepo> providesLevelRepoProvider;

    private Provider<GoalRepo> providesGoalRepoProvider;

    private Provider<UserRewardRepo> providesUserRewardRepoProvider;

    private Provider<OnBoardingUserProgressRepository> providesOnBoardingUserProgressRepositoryProvider;

    private Provider<OnBoardingTreeRepository> providesOnBoardingTreeRepositoryProvider;

    private Provider<MascotConfigRepository> providesMascotConfigRepoProvider;

    private Provider<MascotProgressRepository> providesMascotProgressRepoProvider;

    private Provider<UserGameItemRepo> providesUserGameItemRepoProvider;

    private Provider<OnBoardingConfigRepository> providesOnBoardingConfigRepoProvider;

    private Provider<UserQueueObjectsRepo> providesUserQueueObjectsRepoProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Only wraps providers; nothing is constructed here. Assignment order differs from id order
     * (id 1 before 0, then 7, 6, 5). This is harmless because each provider reads its dependencies
     * at get() time, and all fields are set before the constructor returns.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideFirebaseTraceImpProvider = DoubleCheck.provider(new SwitchingProvider<PerformanceTrace>(singletonCImpl, 1));
      this.provideFirebaseTraceHelperProvider = DoubleCheck.provider(new SwitchingProvider<PerformanceTracer>(singletonCImpl, 0));
      this.provideActivityHelperProvider = DoubleCheck.provider(new SwitchingProvider<ActivityHelper>(singletonCImpl, 2));
      this.provideSharedPrefManager$atom_productionFitnessReleaseProvider = DoubleCheck.provider(new SwitchingProvider<SharedPrefManager>(singletonCImpl, 3));
      this.provideEventManagerProvider = DoubleCheck.provider(new SwitchingProvider<IEventManager>(singletonCImpl, 4));
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 7));
      this.provideMoshiConverterProvider = DoubleCheck.provider(new SwitchingProvider<MoshiConverter>(singletonCImpl, 6));
      this.provideResource$atom_productionFitnessReleaseProvider = DoubleCheck.provider(new SwitchingProvider<ResourceProvider>(singletonCImpl, 5));
      this.providesUserProgressRepoProvider = DoubleCheck.provider(new SwitchingProvider<UserProgressRepo>(singletonCImpl, 8));
      this.providesUserJourneyRepoProvider = DoubleCheck.provider(new SwitchingProvider<UserJourneysRepo>(singletonCImpl, 9));
      this.providesUserRepoProvider = DoubleCheck.provider(new SwitchingProvider<UserRepo>(singletonCImpl, 10));
      this.providesJourneyRepoProvider = DoubleCheck.provider(new SwitchingProvider<JourneyRepo>(singletonCImpl, 11));
      this.providesContentRepoProvider = DoubleCheck.provider(new SwitchingProvider<ContentRepo>(singletonCImpl, 12));
      this.providesInteractionResponseRepoProvider = DoubleCheck.provider(new SwitchingProvider<InteractionResponseRepository>(singletonCImpl, 13));
      this.providesReminderRepoProvider = DoubleCheck.provider(new SwitchingProvider<ReminderRepo>(singletonCImpl, 14));
      this.providesUserGameProgressRepoProvider = DoubleCheck.provider(new SwitchingProvider<UserGameProgressRepo>(singletonCImpl, 15));
      this.providesLevelRepoProvider = DoubleCheck.provider(new SwitchingProvider<LevelRepo>(singletonCImpl, 16));
      this.providesGoalRepoProvider = DoubleCheck.provider(new SwitchingProvider<GoalRepo>(singletonCImpl, 17));
      this.providesUserRewardRepoProvider = DoubleCheck.provider(new SwitchingProvider<UserRewardRepo>(singletonCImpl, 18));
      this.providesOnBoardingUserProgressRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OnBoardingUserProgressRepository>(singletonCImpl, 19));
      this.providesOnBoardingTreeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OnBoardingTreeRepository>(singletonCImpl, 20));
      this.providesMascotConfigRepoProvider = DoubleCheck.provider(new SwitchingProvider<MascotConfigRepository>(singletonCImpl, 21));
      this.providesMascotProgressRepoProvider = DoubleCheck.provider(new SwitchingProvider<MascotProgressRepository>(singletonCImpl, 22));
      this.providesUserGameItemRepoProvider = DoubleCheck.provider(new SwitchingProvider<UserGameItemRepo>(singletonCImpl, 23));
      this.providesOnBoardingConfigRepoProvider = DoubleCheck.provider(new SwitchingProvider<OnBoardingConfigRepository>(singletonCImpl, 24));
      this.providesUserQueueObjectsRepoProvider = DoubleCheck.provider(new SwitchingProvider<UserQueueObjectsRepo>(singletonCImpl, 25));
    }

    /**
     * The application receives only the PerformanceTracer. On first use this runs case 0, which
     * itself pulls case 1 to build the trace implementation.
     */
    @Override
    public void injectThriveApplication(ThriveApplication thriveApplication) {
      injectThriveApplication2(thriveApplication);
    }

    /**
     * Returns an empty set, so no binding contributes a value to this flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * A new builder per call. Every retained component made from it shares this singleton's
     * caches.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    @CanIgnoreReturnValue
    private ThriveApplication injectThriveApplication2(ThriveApplication instance) {
      ThriveApplication_MembersInjector.injectMPerformanceTracer(instance, provideFirebaseTraceHelperProvider.get());
      return instance;
    }

    /**
     * A new EventService around a new EventRepository each call. Its only caller is case 4, whose
     * result is cached, so this runs at most once per singleton component.
     */
    @CanIgnoreReturnValue
    private EventService eventService() {
      return new EventService(new EventRepository());
    }

    @CanIgnoreReturnValue
    private RuleService ruleService() {
      return new RuleService(new RuleRepository());
    }

    @CanIgnoreReturnValue
    private UserRuleService userRuleService() {
      return new UserRuleService(new UserRuleRepository());
    }

    /**
     * RuleEngine is created with no arguments and then given RuleService, UserRuleService and a
     * new FirebaseConfigManager by field injection, in that order.
     */
    @CanIgnoreReturnValue
    private RuleEngine injectRuleEngine(RuleEngine instance) {
      RuleEngine_MembersInjector.injectRuleService(instance, ruleService());
      RuleEngine_MembersInjector.injectUserRuleService(instance, userRuleService());
      RuleEngine_MembersInjector.injectConfigManager(instance, new FirebaseConfigManager());
      return instance;
    }

    @CanIgnoreReturnValue
    private RuleEngine ruleEngine() {
      return injectRuleEngine(RuleEngine_Factory.newInstance());
    }

    @CanIgnoreReturnValue
    private TemplateService templateService() {
      return new TemplateService(new InteractionTemplateRepository());
    }

    /**
     * PresenterBuilder also starts empty, and its TemplateService arrives by field injection,
     * wrapping a new InteractionTemplateRepository.
     */
    @CanIgnoreReturnValue
    private PresenterBuilder injectPresenterBuilder(PresenterBuilder instance) {
      PresenterBuilder_MembersInjector.injectTemplateService(instance, templateService());
      return instance;
    }

    @CanIgnoreReturnValue
    private PresenterBuilder presenterBuilder() {
      return injectPresenterBuilder(PresenterBuilder_Factory.newInstance());
    }

    /**
     * Needs the application Context from applicationContextModule and is reached only through
     * uIDService.
     */
    @CanIgnoreReturnValue
    private KeyValueRepository keyValueRepository() {
      return new KeyValueRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @CanIgnoreReturnValue
    private UIDService uIDService() {
      return new UIDService(keyValueRepository());
    }

    /**
     * Singleton-level switching provider; ids 0 to 25 match the assignments in initialize. Several
     * cases read other singleton providers, forming chains: case 0 needs case 1, case 5 needs case
     * 6, and case 6 needs case 7.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.lorberia.thrive.helpers.performance.PerformanceTracer 
          // Reading provideFirebaseTraceImpProvider here builds and caches the PerformanceTrace
          // first, so the tracer and any direct user of case 1 share one trace object.
          return (T) CoreModule_ProvideFirebaseTraceHelperFactory.provideFirebaseTraceHelper(singletonCImpl.provideFirebaseTraceImpProvider.get());

          case 1: // com.lorberia.thrive.helpers.performance.PerformanceTrace 
          return (T) CoreModule_ProvideFirebaseTraceImpFactory.provideFirebaseTraceImp();

          case 2: // com.lorberia.thrive.common.utils.ActivityHelper 
          return (T) CoreModule_ProvideActivityHelperFactory.provideActivityHelper();

          case 3: // com.lorberia.thrive.store.SharedPrefManager 
          // The first request builds the manager from the application Context held in
          // applicationContextModule; every later injection reuses it.
          return (T) CoreModule_ProvideSharedPrefManager$atom_productionFitnessReleaseFactory.provideSharedPrefManager$atom_productionFitnessRelease(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.lorberia.thrive.engine.IEventManager 
          // Builds four helper objects, each with its own new repositories, to pass into the event
          // manager factory. Because this provider is DoubleCheck-wrapped, that whole tree is
          // built at most once.
          return (T) CoreModule_ProvideEventManagerFactory.provideEventManager(singletonCImpl.eventService(), singletonCImpl.ruleEngine(), singletonCImpl.presenterBuilder(), singletonCImpl.uIDService());

          case 5: // com.lorberia.thrive.common.utils.ResourceProvider 
          // The first get() here can build three objects in a chain: Moshi (case 7), then
          // MoshiConverter (case 6), then the ResourceProvider itself.
          return (T) CoreModule_ProvideResource$atom_productionFitnessReleaseFactory.provideResource$atom_productionFitnessRelease(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideMoshiConverterProvider.get());

          case 6: // com.lorberia.thrive.data.MoshiConverter 
          return (T) CoreModule_ProvideMoshiConverterFactory.provideMoshiConverter(singletonCImpl.provideMoshiProvider.get());

          case 7: // com.squareup.moshi.Moshi 
          return (T) CoreModule_ProvideMoshiFactory.provideMoshi();

          case 8: // com.lorberia.thrive.domain.repository.UserProgressRepo 
          // Cases 8 to 25 each call a static Repos factory with no arguments. The DoubleCheck
          // wrapper makes each repository one shared object for the whole component.
          return (T) Repos_ProvidesUserProgressRepoFactory.providesUserProgressRepo();

          case 9: // com.lorberia.thrive.domain.repository.UserJourneysRepo 
          return (T) Repos_ProvidesUserJourneyRepoFactory.providesUserJourneyRepo();

          case 10: // com.lorberia.thrive.domain.repository.UserRepo 
          return (T) Repos_ProvidesUserRepoFactory.providesUserRepo();

          case 11: // com.lorberia.thrive.domain.repository.JourneyRepo 
          return (T) Repos_ProvidesJourneyRepoFactory.providesJourneyRepo();

          case 12: // com.lorberia.thrive.domain.repository.ContentRepo 
          return (T) Repos_ProvidesContentRepoFactory.providesContentRepo();

          case 13: // com.lorberia.thrive.engine.data.repository.InteractionResponseRepository 
          return (T) Repos_ProvidesInteractionResponseRepoFactory.providesInteractionResponseRepo();

          case 14: // com.lorberia.thrive.domain.repository.ReminderRepo 
          return (T) Repos_ProvidesReminderRepoFactory.providesReminderRepo();

          case 15: // com.lorberia.thrive.domain.repository.UserGameProgressRepo 
          return (T) Repos_ProvidesUserGameProgressRepoFactory.providesUserGameProgressRepo();

          case 16: // com.lorberia.thrive.domain.repository.LevelRepo 
          return (T) Repos_ProvidesLevelRepoFactory.providesLevelRepo();

          case 17: // com.lorberia.thrive.domain.repository.GoalRepo 
          return (T) Repos_ProvidesGoalRepoFactory.providesGoalRepo();

          case 18: // com.lorberia.thrive.domain.repository.UserRewardRepo 
          return (T) Repos_ProvidesUserRewardRepoFactory.providesUserRewardRepo();

          case 19: // com.lorberia.thrive.domain.repository.OnBoardingUserProgressRepository 
          return (T) Repos_ProvidesOnBoardingUserProgressRepositoryFactory.providesOnBoardingUserProgressRepository();

          case 20: // com.lorberia.thrive.domain.repository.OnBoardingTreeRepository 
          return (T) Repos_ProvidesOnBoardingTreeRepositoryFactory.providesOnBoardingTreeRepository();

          case 21: // com.lorberia.thrive.domain.repository.MascotConfigRepository 
          return (T) Repos_ProvidesMascotConfigRepoFactory.providesMascotConfigRepo();

          case 22: // com.lorberia.thrive.domain.repository.MascotProgressRepository 
          return (T) Repos_ProvidesMascotProgressRepoFactory.providesMascotProgressRepo();

          case 23: // com.lorberia.thrive.domain.repository.UserGameItemRepo 
          return (T) Repos_ProvidesUserGameItemRepoFactory.providesUserGameItemRepo();

          case 24: // com.lorberia.thrive.domain.repository.OnBoardingConfigRepository 
          return (T) Repos_ProvidesOnBoardingConfigRepoFactory.providesOnBoardingConfigRepo();

          case 25: // com.lorberia.thrive.domain.repository.UserQueueObjectsRepo 
          return (T) Repos_ProvidesUserQueueObjectsRepoFactory.providesUserQueueObjectsRepo();

          // Reached only for an id outside 0 to 25; initialize assigns none.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
