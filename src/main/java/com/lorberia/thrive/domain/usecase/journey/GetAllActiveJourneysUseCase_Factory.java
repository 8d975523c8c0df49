/*
 * Builds GetAllActiveJourneysUseCase objects under Dagger's Factory contract. It holds three
 * providers and resolves them only when get is called. The static create wraps providers that are
 * already set up into a factory. The static newInstance builds from values that are already
 * resolved, so both paths end in the same constructor call.
 */
package com.lorberia.thrive.domain.usecase.journey;

import com.lorberia.thrive.data.MoshiConverter;
import com.lorberia.thrive.domain.repository.JourneyRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetAllActiveJourneysUseCase_Factory implements Factory<GetAllActiveJourneysUseCase> {
  private final Provider<JourneyRepo> repoProvider;

  private final Provider<MoshiConverter> moshiConverterProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetAllActiveJourneysUseCase_Factory(Provider<JourneyRepo> repoProvider,
      Provider<MoshiConverter> moshiConverterProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.moshiConverterProvider = moshiConverterProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetAllActiveJourneysUseCase get() {
    // Each call asks every provider again, in argument order, and returns a new use case. The
    // factory keeps no instance between calls, so whether dependencies are shared depends only on
    // what each provider hands back.
    return newInstance(repoProvider.get(), moshiConverterProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetAllActiveJourneysUseCase_Factory create(Provider<JourneyRepo> repoProvider,
      Provider<MoshiConverter> moshiConverterProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetAllActiveJourneysUseCase_Factory(repoProvider, moshiConverterProvider, coroutineDispatcherProvider);
  }

  public static GetAllActiveJourneysUseCase newInstance(JourneyRepo repo,
      MoshiConverter moshiConverter, CoroutineDispatcher coroutineDispatcher) {
    return new GetAllActiveJourneysUseCase(repo, moshiConverter, coroutineDispatcher);
  }
}
