/*
 * Builds GetUserGameItemByIDUseCase objects for Dagger from a coroutine dispatcher and a
 * UserGameItemRepo, each held behind a Provider. The providers are stored at construction and
 * asked for values only when get() runs, which then hands both values to newInstance.
 */
package com.lorberia.thrive.domain.usecase.usergame;

import com.lorberia.thrive.domain.repository.UserGameItemRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetUserGameItemByIDUseCase_Factory implements Factory<GetUserGameItemByIDUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<UserGameItemRepo> userGameItemRepoProvider;

  public GetUserGameItemByIDUseCase_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<UserGameItemRepo> userGameItemRepoProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.userGameItemRepoProvider = userGameItemRepoProvider;
  }

  @Override
  public GetUserGameItemByIDUseCase get() {
    // Each call asks both providers again and constructs a new use case, so no instance is cached
    // here.
    return newInstance(coroutineDispatcherProvider.get(), userGameItemRepoProvider.get());
  }

  public static GetUserGameItemByIDUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<UserGameItemRepo> userGameItemRepoProvider) {
    return new GetUserGameItemByIDUseCase_Factory(coroutineDispatcherProvider, userGameItemRepoProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the dependencies; the argument order,
   * dispatcher then repository, matches the use case constructor.
   */
  public static GetUserGameItemByIDUseCase newInstance(CoroutineDispatcher coroutineDispatcher,
      UserGameItemRepo userGameItemRepo) {
    return new GetUserGameItemByIDUseCase(coroutineDispatcher, userGameItemRepo);
  }
}
