/*
 * Produces GetDefaultJourneyByTypeUseCase objects through Dagger's Factory interface. It keeps
 * three providers and defers every lookup until get runs. The static create is a plain constructor
 * wrapper. The static newInstance is the single place where the use case constructor is called, so
 * a change to that constructor's parameters must be reflected here and in get.
 */
package com.lorberia.thrive.domain.usecase.journey;

import com.lorberia.thrive.data.MoshiConverter;
import com.lorberia.thrive.domain.repository.JourneyRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetDefaultJourneyByTypeUseCase_Factory implements Factory<GetDefaultJourneyByTypeUseCase> {
  private final Provider<JourneyRepo> repoProvider;

  private final Provider<MoshiConverter> moshiConverterProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetDefaultJourneyByTypeUseCase_Factory(Provider<JourneyRepo> repoProvider,
      Provider<MoshiConverter> moshiConverterProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.moshiConverterProvider = moshiConverterProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetDefaultJourneyByTypeUseCase get() {
    // The three provider lookups run on every call, so each call yields a separate use case object
    // built from whatever the providers currently return.
    return newInstance(repoProvider.get(), moshiConverterProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetDefaultJourneyByTypeUseCase_Factory create(Provider<JourneyRepo> repoProvider,
      Provider<MoshiConverter> moshiConverterProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetDefaultJourneyByTypeUseCase_Factory(repoProvider, moshiConverterProvider, coroutineDispatcherProvider);
  }

  public static GetDefaultJourneyByTypeUseCase newInstance(JourneyRepo repo,
      MoshiConverter moshiConverter, CoroutineDispatcher coroutineDispatcher) {
    return new GetDefaultJourneyByTypeUseCase(repo, moshiConverter, coroutineDispatcher);
  }
}
