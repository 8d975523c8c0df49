/*
 * Builds RestartJourneyUserCase instances under Dagger's Factory contract from four providers.
 * Three of them supply other use cases: a user-journey lookup by journey id, a setter for the
 * active user-journey section rank and id, and GetJourneySectionByRankUseCase from this package.
 * The fourth supplies a coroutine dispatcher. Lookups are deferred until get, so those use cases
 * are not built when the factory is.
 */
package com.lorberia.thrive.domain.usecase.journey;

import com.lorberia.thrive.domain.usecase.userjourneys.GetUserJourneyByJourneyIdUseCase;
import com.lorberia.thrive.domain.usecase.userjourneys.SetActiveUserJourneySectionRankAndIdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RestartJourneyUserCase_Factory implements Factory<RestartJourneyUserCase> {
  /**
   * Holds the provider for the use case imported from the userjourneys package that looks up a
   * user journey by journey id; it is resolved only inside get.
   */
  private final Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider;

  private final Provider<SetActiveUserJourneySectionRankAndIdUseCase> setActiveUserJourneySectionRankAndIdUseCaseProvider;

  /**
   * Holds the provider for the section-by-rank use case. Its factory in this package builds a new
   * instance on each resolution, so sharing depends on how this provider is bound.
   */
  private final Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public RestartJourneyUserCase_Factory(
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider,
      Provider<SetActiveUserJourneySectionRankAndIdUseCase> setActiveUserJourneySectionRankAndIdUseCaseProvider,
      Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.getUserJourneyByJourneyIdUseCaseProvider = getUserJourneyByJourneyIdUseCaseProvider;
    this.setActiveUserJourneySectionRankAndIdUseCaseProvider = setActiveUserJourneySectionRankAndIdUseCaseProvider;
    this.getJourneySectionByRankUseCaseProvider = getJourneySectionByRankUseCaseProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public RestartJourneyUserCase get() {
    // Resolves all four providers in declaration order on every call and passes the results to
    // newInstance. Each call therefore gets a new RestartJourneyUserCase and, unless the providers
    // share instances, new nested use cases too.
    return newInstance(getUserJourneyByJourneyIdUseCaseProvider.get(), setActiveUserJourneySectionRankAndIdUseCaseProvider.get(), getJourneySectionByRankUseCaseProvider.get(), coroutineDispatcherProvider.get());
  }

  public static RestartJourneyUserCase_Factory create(
      Provider<GetUserJourneyByJourneyIdUseCase> getUserJourneyByJourneyIdUseCaseProvider,
      Provider<SetActiveUserJourneySectionRankAndIdUseCase> setActiveUserJourneySectionRankAndIdUseCaseProvider,
      Provider<GetJourneySectionByRankUseCase> getJourneySectionByRankUseCaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    // Only wraps the constructor; none of the four providers is resolved here.
    return new RestartJourneyUserCase_Factory(getUserJourneyByJourneyIdUseCaseProvider, setActiveUserJourneySectionRankAndIdUseCaseProvider, getJourneySectionByRankUseCaseProvider, coroutineDispatcherProvider);
  }

  public static RestartJourneyUserCase newInstance(
      GetUserJourneyByJourneyIdUseCase getUserJourneyByJourneyIdUseCase,
      SetActiveUserJourneySectionRankAndIdUseCase setActiveUserJourneySectionRankAndIdUseCase,
      GetJourneySectionByRankUseCase getJourneySectionByRankUseCase,
      CoroutineDispatcher coroutineDispatcher) {
    // The single point that calls the RestartJourneyUserCase constructor. Callers that already
    // hold the three use cases and the dispatcher can build the object here directly, without any
    // providers.
    return new RestartJourneyUserCase(getUserJourneyByJourneyIdUseCase, setActiveUserJourneySectionRankAndIdUseCase, getJourneySectionByRankUseCase, coroutineDispatcher);
  }
}
