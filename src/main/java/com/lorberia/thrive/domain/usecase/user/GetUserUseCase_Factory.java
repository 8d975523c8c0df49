/*
 * Provides GetUserUseCase objects to Dagger from a UserRepo provider and a dispatcher provider. It
 * follows the same create, get, newInstance path as the other user factories.
 */
package com.lorberia.thrive.domain.usecase.user;

import com.lorberia.thrive.domain.repository.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetUserUseCase_Factory implements Factory<GetUserUseCase> {
  /**
   * Holding a provider instead of a value defers resolving the repository until get runs, so
   * creating the factory does not require a repository yet.
   */
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetUserUseCase_Factory(Provider<UserRepo> userRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.userRepoProvider = userRepoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetUserUseCase get() {
    return newInstance(userRepoProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetUserUseCase_Factory create(Provider<UserRepo> userRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetUserUseCase_Factory(userRepoProvider, coroutineDispatcherProvider);
  }

  /**
   * The parameter order, repository then dispatcher, must match the GetUserUseCase constructor.
   */
  public static GetUserUseCase newInstance(UserRepo userRepo,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetUserUseCase(userRepo, coroutineDispatcher);
  }
}
