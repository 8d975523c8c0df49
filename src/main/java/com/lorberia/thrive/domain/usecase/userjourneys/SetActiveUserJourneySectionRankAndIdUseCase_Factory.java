/*
 * Supplies SetActiveUserJourneySectionRankAndIdUseCase instances to Dagger, wiring a
 * UserJourneysRepo and a coroutine dispatcher taken from two Providers into the constructor. The
 * providers are stored untouched and read only inside get(), which forwards the values to
 * newInstance.
 */
package com.lorberia.thrive.domain.usecase.userjourneys;

import com.lorberia.thrive.domain.repository.UserJourneysRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SetActiveUserJourneySectionRankAndIdUseCase_Factory implements Factory<SetActiveUserJourneySectionRankAndIdUseCase> {
  private final Provider<UserJourneysRepo> repoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public SetActiveUserJourneySectionRankAndIdUseCase_Factory(Provider<UserJourneysRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public SetActiveUserJourneySectionRankAndIdUseCase get() {
    // Resolves the repository, then the dispatcher, and returns a newly constructed use case on
    // every call.
    return newInstance(repoProvider.get(), coroutineDispatcherProvider.get());
  }

  /**
   * Static entry point for wiring; it only stores the providers in a new factory.
   */
  public static SetActiveUserJourneySectionRankAndIdUseCase_Factory create(
      Provider<UserJourneysRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SetActiveUserJourneySectionRankAndIdUseCase_Factory(repoProvider, coroutineDispatcherProvider);
  }

  public static SetActiveUserJourneySectionRankAndIdUseCase newInstance(UserJourneysRepo repo,
      CoroutineDispatcher coroutineDispatcher) {
    return new SetActiveUserJourneySectionRankAndIdUseCase(repo, coroutineDispatcher);
  }
}
