/*
 * Supplies GetGameItemsUseCase through Dagger's Factory interface, pairing a GameItemRepo with a
 * CoroutineDispatcher. get() reads both stored providers and passes their values to newInstance,
 * which calls the constructor. create() only wraps the factory's own constructor and resolves
 * nothing.
 */
package com.lorberia.thrive.domain.usecase.game;

import com.lorberia.thrive.domain.repository.GameItemRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetGameItemsUseCase_Factory implements Factory<GetGameItemsUseCase> {
  private final Provider<GameItemRepo> gameItemRepoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetGameItemsUseCase_Factory(Provider<GameItemRepo> gameItemRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.gameItemRepoProvider = gameItemRepoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetGameItemsUseCase get() {
    // The repo provider is queried before the dispatcher provider, matching newInstance's
    // parameter order. Each call yields a separate GetGameItemsUseCase, and no value is cached
    // between calls.
    return newInstance(gameItemRepoProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetGameItemsUseCase_Factory create(Provider<GameItemRepo> gameItemRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetGameItemsUseCase_Factory(gameItemRepoProvider, coroutineDispatcherProvider);
  }

  public static GetGameItemsUseCase newInstance(GameItemRepo gameItemRepo,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetGameItemsUseCase(gameItemRepo, coroutineDispatcher);
  }
}
