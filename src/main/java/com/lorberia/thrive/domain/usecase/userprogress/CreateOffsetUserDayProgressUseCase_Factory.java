/*
 * Supplies CreateOffsetUserDayProgressUseCase instances to Dagger from a UserProgressRepo provider
 * and a CoroutineDispatcher provider. get resolves both providers on every call and routes them
 * through newInstance, so each call builds a new use case. create is a static alternative to the
 * constructor.
 */
package com.lorberia.thrive.domain.usecase.userprogress;

import com.lorberia.thrive.domain.repository.UserProgressRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CreateOffsetUserDayProgressUseCase_Factory implements Factory<CreateOffsetUserDayProgressUseCase> {
  private final Provider<UserProgressRepo> repoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public CreateOffsetUserDayProgressUseCase_Factory(Provider<UserProgressRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public CreateOffsetUserDayProgressUseCase get() {
    // Repository comes first and dispatcher second, matching the newInstance and use case
    // constructor signatures.
    return newInstance(repoProvider.get(), coroutineDispatcherProvider.get());
  }

  public static CreateOffsetUserDayProgressUseCase_Factory create(
      Provider<UserProgressRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new CreateOffsetUserDayProgressUseCase_Factory(repoProvider, coroutineDispatcherProvider);
  }

  /**
   * Usable without any providers, for example to build the use case directly from a repository and
   * dispatcher.
   */
  public static CreateOffsetUserDayProgressUseCase newInstance(UserProgressRepo repo,
      CoroutineDispatcher coroutineDispatcher) {
    return new CreateOffsetUserDayProgressUseCase(repo, coroutineDispatcher);
  }
}
