/*
 * Supplies GetAllJourneysByTypesUseCase instances for Dagger by storing providers for the journey
 * repository, the Moshi converter and a coroutine dispatcher. Nothing is resolved at construction
 * time, so building the factory does not build its dependencies. Both get and direct callers of
 * newInstance reach the use case constructor with arguments in the same order: repo, converter,
 * dispatcher.
 */
package com.lorberia.thrive.domain.usecase.journey;

import com.lorberia.thrive.data.MoshiConverter;
import com.lorberia.thrive.domain.repository.JourneyRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetAllJourneysByTypesUseCase_Factory implements Factory<GetAllJourneysByTypesUseCase> {
  private final Provider<JourneyRepo> repoProvider;

  private final Provider<MoshiConverter> moshiConverterProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetAllJourneysByTypesUseCase_Factory(Provider<JourneyRepo> repoProvider,
      Provider<MoshiConverter> moshiConverterProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.moshiConverterProvider = moshiConverterProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetAllJourneysByTypesUseCase get() {
    // A new GetAllJourneysByTypesUseCase is created on every call, with each provider queried once
    // per call, left to right.
    return newInstance(repoProvider.get(), moshiConverterProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetAllJourneysByTypesUseCase_Factory create(
      Provider<JourneyRepo> repoProvider, Provider<MoshiConverter> moshiConverterProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetAllJourneysByTypesUseCase_Factory(repoProvider, moshiConverterProvider, coroutineDispatcherProvider);
  }

  public static GetAllJourneysByTypesUseCase newInstance(JourneyRepo repo,
      MoshiConverter moshiConverter, CoroutineDispatcher coroutineDispatcher) {
    // This path skips the providers entirely, so callers that already hold the three dependencies
    // can build the use case without a factory.
    return new GetAllJourneysByTypesUseCase(repo, moshiConverter, coroutineDispatcher);
  }
}
