/*
 * Supplies CreateUserProgressMetaDataUseCase instances to Dagger from a UserProgressRepo provider
 * and a CoroutineDispatcher provider. Each get call resolves both and passes them through
 * newInstance, so no instance is reused by this class. create mirrors the constructor as a static
 * entry point.
 */
package com.lorberia.thrive.domain.usecase.userprogress;

import com.lorberia.thrive.domain.repository.UserProgressRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CreateUserProgressMetaDataUseCase_Factory implements Factory<CreateUserProgressMetaDataUseCase> {
  private final Provider<UserProgressRepo> repoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public CreateUserProgressMetaDataUseCase_Factory(Provider<UserProgressRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public CreateUserProgressMetaDataUseCase get() {
    // Both providers are resolved on every call, so a new repository or dispatcher is obtained
    // only if their bindings produce new objects.
    return newInstance(repoProvider.get(), coroutineDispatcherProvider.get());
  }

  public static CreateUserProgressMetaDataUseCase_Factory create(
      Provider<UserProgressRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new CreateUserProgressMetaDataUseCase_Factory(repoProvider, coroutineDispatcherProvider);
  }

  /**
   * Direct construction path that bypasses the providers; get delegates here.
   */
  public static CreateUserProgressMetaDataUseCase newInstance(UserProgressRepo repo,
      CoroutineDispatcher coroutineDispatcher) {
    return new CreateUserProgressMetaDataUseCase(repo, coroutineDispatcher);
  }
}
