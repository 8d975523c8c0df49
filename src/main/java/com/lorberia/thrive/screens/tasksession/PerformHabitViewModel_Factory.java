/*
 * Creates PerformHabitViewModel for Dagger. get() builds it with the two journey use cases through
 * newInstance, then sets the ResourceProvider and SharedPrefManager members through
 * BaseViewModel_MembersInjector. Each dependency is resolved from its Provider at the moment get()
 * runs, and every get() call returns a new instance.
 */
package com.lorberia.thrive.screens.tasksession;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.domain.usecase.journey.GetJourneyByIdUseCase;
import com.lorberia.thrive.domain.usecase.journey.GetJourneySectionByRankUseCase;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerformHabitViewModel_Factory implements Factory<PerformHabitViewModel> {
  private final Provider<GetJourneyByIdUseCase> getJourneyByIdUseCaseProvider;

  private final Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider;

  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  /**
   * Holds providers rather than values, so nothing is resolved when the factory itself is built.
   */
  public PerformHabitViewModel_Factory(
      Provider<GetJourneyByIdUseCase> getJourneyByIdUseCaseProvider,
      Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.getJourneyByIdUseCaseProvider = getJourneyByIdUseCaseProvider;
    this.getJourneySectionByRankUseCaseProvider = getJourneySectionByRankUseCaseProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public PerformHabitViewModel get() {
    // Constructor arguments are supplied first; the two member fields are set only after
    // construction, so they are not yet set while the view model's constructor runs.
    PerformHabitViewModel instance = newInstance(getJourneyByIdUseCaseProvider.get(), getJourneySectionByRankUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  public static PerformHabitViewModel_Factory create(
      Provider<GetJourneyByIdUseCase> getJourneyByIdUseCaseProvider,
      Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    // Static entry point with the same effect as the constructor.
    return new PerformHabitViewModel_Factory(getJourneyByIdUseCaseProvider, getJourneySectionByRankUseCaseProvider, mResourceProvider, mPreferenceUtilsProvider);
  }

  public static PerformHabitViewModel newInstance(
      GetJourneyByIdUseCase getJourneyByIdUseCase,
      GetJourneySectionByRankUseCase getJourneySectionByRankUseCase) {
    // Only the two use cases are passed here; a caller using this method alone gets an instance
    // without the injected members.
    return new PerformHabitViewModel(getJourneyByIdUseCase, getJourneySectionByRankUseCase);
  }
}
