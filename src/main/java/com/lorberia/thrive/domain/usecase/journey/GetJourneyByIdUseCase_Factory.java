/*
 * Creates GetJourneyByIdUseCase instances for Dagger. It holds providers for the journey
 * repository, Moshi converter and coroutine dispatcher, and resolves them on demand. The factory
 * itself is immutable once built; get forwards resolved values to newInstance. newInstance can
 * also be called with concrete objects, bypassing the providers.
 */
package com.lorberia.thrive.domain.usecase.journey;

import com.lorberia.thrive.data.MoshiConverter;
import com.lorberia.thrive.domain.repository.JourneyRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetJourneyByIdUseCase_Factory implements Factory<GetJourneyByIdUseCase> {
  private final Provider<JourneyRepo> repoProvider;

  private final Provider<MoshiConverter> moshiConverterProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetJourneyByIdUseCase_Factory(Provider<JourneyRepo> repoProvider,
      Provider<MoshiConverter> moshiConverterProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.moshiConverterProvider = moshiConverterProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetJourneyByIdUseCase get() {
    // Providers are queried fresh per call in the order repo, converter, dispatcher, and a new use
    // case is returned each time with no caching here.
    return newInstance(repoProvider.get(), moshiConverterProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetJourneyByIdUseCase_Factory create(Provider<JourneyRepo> repoProvider,
      Provider<MoshiConverter> moshiConverterProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetJourneyByIdUseCase_Factory(repoProvider, moshiConverterProvider, coroutineDispatcherProvider);
  }

  public static GetJourneyByIdUseCase newInstance(JourneyRepo repo, MoshiConverter moshiConverter,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetJourneyByIdUseCase(repo, moshiConverter, coroutineDispatcher);
  }
}
