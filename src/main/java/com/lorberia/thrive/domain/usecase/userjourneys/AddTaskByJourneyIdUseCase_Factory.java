/*
 * Builds AddTaskByJourneyIdUseCase objects for Dagger from a UserJourneysRepo and a coroutine
 * dispatcher, both reached through stored Providers. get() reads each provider once per call and
 * hands the values to newInstance.
 */
package com.lorberia.thrive.domain.usecase.userjourneys;

import com.lorberia.thrive.domain.repository.UserJourneysRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AddTaskByJourneyIdUseCase_Factory implements Factory<AddTaskByJourneyIdUseCase> {
  private final Provider<UserJourneysRepo> repoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public AddTaskByJourneyIdUseCase_Factory(Provider<UserJourneysRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public AddTaskByJourneyIdUseCase get() {
    // Each call yields a fresh use case, with the repository first and the dispatcher second, as
    // the constructor requires.
    return newInstance(repoProvider.get(), coroutineDispatcherProvider.get());
  }

  /**
   * Wraps the providers without resolving them.
   */
  public static AddTaskByJourneyIdUseCase_Factory create(Provider<UserJourneysRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new AddTaskByJourneyIdUseCase_Factory(repoProvider, coroutineDispatcherProvider);
  }

  /**
   * Calls the constructor directly for callers that already hold both dependencies.
   */
  public static AddTaskByJourneyIdUseCase newInstance(UserJourneysRepo repo,
      CoroutineDispatcher coroutineDispatcher) {
    return new AddTaskByJourneyIdUseCase(repo, coroutineDispatcher);
  }
}
