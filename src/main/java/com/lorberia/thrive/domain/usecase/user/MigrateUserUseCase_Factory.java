/*
 * Provides MigrateUserUseCase objects to Dagger. The only dependency is a coroutine dispatcher,
 * which get resolves from its provider on each call and passes through newInstance to the
 * constructor.
 */
package com.lorberia.thrive.domain.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MigrateUserUseCase_Factory implements Factory<MigrateUserUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public MigrateUserUseCase_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public MigrateUserUseCase get() {
    return newInstance(coroutineDispatcherProvider.get());
  }

  /**
   * create wraps the provider without resolving it, so the dispatcher is looked up only when get
   * is called.
   */
  public static MigrateUserUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new MigrateUserUseCase_Factory(coroutineDispatcherProvider);
  }

  public static MigrateUserUseCase newInstance(CoroutineDispatcher coroutineDispatcher) {
    return new MigrateUserUseCase(coroutineDispatcher);
  }
}
