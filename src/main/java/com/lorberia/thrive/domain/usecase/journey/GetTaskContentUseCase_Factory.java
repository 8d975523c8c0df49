/*
 * Supplies GetTaskContentUseCase objects for Dagger from a dispatcher provider and a ContentRepo
 * provider. Unlike the journey factories above, the dispatcher comes first and the repository
 * second, and that order is kept through the constructor, create, get and newInstance.
 */
package com.lorberia.thrive.domain.usecase.journey;

import com.lorberia.thrive.domain.repository.ContentRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetTaskContentUseCase_Factory implements Factory<GetTaskContentUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<ContentRepo> repoProvider;

  public GetTaskContentUseCase_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ContentRepo> repoProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetTaskContentUseCase get() {
    // Resolves the dispatcher provider before the repository provider and returns a new use case
    // on each call.
    return newInstance(coroutineDispatcherProvider.get(), repoProvider.get());
  }

  public static GetTaskContentUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ContentRepo> repoProvider) {
    return new GetTaskContentUseCase_Factory(coroutineDispatcherProvider, repoProvider);
  }

  public static GetTaskContentUseCase newInstance(CoroutineDispatcher coroutineDispatcher,
      ContentRepo repo) {
    // The argument order here must match the GetTaskContentUseCase constructor, which takes the
    // dispatcher before the repository.
    return new GetTaskContentUseCase(coroutineDispatcher, repo);
  }
}
