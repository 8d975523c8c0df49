/*
 * Produces GetUserGameProgressUseCase objects for Dagger from a UserGameProgressRepo and a
 * coroutine dispatcher, both reached through stored Providers. get() resolves the two providers
 * and passes their values to newInstance, which calls the constructor directly.
 */
package com.lorberia.thrive.domain.usecase.usergameprogress;

import com.lorberia.thrive.domain.repository.UserGameProgressRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetUserGameProgressUseCase_Factory implements Factory<GetUserGameProgressUseCase> {
  /**
   * Unlike the sapling and level factories in this package, the repository comes before the
   * dispatcher here, in the fields, in create and in newInstance, matching this use case's
   * constructor.
   */
  private final Provider<UserGameProgressRepo> userGameProgressRepoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetUserGameProgressUseCase_Factory(
      Provider<UserGameProgressRepo> userGameProgressRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.userGameProgressRepoProvider = userGameProgressRepoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetUserGameProgressUseCase get() {
    // Every call resolves both providers afresh and returns a distinct use case object.
    return newInstance(userGameProgressRepoProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetUserGameProgressUseCase_Factory create(
      Provider<UserGameProgressRepo> userGameProgressRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetUserGameProgressUseCase_Factory(userGameProgressRepoProvider, coroutineDispatcherProvider);
  }

  public static GetUserGameProgressUseCase newInstance(UserGameProgressRepo userGameProgressRepo,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetUserGameProgressUseCase(userGameProgressRepo, coroutineDispatcher);
  }
}
