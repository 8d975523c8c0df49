/*
 * Creates SetUserPreferencesUseCase objects for Dagger from a UserRepo provider and a dispatcher
 * provider. get resolves both and delegates to newInstance.
 */
package com.lorberia.thrive.domain.usecase.user;

import com.lorberia.thrive.domain.repository.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SetUserPreferencesUseCase_Factory implements Factory<SetUserPreferencesUseCase> {
  /**
   * Both fields are final and assigned only in the constructor, which create calls. A given
   * factory therefore always resolves from the same two providers.
   */
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public SetUserPreferencesUseCase_Factory(Provider<UserRepo> userRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.userRepoProvider = userRepoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public SetUserPreferencesUseCase get() {
    return newInstance(userRepoProvider.get(), coroutineDispatcherProvider.get());
  }

  public static SetUserPreferencesUseCase_Factory create(Provider<UserRepo> userRepoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SetUserPreferencesUseCase_Factory(userRepoProvider, coroutineDispatcherProvider);
  }

  /**
   * This is the direct construction path without providers. Its parameters, repository then
   * dispatcher, must line up with the use case constructor.
   */
  public static SetUserPreferencesUseCase newInstance(UserRepo userRepo,
      CoroutineDispatcher coroutineDispatcher) {
    return new SetUserPreferencesUseCase(userRepo, coroutineDispatcher);
  }
}
