/*
 * Produces SetLastCompletedOnOffsetUseCase objects for Dagger from a UserJourneysRepo and a
 * coroutine dispatcher, each wrapped in a Provider. The factory defers resolving them until get(),
 * which passes both values to newInstance.
 */
package com.lorberia.thrive.domain.usecase.userjourneys;

import com.lorberia.thrive.domain.repository.UserJourneysRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SetLastCompletedOnOffsetUseCase_Factory implements Factory<SetLastCompletedOnOffsetUseCase> {
  private final Provider<UserJourneysRepo> repoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public SetLastCompletedOnOffsetUseCase_Factory(Provider<UserJourneysRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public SetLastCompletedOnOffsetUseCase get() {
    // Returns a new use case on every call; whether the repository or dispatcher is shared depends
    // on what the providers return.
    return newInstance(repoProvider.get(), coroutineDispatcherProvider.get());
  }

  public static SetLastCompletedOnOffsetUseCase_Factory create(
      Provider<UserJourneysRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SetLastCompletedOnOffsetUseCase_Factory(repoProvider, coroutineDispatcherProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static SetLastCompletedOnOffsetUseCase newInstance(UserJourneysRepo repo,
      CoroutineDispatcher coroutineDispatcher) {
    return new SetLastCompletedOnOffsetUseCase(repo, coroutineDispatcher);
  }
}
