/*
 * Creates SetLastVisitedUseCase instances for Dagger by passing a UserJourneysRepo and a coroutine
 * dispatcher, obtained from two stored Providers, to its constructor. Only get() resolves the
 * providers, then hands off to newInstance.
 */
package com.lorberia.thrive.domain.usecase.userjourneys;

import com.lorberia.thrive.domain.repository.UserJourneysRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SetLastVisitedUseCase_Factory implements Factory<SetLastVisitedUseCase> {
  private final Provider<UserJourneysRepo> repoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public SetLastVisitedUseCase_Factory(Provider<UserJourneysRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public SetLastVisitedUseCase get() {
    // Builds a new use case per call, with the repository resolved before the dispatcher.
    return newInstance(repoProvider.get(), coroutineDispatcherProvider.get());
  }

  /**
   * Wraps the providers in a new factory without resolving them.
   */
  public static SetLastVisitedUseCase_Factory create(Provider<UserJourneysRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SetLastVisitedUseCase_Factory(repoProvider, coroutineDispatcherProvider);
  }

  /**
   * Skips the providers entirely.
   */
  public static SetLastVisitedUseCase newInstance(UserJourneysRepo repo,
      CoroutineDispatcher coroutineDispatcher) {
    return new SetLastVisitedUseCase(repo, coroutineDispatcher);
  }
}
