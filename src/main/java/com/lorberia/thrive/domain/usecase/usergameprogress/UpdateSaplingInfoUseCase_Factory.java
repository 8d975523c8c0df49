/*
 * Creates UpdateSaplingInfoUseCase instances for Dagger, passing a coroutine dispatcher and a
 * UserGameProgressRepo taken from two Providers. The factory holds the providers only; the values
 * are fetched each time get() runs and forwarded to newInstance.
 */
package com.lorberia.thrive.domain.usecase.usergameprogress;

import com.lorberia.thrive.domain.repository.UserGameProgressRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateSaplingInfoUseCase_Factory implements Factory<UpdateSaplingInfoUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<UserGameProgressRepo> userGameProgressRepoProvider;

  public UpdateSaplingInfoUseCase_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<UserGameProgressRepo> userGameProgressRepoProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.userGameProgressRepoProvider = userGameProgressRepoProvider;
  }

  @Override
  public UpdateSaplingInfoUseCase get() {
    // The dispatcher is read first and the repository second, the order the constructor takes
    // them; no result is kept between calls.
    return newInstance(coroutineDispatcherProvider.get(), userGameProgressRepoProvider.get());
  }

  public static UpdateSaplingInfoUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<UserGameProgressRepo> userGameProgressRepoProvider) {
    return new UpdateSaplingInfoUseCase_Factory(coroutineDispatcherProvider, userGameProgressRepoProvider);
  }

  /**
   * Lets code that already has both dependencies build the use case without going through
   * providers.
   */
  public static UpdateSaplingInfoUseCase newInstance(CoroutineDispatcher coroutineDispatcher,
      UserGameProgressRepo userGameProgressRepo) {
    return new UpdateSaplingInfoUseCase(coroutineDispatcher, userGameProgressRepo);
  }
}
