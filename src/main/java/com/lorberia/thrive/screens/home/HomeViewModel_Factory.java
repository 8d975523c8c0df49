/*
 * Builds HomeViewModel objects on demand from thirty-five javax.inject providers that are handed
 * in once and kept for the factory's life. Each get() call takes one value from every provider and
 * passes the first thirty-three, by position, to the HomeViewModel constructor through
 * newInstance. It then hands the ResourceProvider and SharedPrefManager values to the new object
 * through BaseViewModel_MembersInjector. create only forwards its arguments to the constructor,
 * and code that already holds the thirty-three values can call newInstance directly. Every
 * argument is positional, so the order of the fields, the constructor, create and newInstance must
 * stay aligned.
 */
package com.lorberia.thrive.screens.home;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.data.MoshiConverter;
import com.lorberia.thrive.domain.usecase.ShopService;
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
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase;
import com.lorberia.thrive.domain.usecase.user.IncrementSectionRankAndIdUseCase;
import com.lorberia.thrive.domain.usecase.user.UpdateUserUseCase;
import com.lorberia.thrive.domain.usecase.usergame.GetUserGameItemByIDUseCase;
import com.lorberia.thrive.domain.usecase.usergame.UpdateUserGameItemUseCase;
import com.lorberia.thrive.domain.usecase.usergameprogress.GetUserGameProgressUseCase;
import com.lorberia.thrive.domain.usecase.usergameprogress.UpdateSaplingInfoUseCase;
import com.lorberia.thrive.domain.usecase.usergameprogress.UpdateUserGameProgressLevelUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.SetActiveUserJourneySectionRankAndIdUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.GetUserProgressMetaDataUseCase;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so a container can ask for a HomeViewModel through get(). The
 * factory caches nothing, because get() reaches a new HomeViewModel expression each time, so every
 * call yields a separate HomeViewModel object.
 */
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * The fields hold providers, not the values they yield, so no use case is obtained until get()
   * runs. A provider that throws therefore fails on the first get(), not when the factory is
   * built.
   */
  private final Provider<UpdateUserGameProgressLevelUseCase> updateUserGameProgressLevelUseCaseProvider;

  private final Provider<RestartJourneyUserCase> restartJourneyUseCaseProvider;

  private final Provider<GetLevelInformationByRewardQuantityUseCase> getLevelInformationByRewardQuantityUseCaseProvider;

  private final Provider<GetUserGameProgressUseCase> getUserGameProgressUseCaseProvider;

  private final Provider<GetReminderByUserCourseIDUseCase> getReminderByUserCourseIDUseCaseProvider;

  private final Provider<UpdateSaplingInfoUseCase> updateSaplingInfoUseCaseProvider;

  private final Provider<GetGoalByTypeUseCase> getGoalByTypeUseCaseProvider;

  private final Provider<GetRewardByReferenceIDDateTypeUseCase> getRewardByReferenceIDDateTypeUseCaseProvider;

  private final Provider<GetRewardsByDateTypeUseCase> getRewardsByDateTypeUseCaseProvider;

  private final Provider<SetActiveUserJourneySectionRankAndIdUseCase> setActiveUserJourneySectionRankAndIdUseCaseProvider;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetUserProgressMetaDataUseCase> getUserProgressMetaDataUseCaseProvider;

  /**
   * Has the same type as getUserJourneyByJourneyIdUseCaseProvider below, and the two are kept as
   * separate providers. This one feeds position thirteen of newInstance and the other feeds
   * position nineteen, so swapping them would still compile and only change which object each
   * position receives.
   */
  private final Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyUseCaseProvider;

  private final Provider<GetJourneyByIdUseCase> getJourneyUseCaseProvider;

  private final Provider<GetTaskContentUseCase> getTaskContentUseCaseProvider;

  private final Provider<GetMeditationTaskWithState> getMeditationTaskWithStateProvider;

  private final Provider<GetArticleTasksWithState> getArticleTasksWithStateProvider;

  private final Provider<UpdateOnBoardingUserProgressUseCase> updateOnBoardingUserProgressUseCaseProvider;

  /**
   * Second provider of GetUserJourneyByJourneyIdUseCase. Its value goes to position nineteen of
   * newInstance, right after the onboarding-progress updater at eighteen.
   */
  private final Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider;

  private final Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider;

  private final Provider<GetOnBoardingUserProgressUseCase> getOnBoardingUserProgressUseCaseProvider;

  private final Provider<GetOnBoardingTreeUseCase> getOnBoardingTreeUseCaseProvider;

  private final Provider<UpdateOnBoardingTreeUseCase> updateOnBoardingTreeUseCaseProvider;

  private final Provider<GetMascotDataUseCase> getMascotDataUseCaseProvider;

  private final Provider<GetMascotProgressUseCase> getMascotProgressUseCaseProvider;

  private final Provider<GetUserGameItemByIDUseCase> getUserGameItemByIDUseCaseProvider;

  private final Provider<UpdateUserGameItemUseCase> updateUserGameItemUseCaseProvider;

  private final Provider<GetWorkoutTaskWithState> getWorkoutTaskWithStateProvider;

  private final Provider<IncrementSectionRankAndIdUseCase> incrementSectionRankAndIdUseCaseProvider;

  private final Provider<UpdateUserUseCase> updateUserUseCaseProvider;

  /**
   * Supplies position thirty-one of newInstance, between the user updater at thirty and the
   * onboarding-data lookup at thirty-two.
   */
  private final Provider<MoshiConverter> moshiConverterProvider;

  private final Provider<GetOnBoardingDataByIDUseCase> getOnBoardingDataByIDUseCaseProvider;

  /**
   * shopServiceProvider feeds the last constructor argument, position thirty-three. Everything
   * declared after it is not a constructor argument.
   */
  private final Provider<ShopService> shopServiceProvider;

  /**
   * This provider and the next are the only two whose values never reach the HomeViewModel
   * constructor. get() passes their values to BaseViewModel_MembersInjector after the object
   * exists.
   */
  private final Provider<ResourceProvider> mResourceProvider;

  /**
   * Supplies the SharedPrefManager that get() hands over as the preference value, as the second of
   * the two handed-over values.
   */
  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  /**
   * Only stores the thirty-five providers and calls none of them, so building the factory asks no
   * provider for anything. A null provider is stored as given and fails with a
   * NullPointerException only when get() calls it.
   */
  public HomeViewModel_Factory(
      Provider<UpdateUserGameProgressLevelUseCase> updateUserGameProgressLevelUseCaseProvider,
      Provider<RestartJourneyUserCase> restartJourneyUseCaseProvider,
      Provider<GetLevelInformationByRewardQuantityUseCase> getLevelInformationByRewardQuantityUseCaseProvider,
      Provider<GetUserGameProgressUseCase> getUserGameProgressUseCaseProvider,
      Provider<GetReminderByUserCourseIDUseCase> getReminderByUserCourseIDUseCaseProvider,
      Provider<UpdateSaplingInfoUseCase> updateSaplingInfoUseCaseProvider,
      Provider<GetGoalByTypeUseCase> getGoalByTypeUseCaseProvider,
      Provider<GetRewardByReferenceIDDateTypeUseCase> getRewardByReferenceIDDateTypeUseCaseProvider,
      Provider<GetRewardsByDateTypeUseCase> getRewardsByDateTypeUseCaseProvider,
      Provider<SetActiveUserJourneySectionRankAndIdUseCase> setActiveUserJourneySectionRankAndIdUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserProgressMetaDataUseCase> getUserProgressMetaDataUseCaseProvider,
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyUseCaseProvider,
      Provider<GetJourneyByIdUseCase> getJourneyUseCaseProvider,
      Provider<GetTaskContentUseCase> getTaskContentUseCaseProvider,
      Provider<GetMeditationTaskWithState> getMeditationTaskWithStateProvider,
      Provider<GetArticleTasksWithState> getArticleTasksWithStateProvider,
      Provider<UpdateOnBoardingUserProgressUseCase> updateOnBoardingUserProgressUseCaseProvider,
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider,
      Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider,
      Provider<GetOnBoardingUserProgressUseCase> getOnBoardingUserProgressUseCaseProvider,
      Provider<GetOnBoardingTreeUseCase> getOnBoardingTreeUseCaseProvider,
      Provider<UpdateOnBoardingTreeUseCase> updateOnBoardingTreeUseCaseProvider,
      Provider<GetMascotDataUseCase> getMascotDataUseCaseProvider,
      Provider<GetMascotProgressUseCase> getMascotProgressUseCaseProvider,
      Provider<GetUserGameItemByIDUseCase> getUserGameItemByIDUseCaseProvider,
      Provider<UpdateUserGameItemUseCase> updateUserGameItemUseCaseProvider,
      Provider<GetWorkoutTaskWithState> getWorkoutTaskWithStateProvider,
      Provider<IncrementSectionRankAndIdUseCase> incrementSectionRankAndIdUseCaseProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<MoshiConverter> moshiConverterProvider,
      Provider<GetOnBoardingDataByIDUseCase> getOnBoardingDataByIDUseCaseProvider,
      Provider<ShopService> shopServiceProvider, Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.updateUserGameProgressLevelUseCaseProvider = updateUserGameProgressLevelUseCaseProvider;
    this.restartJourneyUseCaseProvider = restartJourneyUseCaseProvider;
    this.getLevelInformationByRewardQuantityUseCaseProvider = getLevelInformationByRewardQuantityUseCaseProvider;
    this.getUserGameProgressUseCaseProvider = getUserGameProgressUseCaseProvider;
    this.getReminderByUserCourseIDUseCaseProvider = getReminderByUserCourseIDUseCaseProvider;
    this.updateSaplingInfoUseCaseProvider = updateSaplingInfoUseCaseProvider;
    this.getGoalByTypeUseCaseProvider = getGoalByTypeUseCaseProvider;
    this.getRewardByReferenceIDDateTypeUseCaseProvider = getRewardByReferenceIDDateTypeUseCaseProvider;
    this.getRewardsByDateTypeUseCaseProvider = getRewardsByDateTypeUseCaseProvider;
    this.setActiveUserJourneySectionRankAndIdUseCaseProvider = setActiveUserJourneySectionRankAndIdUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getUserProgressMetaDataUseCaseProvider = getUserProgressMetaDataUseCaseProvider;
    this.getUserJourneyUseCaseProvider = getUserJourneyUseCaseProvider;
    this.getJourneyUseCaseProvider = getJourneyUseCaseProvider;
    this.getTaskContentUseCaseProvider = getTaskContentUseCaseProvider;
    this.getMeditationTaskWithStateProvider = getMeditationTaskWithStateProvider;
    this.getArticleTasksWithStateProvider = getArticleTasksWithStateProvider;
    this.updateOnBoardingUserProgressUseCaseProvider = updateOnBoardingUserProgressUseCaseProvider;
    this.getUserJourneyByJourneyIdUseCaseProvider = getUserJourneyByJourneyIdUseCaseProvider;
    this.getJourneySectionByRankUseCaseProvider = getJourneySectionByRankUseCaseProvider;
    this.getOnBoardingUserProgressUseCaseProvider = getOnBoardingUserProgressUseCaseProvider;
    this.getOnBoardingTreeUseCaseProvider = getOnBoardingTreeUseCaseProvider;
    this.updateOnBoardingTreeUseCaseProvider = updateOnBoardingTreeUseCaseProvider;
    this.getMascotDataUseCaseProvider = getMascotDataUseCaseProvider;
    this.getMascotProgressUseCaseProvider = getMascotProgressUseCaseProvider;
    this.getUserGameItemByIDUseCaseProvider = getUserGameItemByIDUseCaseProvider;
    this.updateUserGameItemUseCaseProvider = updateUserGameItemUseCaseProvider;
    this.getWorkoutTaskWithStateProvider = getWorkoutTaskWithStateProvider;
    this.incrementSectionRankAndIdUseCaseProvider = incrementSectionRankAndIdUseCaseProvider;
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
    this.moshiConverterProvider = moshiConverterProvider;
    this.getOnBoardingDataByIDUseCaseProvider = getOnBoardingDataByIDUseCaseProvider;
    this.shopServiceProvider = shopServiceProvider;
    // mResourceProvider holds the provider of ResourceProvider, not a ResourceProvider itself.
    // get() still has to call get() on it to obtain the value.
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  /**
   * Builds one HomeViewModel per call. Java evaluates the thirty-three provider.get() arguments
   * left to right, so providers are asked in parameter order, from
   * updateUserGameProgressLevelUseCaseProvider to shopServiceProvider. If one throws, no
   * HomeViewModel is built and the providers after it are not asked.
   */
  @Override
  public HomeViewModel get() {
    // The two GetUserJourneyByJourneyIdUseCase values come from two separate provider calls, at
    // positions thirteen and nineteen. Whether they are the same object depends on how those
    // providers are bound.
    HomeViewModel instance = newInstance(updateUserGameProgressLevelUseCaseProvider.get(), restartJourneyUseCaseProvider.get(), getLevelInformationByRewardQuantityUseCaseProvider.get(), getUserGameProgressUseCaseProvider.get(), getReminderByUserCourseIDUseCaseProvider.get(), updateSaplingInfoUseCaseProvider.get(), getGoalByTypeUseCaseProvider.get(), getRewardByReferenceIDDateTypeUseCaseProvider.get(), getRewardsByDateTypeUseCaseProvider.get(), setActiveUserJourneySectionRankAndIdUseCaseProvider.get(), getUserUseCaseProvider.get(), getUserProgressMetaDataUseCaseProvider.get(), getUserJourneyUseCaseProvider.get(), getJourneyUseCaseProvider.get(), getTaskContentUseCaseProvider.get(), getMeditationTaskWithStateProvider.get(), getArticleTasksWithStateProvider.get(), updateOnBoardingUserProgressUseCaseProvider.get(), getUserJourneyByJourneyIdUseCaseProvider.get(), getJourneySectionByRankUseCaseProvider.get(), getOnBoardingUserProgressUseCaseProvider.get(), getOnBoardingTreeUseCaseProvider.get(), updateOnBoardingTreeUseCaseProvider.get(), getMascotDataUseCaseProvider.get(), getMascotProgressUseCaseProvider.get(), getUserGameItemByIDUseCaseProvider.get(), updateUserGameItemUseCaseProvider.get(), getWorkoutTaskWithStateProvider.get(), incrementSectionRankAndIdUseCaseProvider.get(), updateUserUseCaseProvider.get(), moshiConverterProvider.get(), getOnBoardingDataByIDUseCaseProvider.get(), shopServiceProvider.get());
    // These two values are handed over only after newInstance returns, so while the HomeViewModel
    // constructor runs the object has not yet received them. Logic that needs them must run later
    // than construction.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    // If the mResourceProvider.get() call on the line above throws, this line is never reached.
    // The instance is then dropped, since nothing has been returned to the caller yet.
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    // Returns the instance with its thirty-three constructor arguments and both handed-over values
    // in place. The factory keeps no reference to it, so the caller holds the only one.
    return instance;
  }

  /**
   * Static entry point that only forwards its thirty-five arguments, in the same order, to the
   * constructor. It calls no provider, so the factory can be set up before any provider is able to
   * supply a value.
   */
  public static HomeViewModel_Factory create(
      Provider<UpdateUserGameProgressLevelUseCase> updateUserGameProgressLevelUseCaseProvider,
      Provider<RestartJourneyUserCase> restartJourneyUseCaseProvider,
      Provider<GetLevelInformationByRewardQuantityUseCase> getLevelInformationByRewardQuantityUseCaseProvider,
      Provider<GetUserGameProgressUseCase> getUserGameProgressUseCaseProvider,
      Provider<GetReminderByUserCourseIDUseCase> getReminderByUserCourseIDUseCaseProvider,
      Provider<UpdateSaplingInfoUseCase> updateSaplingInfoUseCaseProvider,
      Provider<GetGoalByTypeUseCase> getGoalByTypeUseCaseProvider,
      Provider<GetRewardByReferenceIDDateTypeUseCase> getRewardByReferenceIDDateTypeUseCaseProvider,
      Provider<GetRewardsByDateTypeUseCase> getRewardsByDateTypeUseCaseProvider,
      Provider<SetActiveUserJourneySectionRankAndIdUseCase> setActiveUserJourneySectionRankAndIdUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserProgressMetaDataUseCase> getUserProgressMetaDataUseCaseProvider,
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyUseCaseProvider,
      Provider<GetJourneyByIdUseCase> getJourneyUseCaseProvider,
      Provider<GetTaskContentUseCase> getTaskContentUseCaseProvider,
      Provider<GetMeditationTaskWithState> getMeditationTaskWithStateProvider,
      Provider<GetArticleTasksWithState> getArticleTasksWithStateProvider,
      Provider<UpdateOnBoardingUserProgressUseCase> updateOnBoardingUserProgressUseCaseProvider,
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider,
      Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider,
      Provider<GetOnBoardingUserProgressUseCase> getOnBoardingUserProgressUseCaseProvider,
      Provider<GetOnBoardingTreeUseCase> getOnBoardingTreeUseCaseProvider,
      Provider<UpdateOnBoardingTreeUseCase> updateOnBoardingTreeUseCaseProvider,
      Provider<GetMascotDataUseCase> getMascotDataUseCaseProvider,
      Provider<GetMascotProgressUseCase> getMascotProgressUseCaseProvider,
      Provider<GetUserGameItemByIDUseCase> getUserGameItemByIDUseCaseProvider,
      Provider<UpdateUserGameItemUseCase> updateUserGameItemUseCaseProvider,
      Provider<GetWorkoutTaskWithState> getWorkoutTaskWithStateProvider,
      Provider<IncrementSectionRankAndIdUseCase> incrementSectionRankAndIdUseCaseProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<MoshiConverter> moshiConverterProvider,
      Provider<GetOnBoardingDataByIDUseCase> getOnBoardingDataByIDUseCaseProvider,
      Provider<ShopService> shopServiceProvider, Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    // Argument order here must mirror the constructor's parameter list exactly. The two
    // GetUserJourneyByJourneyIdUseCase providers would compile even if swapped, so only their
    // positions keep each in its place.
    return new HomeViewModel_Factory(updateUserGameProgressLevelUseCaseProvider, restartJourneyUseCaseProvider, getLevelInformationByRewardQuantityUseCaseProvider, getUserGameProgressUseCaseProvider, getReminderByUserCourseIDUseCaseProvider, updateSaplingInfoUseCaseProvider, getGoalByTypeUseCaseProvider, getRewardByReferenceIDDateTypeUseCaseProvider, getRewardsByDateTypeUseCaseProvider, setActiveUserJourneySectionRankAndIdUseCaseProvider, getUserUseCaseProvider, getUserProgressMetaDataUseCaseProvider, getUserJourneyUseCaseProvider, getJourneyUseCaseProvider, getTaskContentUseCaseProvider, getMeditationTaskWithStateProvider, getArticleTasksWithStateProvider, updateOnBoardingUserProgressUseCaseProvider, getUserJourneyByJourneyIdUseCaseProvider, getJourneySectionByRankUseCaseProvider, getOnBoardingUserProgressUseCaseProvider, getOnBoardingTreeUseCaseProvider, updateOnBoardingTreeUseCaseProvider, getMascotDataUseCaseProvider, getMascotProgressUseCaseProvider, getUserGameItemByIDUseCaseProvider, updateUserGameItemUseCaseProvider, getWorkoutTaskWithStateProvider, incrementSectionRankAndIdUseCaseProvider, updateUserUseCaseProvider, moshiConverterProvider, getOnBoardingDataByIDUseCaseProvider, shopServiceProvider, mResourceProvider, mPreferenceUtilsProvider);
  }

  /**
   * Takes resolved values instead of providers, so code that already holds all thirty-three can
   * build a HomeViewModel without any provider. Unlike get(), it does not call
   * BaseViewModel_MembersInjector, so the ResourceProvider and SharedPrefManager values are left
   * for the caller to supply, for example through HomeViewModel_MembersInjector.injectMembers.
   */
  public static HomeViewModel newInstance(UpdateUserGameProgressLevelUseCase updateUserGameProgressLevelUseCase,
      RestartJourneyUserCase restartJourneyUseCase,
      GetLevelInformationByRewardQuantityUseCase getLevelInformationByRewardQuantityUseCase,
      GetUserGameProgressUseCase getUserGameProgressUseCase,
      GetReminderByUserCourseIDUseCase getReminderByUserCourseIDUseCase,
      UpdateSaplingInfoUseCase updateSaplingInfoUseCase,
      GetGoalByTypeUseCase getGoalByTypeUseCase,
      GetRewardByReferenceIDDateTypeUseCase getRewardByReferenceIDDateTypeUseCase,
      GetRewardsByDateTypeUseCase getRewardsByDateTypeUseCase,
      SetActiveUserJourneySectionRankAndIdUseCase setActiveUserJourneySectionRankAndIdUseCase,
      GetUserUseCase getUserUseCase, GetUserProgressMetaDataUseCase getUserProgressMetaDataUseCase,
      GetUserJourneyByJourneyIdUseCase getUserJourneyUseCase,
      GetJourneyByIdUseCase getJourneyUseCase, GetTaskContentUseCase getTaskContentUseCase,
      GetMeditationTaskWithState getMeditationTaskWithState,
      GetArticleTasksWithState getArticleTaskWithState,
      UpdateOnBoardingUserProgressUseCase updateOnBoardingUserProgressUseCase,
      GetUserJourneyByJourneyIdUseCase getUserJourneyByJourneyIdUseCase,
      GetJourneySectionByRankUseCase getJourneySectionByRankUseCase,
      GetOnBoardingUserProgressUseCase getOnBoardingUserProgressUseCase,
      GetOnBoardingTreeUseCase getOnBoardingTreeUseCase,
      UpdateOnBoardingTreeUseCase updateOnBoardingTreeUseCase,
      GetMascotDataUseCase getMascotDataUseCase, GetMascotProgressUseCase getMascotProgressUseCase,
      GetUserGameItemByIDUseCase getUserGameItemByIDUseCase,
      UpdateUserGameItemUseCase updateUserGameItemUseCase,
      GetWorkoutTaskWithState getWorkoutTaskWithState,
      IncrementSectionRankAndIdUseCase incrementSectionRankAndIdUseCase,
      UpdateUserUseCase updateUserUseCase, MoshiConverter moshiConverter,
      GetOnBoardingDataByIDUseCase getOnBoardingDataByIDUseCase, ShopService shopService) {
    // Passes the thirty-three arguments straight through in the same order without checking them.
    // A null argument reaches the HomeViewModel constructor as it is.
    return new HomeViewModel(updateUserGameProgressLevelUseCase, restartJourneyUseCase, getLevelInformationByRewardQuantityUseCase, getUserGameProgressUseCase, getReminderByUserCourseIDUseCase, updateSaplingInfoUseCase, getGoalByTypeUseCase, getRewardByReferenceIDDateTypeUseCase, getRewardsByDateTypeUseCase, setActiveUserJourneySectionRankAndIdUseCase, getUserUseCase, getUserProgressMetaDataUseCase, getUserJourneyUseCase, getJourneyUseCase, getTaskContentUseCase, getMeditationTaskWithState, getArticleTaskWithState, updateOnBoardingUserProgressUseCase, getUserJourneyByJourneyIdUseCase, getJourneySectionByRankUseCase, getOnBoardingUserProgressUseCase, getOnBoardingTreeUseCase, updateOnBoardingTreeUseCase, getMascotDataUseCase, getMascotProgressUseCase, getUserGameItemByIDUseCase, updateUserGameItemUseCase, getWorkoutTaskWithState, incrementSectionRankAndIdUseCase, updateUserUseCase, moshiConverter, getOnBoardingDataByIDUseCase, shopService);
  }
}
