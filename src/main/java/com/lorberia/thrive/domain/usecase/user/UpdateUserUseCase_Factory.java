/*
 * Builds UpdateUserUseCase instances for Dagger from a UserRepo provider and a dispatcher
 * provider. create stores them, get resolves them, and newInstance calls the constructor.
 */
package com.lorberia.thrive.domain.usecase.user;

import com.lorberia.thrive.domain.repository.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateUserUseCase_Factory implements Factory<UpdateUserUseCase> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public UpdateUserUseCase_Factory(Provider<UserRepo> userRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.userRepoProvider = userRepoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Every call resolves the repository, then the dispatcher, and returns a new use case object.
   */
  @Override
  public UpdateUserUseCase get() {
    return newInstance(userRepoProvider.get(), coroutineDispatcherProvider.get());
  }

  public static UpdateUserUseCase_Factory create(Provider<UserRepo> userRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new UpdateUserUseCase_Factory(userRepoProvider, coroutineDispatcherProvider);
  }

  /**
   * The order, repository then dispatcher, must match the constructor. Reordering the parameters
   * here without changing the constructor breaks compilation, since the two types differ.
   */
  public static UpdateUserUseCase newInstance(UserRepo userRepo,
      CoroutineDispatcher coroutineDispatcher) {
    return new UpdateUserUseCase(userRepo, coroutineDispatcher);
  }
}
