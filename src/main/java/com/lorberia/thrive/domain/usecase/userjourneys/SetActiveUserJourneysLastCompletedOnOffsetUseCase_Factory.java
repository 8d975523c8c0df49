/*
 * Builds SetActiveUserJourneysLastCompletedOnOffsetUseCase objects for Dagger from a
 * UserJourneysRepo and a coroutine dispatcher behind two Providers. The providers are kept as
 * final fields set once in the constructor, and get() resolves them on demand before calling
 * newInstance.
 */
package com.lorberia.thrive.domain.usecase.userjourneys;

import com.lorberia.thrive.domain.repository.UserJourneysRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SetActiveUserJourneysLastCompletedOnOffsetUseCase_Factory implements Factory<SetActiveUserJourneysLastCompletedOnOffsetUseCase> {
  private final Provider<UserJourneysRepo> repoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public SetActiveUserJourneysLastCompletedOnOffsetUseCase_Factory(
      Provider<UserJourneysRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public SetActiveUserJourneysLastCompletedOnOffsetUseCase get() {
    // Builds one new use case per call, passing the repository before the dispatcher to match the
    // constructor.
    return newInstance(repoProvider.get(), coroutineDispatcherProvider.get());
  }

  /**
   * Only wraps the providers, so no dependency is created at this point.
   */
  public static SetActiveUserJourneysLastCompletedOnOffsetUseCase_Factory create(
      Provider<UserJourneysRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SetActiveUserJourneysLastCompletedOnOffsetUseCase_Factory(repoProvider, coroutineDispatcherProvider);
  }

  public static SetActiveUserJourneysLastCompletedOnOffsetUseCase newInstance(UserJourneysRepo repo,
      CoroutineDispatcher coroutineDispatcher) {
    return new SetActiveUserJourneysLastCompletedOnOffsetUseCase(repo, coroutineDispatcher);
  }
}
