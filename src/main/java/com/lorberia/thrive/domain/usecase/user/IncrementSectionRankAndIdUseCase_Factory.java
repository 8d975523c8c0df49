/*
 * Builds IncrementSectionRankAndIdUseCase for Dagger from a dispatcher and four other use cases.
 * Those four read user progress metadata, fetch a user journey by journey id, set the active
 * journey section rank and id, and look up a journey section by rank. create stores the five
 * providers, get resolves them in constructor order, and newInstance passes them straight to the
 * constructor, so the built use case depends on other use cases rather than on repositories.
 */
package com.lorberia.thrive.domain.usecase.user;

import com.lorberia.thrive.domain.usecase.journey.GetJourneySectionByRankUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.SetActiveUserJourneySectionRankAndIdUseCase;
import com.lorberia.thrive.domain.usecase.userprogress.GetUserProgressMetaDataUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The five providers are held separately, so none is resolved until get runs. Adding or removing a
 * dependency means changing the fields, the constructor, create, get and newInstance together,
 * keeping one order throughout.
 */
public final class IncrementSectionRankAndIdUseCase_Factory implements Factory<IncrementSectionRankAndIdUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<GetUserProgressMetaDataUseCase> getUserProgressMetaDataUseCaseProvider;

  private final Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider;

  private final Provider<SetActiveUserJourneySectionRankAndIdUseCase> setActiveUserJourneySectionRankAndIdUseCaseProvider;

  private final Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider;

  public IncrementSectionRankAndIdUseCase_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<GetUserProgressMetaDataUseCase> getUserProgressMetaDataUseCaseProvider,
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider,
      Provider<SetActiveUserJourneySectionRankAndIdUseCase> setActiveUserJourneySectionRankAndIdUseCaseProvider,
      Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.getUserProgressMetaDataUseCaseProvider = getUserProgressMetaDataUseCaseProvider;
    this.getUserJourneyByJourneyIdUseCaseProvider = getUserJourneyByJourneyIdUseCaseProvider;
    this.setActiveUserJourneySectionRankAndIdUseCaseProvider = setActiveUserJourneySectionRankAndIdUseCaseProvider;
    this.getJourneySectionByRankUseCaseProvider = getJourneySectionByRankUseCaseProvider;
  }

  @Override
  public IncrementSectionRankAndIdUseCase get() {
    // The five get calls run left to right, dispatcher first and the journey section lookup last.
    // The use case is new on each call, while whether its dependencies are shared is decided by
    // their own providers.
    return newInstance(coroutineDispatcherProvider.get(), getUserProgressMetaDataUseCaseProvider.get(), getUserJourneyByJourneyIdUseCaseProvider.get(), setActiveUserJourneySectionRankAndIdUseCaseProvider.get(), getJourneySectionByRankUseCaseProvider.get());
  }

  public static IncrementSectionRankAndIdUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<GetUserProgressMetaDataUseCase> getUserProgressMetaDataUseCaseProvider,
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider,
      Provider<SetActiveUserJourneySectionRankAndIdUseCase> setActiveUserJourneySectionRankAndIdUseCaseProvider,
      Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider) {
    return new IncrementSectionRankAndIdUseCase_Factory(coroutineDispatcherProvider, getUserProgressMetaDataUseCaseProvider, getUserJourneyByJourneyIdUseCaseProvider, setActiveUserJourneySectionRankAndIdUseCaseProvider, getJourneySectionByRankUseCaseProvider);
  }

  /**
   * Code outside the graph, such as a test, can pass all five dependencies here directly. The
   * argument list must match the IncrementSectionRankAndIdUseCase constructor position for
   * position.
   */
  public static IncrementSectionRankAndIdUseCase newInstance(
      CoroutineDispatcher coroutineDispatcher,
      GetUserProgressMetaDataUseCase getUserProgressMetaDataUseCase,
      GetUserJourneyByJourneyIdUseCase getUserJourneyByJourneyIdUseCase,
      SetActiveUserJourneySectionRankAndIdUseCase setActiveUserJourneySectionRankAndIdUseCase,
      GetJourneySectionByRankUseCase getJourneySectionByRankUseCase) {
    return new IncrementSectionRankAndIdUseCase(coroutineDispatcher, getUserProgressMetaDataUseCase, getUserJourneyByJourneyIdUseCase, setActiveUserJourneySectionRankAndIdUseCase, getJourneySectionByRankUseCase);
  }
}
