/*
 * Supplies UpdateDayCompletionMapUseCase instances to Dagger from a UserProgressRepo provider and
 * a CoroutineDispatcher provider. get resolves both on every call and constructs through
 * newInstance, so nothing is cached. The use case built here is one of the inputs to
 * UpdateDayCompletionMapStatusUseCase.
 */
package com.lorberia.thrive.domain.usecase.userprogress;

import com.lorberia.thrive.domain.repository.UserProgressRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateDayCompletionMapUseCase_Factory implements Factory<UpdateDayCompletionMapUseCase> {
  private final Provider<UserProgressRepo> repoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public UpdateDayCompletionMapUseCase_Factory(Provider<UserProgressRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public UpdateDayCompletionMapUseCase get() {
    // Order repository then dispatcher matches newInstance and the use case constructor.
    return newInstance(repoProvider.get(), coroutineDispatcherProvider.get());
  }

  public static UpdateDayCompletionMapUseCase_Factory create(
      Provider<UserProgressRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new UpdateDayCompletionMapUseCase_Factory(repoProvider, coroutineDispatcherProvider);
  }

  /**
   * Direct construction from resolved dependencies, used by get and callable without providers.
   */
  public static UpdateDayCompletionMapUseCase newInstance(UserProgressRepo repo,
      CoroutineDispatcher coroutineDispatcher) {
    return new UpdateDayCompletionMapUseCase(repo, coroutineDispatcher);
  }
}
