/*
 * Provides SetupNewUserUseCase objects to Dagger. The dispatcher is the single dependency,
 * resolved from its provider each time get runs.
 */
package com.lorberia.thrive.domain.usecase.user;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SetupNewUserUseCase_Factory implements Factory<SetupNewUserUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public SetupNewUserUseCase_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public SetupNewUserUseCase get() {
    return newInstance(coroutineDispatcherProvider.get());
  }

  /**
   * The no-dependency factory in this package returns one shared instance, but create here builds
   * a new factory on every call because each one must hold the given provider.
   */
  public static SetupNewUserUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SetupNewUserUseCase_Factory(coroutineDispatcherProvider);
  }

  public static SetupNewUserUseCase newInstance(CoroutineDispatcher coroutineDispatcher) {
    return new SetupNewUserUseCase(coroutineDispatcher);
  }
}
