/*
 * Builds UpdateActivePreferencesInUserJourneyUseCase objects for Dagger from a UserJourneysRepo
 * and a coroutine dispatcher held behind Providers. Construction only stores the providers, and
 * get() resolves both each time and forwards them to newInstance, which calls the constructor.
 */
package com.lorberia.thrive.domain.usecase.userjourneys;

import com.lorberia.thrive.domain.repository.UserJourneysRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateActivePreferencesInUserJourneyUseCase_Factory implements Factory<UpdateActivePreferencesInUserJourneyUseCase> {
  private final Provider<UserJourneysRepo> repoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public UpdateActivePreferencesInUserJourneyUseCase_Factory(Provider<UserJourneysRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public UpdateActivePreferencesInUserJourneyUseCase get() {
    // No instance is cached, so callers get a distinct use case per call.
    return newInstance(repoProvider.get(), coroutineDispatcherProvider.get());
  }

  /**
   * Static wiring entry that stores the providers as they are.
   */
  public static UpdateActivePreferencesInUserJourneyUseCase_Factory create(
      Provider<UserJourneysRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new UpdateActivePreferencesInUserJourneyUseCase_Factory(repoProvider, coroutineDispatcherProvider);
  }

  /**
   * The parameter order, repository then dispatcher, mirrors the constructor.
   */
  public static UpdateActivePreferencesInUserJourneyUseCase newInstance(UserJourneysRepo repo,
      CoroutineDispatcher coroutineDispatcher) {
    return new UpdateActivePreferencesInUserJourneyUseCase(repo, coroutineDispatcher);
  }
}
