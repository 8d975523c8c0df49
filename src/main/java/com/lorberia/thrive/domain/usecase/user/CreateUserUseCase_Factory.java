/*
 * Supplies CreateUserUseCase objects to Dagger. create stores a user repository provider and a
 * dispatcher provider, get resolves both, and newInstance hands them to the constructor.
 */
package com.lorberia.thrive.domain.usecase.user;

import com.lorberia.thrive.domain.repository.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CreateUserUseCase_Factory implements Factory<CreateUserUseCase> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public CreateUserUseCase_Factory(Provider<UserRepo> userRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.userRepoProvider = userRepoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * The repository is resolved before the dispatcher, and a fresh use case is built on every call
   * rather than cached here.
   */
  @Override
  public CreateUserUseCase get() {
    return newInstance(userRepoProvider.get(), coroutineDispatcherProvider.get());
  }

  public static CreateUserUseCase_Factory create(Provider<UserRepo> userRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new CreateUserUseCase_Factory(userRepoProvider, coroutineDispatcherProvider);
  }

  /**
   * Arguments are positional and must stay in the constructor's order, repository first. This is
   * the reverse of the reminder factory, where the dispatcher comes first.
   */
  public static CreateUserUseCase newInstance(UserRepo userRepo,
      CoroutineDispatcher coroutineDispatcher) {
    return new CreateUserUseCase(userRepo, coroutineDispatcher);
  }
}
