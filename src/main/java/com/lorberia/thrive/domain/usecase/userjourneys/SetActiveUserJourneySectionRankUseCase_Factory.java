/*
 * Creates SetActiveUserJourneySectionRankUseCase objects for Dagger from a UserJourneysRepo and a
 * coroutine dispatcher, each held as a Provider. Resolution is deferred, because the constructor
 * and create only store the providers, and get() reads them and calls newInstance.
 */
package com.lorberia.thrive.domain.usecase.userjourneys;

import com.lorberia.thrive.domain.repository.UserJourneysRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SetActiveUserJourneySectionRankUseCase_Factory implements Factory<SetActiveUserJourneySectionRankUseCase> {
  private final Provider<UserJourneysRepo> repoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public SetActiveUserJourneySectionRankUseCase_Factory(Provider<UserJourneysRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public SetActiveUserJourneySectionRankUseCase get() {
    // Nothing is cached, so each call gives a distinct use case built from the providers' current
    // values.
    return newInstance(repoProvider.get(), coroutineDispatcherProvider.get());
  }

  public static SetActiveUserJourneySectionRankUseCase_Factory create(
      Provider<UserJourneysRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SetActiveUserJourneySectionRankUseCase_Factory(repoProvider, coroutineDispatcherProvider);
  }

  /**
   * Usable without Dagger when both dependencies are already at hand.
   */
  public static SetActiveUserJourneySectionRankUseCase newInstance(UserJourneysRepo repo,
      CoroutineDispatcher coroutineDispatcher) {
    return new SetActiveUserJourneySectionRankUseCase(repo, coroutineDispatcher);
  }
}
