/*
 * Dagger factory for CourseCompletionViewModel holding six providers: four feed the constructor's
 * use cases, and two feed members declared on the base view model. get constructs the instance
 * first and only then injects the resource provider and preference manager through
 * BaseViewModel_MembersInjector. Those two members are therefore not yet set while the constructor
 * runs. create is the static entry that bundles the providers, and newInstance performs
 * construction alone.
 */
package com.lorberia.thrive.screens;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.domain.usecase.journey.GetJourneySectionByRankUseCase;
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.SetActiveUserJourneySectionRankAndIdUseCase;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseCompletionViewModel_Factory implements Factory<CourseCompletionViewModel> {
  /**
   * Each get call queries this and the other three use-case providers once, so scoping is decided
   * by the providers, not by this factory.
   */
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider;

  private final Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider;

  private final Provider<SetActiveUserJourneySectionRankAndIdUseCase> setActiveUserJourneySectionRankAndIdUseCaseProvider;

  /**
   * Not a constructor argument; used only after construction for member injection on the base view
   * model.
   */
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public CourseCompletionViewModel_Factory(Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider,
      Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider,
      Provider<SetActiveUserJourneySectionRankAndIdUseCase> setActiveUserJourneySectionRankAndIdUseCaseProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.getUserJourneyByJourneyIdUseCaseProvider = getUserJourneyByJourneyIdUseCaseProvider;
    this.getJourneySectionByRankUseCaseProvider = getJourneySectionByRankUseCaseProvider;
    this.setActiveUserJourneySectionRankAndIdUseCaseProvider = setActiveUserJourneySectionRankAndIdUseCaseProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public CourseCompletionViewModel get() {
    CourseCompletionViewModel instance = newInstance(getUserUseCaseProvider.get(), getUserJourneyByJourneyIdUseCaseProvider.get(), getJourneySectionByRankUseCaseProvider.get(), setActiveUserJourneySectionRankAndIdUseCaseProvider.get());
    // The two injections run after newInstance returns, resources first, then preferences,
    // matching CourseCompletionViewModel_MembersInjector.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  public static CourseCompletionViewModel_Factory create(
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider,
      Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider,
      Provider<SetActiveUserJourneySectionRankAndIdUseCase> setActiveUserJourneySectionRankAndIdUseCaseProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new CourseCompletionViewModel_Factory(getUserUseCaseProvider, getUserJourneyByJourneyIdUseCaseProvider, getJourneySectionByRankUseCaseProvider, setActiveUserJourneySectionRankAndIdUseCaseProvider, mResourceProvider, mPreferenceUtilsProvider);
  }

  /**
   * Builds the view model without member injection; an instance made only through this method has
   * neither the resource provider nor the preference manager injected.
   */
  public static CourseCompletionViewModel newInstance(GetUserUseCase getUserUseCase,
      GetUserJourneyByJourneyIdUseCase getUserJourneyByJourneyIdUseCase,
      GetJourneySectionByRankUseCase getJourneySectionByRankUseCase,
      SetActiveUserJourneySectionRankAndIdUseCase setActiveUserJourneySectionRankAndIdUseCase) {
    return new CourseCompletionViewModel(getUserUseCase, getUserJourneyByJourneyIdUseCase, getJourneySectionByRankUseCase, setActiveUserJourneySectionRankAndIdUseCase);
  }
}
