/*
 * Supplies UpdateUserGameProgressLevelUseCase objects to Dagger from a coroutine dispatcher and a
 * UserGameProgressRepo held as Providers. Construction only stores the providers; get() resolves
 * them and delegates to newInstance, so the same static method backs both the provider path and
 * direct construction.
 */
package com.lorberia.thrive.domain.usecase.usergameprogress;

import com.lorberia.thrive.domain.repository.UserGameProgressRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateUserGameProgressLevelUseCase_Factory implements Factory<UpdateUserGameProgressLevelUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<UserGameProgressRepo> userGameProgressRepoProvider;

  public UpdateUserGameProgressLevelUseCase_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<UserGameProgressRepo> userGameProgressRepoProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.userGameProgressRepoProvider = userGameProgressRepoProvider;
  }

  @Override
  public UpdateUserGameProgressLevelUseCase get() {
    // Returns a new use case on each call rather than a shared one.
    return newInstance(coroutineDispatcherProvider.get(), userGameProgressRepoProvider.get());
  }

  public static UpdateUserGameProgressLevelUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<UserGameProgressRepo> userGameProgressRepoProvider) {
    // No provider is called here, so a provider that cannot yet supply its value does not fail
    // until get() runs.
    return new UpdateUserGameProgressLevelUseCase_Factory(coroutineDispatcherProvider, userGameProgressRepoProvider);
  }

  public static UpdateUserGameProgressLevelUseCase newInstance(
      CoroutineDispatcher coroutineDispatcher, UserGameProgressRepo userGameProgressRepo) {
    return new UpdateUserGameProgressLevelUseCase(coroutineDispatcher, userGameProgressRepo);
  }
}
