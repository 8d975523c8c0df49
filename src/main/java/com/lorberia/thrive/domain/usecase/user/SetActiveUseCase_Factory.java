/*
 * Supplies SetActiveUseCase instances to Dagger by combining a UserRepo provider with a dispatcher
 * provider. It uses the usual create, get and newInstance sequence.
 */
package com.lorberia.thrive.domain.usecase.user;

import com.lorberia.thrive.domain.repository.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SetActiveUseCase_Factory implements Factory<SetActiveUseCase> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public SetActiveUseCase_Factory(Provider<UserRepo> userRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.userRepoProvider = userRepoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Both providers are resolved on every call, repository first, and a new use case is returned
   * each time. Nothing is cached on the factory.
   */
  @Override
  public SetActiveUseCase get() {
    return newInstance(userRepoProvider.get(), coroutineDispatcherProvider.get());
  }

  public static SetActiveUseCase_Factory create(Provider<UserRepo> userRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SetActiveUseCase_Factory(userRepoProvider, coroutineDispatcherProvider);
  }

  /**
   * Arguments go to the constructor in the same order as the fields, repository then dispatcher.
   */
  public static SetActiveUseCase newInstance(UserRepo userRepo,
      CoroutineDispatcher coroutineDispatcher) {
    return new SetActiveUseCase(userRepo, coroutineDispatcher);
  }
}
