/*
 * Supplies UpdateUserGameItemUseCase instances to Dagger, wiring a coroutine dispatcher and a
 * UserGameItemRepo into its constructor. Both dependencies sit behind Providers that are stored
 * unresolved and read only inside get().
 */
package com.lorberia.thrive.domain.usecase.usergame;

import com.lorberia.thrive.domain.repository.UserGameItemRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateUserGameItemUseCase_Factory implements Factory<UpdateUserGameItemUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<UserGameItemRepo> userGameItemRepoProvider;

  public UpdateUserGameItemUseCase_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<UserGameItemRepo> userGameItemRepoProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.userGameItemRepoProvider = userGameItemRepoProvider;
  }

  @Override
  public UpdateUserGameItemUseCase get() {
    // A new use case is built on every call, with whatever values the two providers return at that
    // moment.
    return newInstance(coroutineDispatcherProvider.get(), userGameItemRepoProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static UpdateUserGameItemUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<UserGameItemRepo> userGameItemRepoProvider) {
    return new UpdateUserGameItemUseCase_Factory(coroutineDispatcherProvider, userGameItemRepoProvider);
  }

  /**
   * The dispatcher comes first, then the repository, as the constructor expects.
   */
  public static UpdateUserGameItemUseCase newInstance(CoroutineDispatcher coroutineDispatcher,
      UserGameItemRepo userGameItemRepo) {
    return new UpdateUserGameItemUseCase(coroutineDispatcher, userGameItemRepo);
  }
}
