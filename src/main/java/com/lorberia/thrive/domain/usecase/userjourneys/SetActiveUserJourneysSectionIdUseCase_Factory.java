/*
 * Supplies SetActiveUserJourneysSectionIdUseCase instances to Dagger from a UserJourneysRepo and a
 * coroutine dispatcher held as Providers. get() fetches both values and delegates to newInstance,
 * the single place where the use case constructor is called.
 */
package com.lorberia.thrive.domain.usecase.userjourneys;

import com.lorberia.thrive.domain.repository.UserJourneysRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SetActiveUserJourneysSectionIdUseCase_Factory implements Factory<SetActiveUserJourneysSectionIdUseCase> {
  private final Provider<UserJourneysRepo> repoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public SetActiveUserJourneysSectionIdUseCase_Factory(Provider<UserJourneysRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public SetActiveUserJourneysSectionIdUseCase get() {
    // Each call builds a separate use case from freshly requested provider values.
    return newInstance(repoProvider.get(), coroutineDispatcherProvider.get());
  }

  /**
   * Stores the providers without calling them.
   */
  public static SetActiveUserJourneysSectionIdUseCase_Factory create(
      Provider<UserJourneysRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SetActiveUserJourneysSectionIdUseCase_Factory(repoProvider, coroutineDispatcherProvider);
  }

  /**
   * The repository comes first and the dispatcher second, as the constructor takes them.
   */
  public static SetActiveUserJourneysSectionIdUseCase newInstance(UserJourneysRepo repo,
      CoroutineDispatcher coroutineDispatcher) {
    return new SetActiveUserJourneysSectionIdUseCase(repo, coroutineDispatcher);
  }
}
