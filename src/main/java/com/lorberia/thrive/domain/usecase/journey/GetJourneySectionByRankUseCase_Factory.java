/*
 * Builds GetJourneySectionByRankUseCase instances for Dagger from three deferred providers: the
 * journey repository, the Moshi converter and a coroutine dispatcher. The factory stores them
 * unchanged. get resolves them and delegates to the static newInstance, the only spot that invokes
 * the use case constructor. RestartJourneyUserCase_Factory takes a provider of this use case as
 * one of its inputs.
 */
package com.lorberia.thrive.domain.usecase.journey;

import com.lorberia.thrive.data.MoshiConverter;
import com.lorberia.thrive.domain.repository.JourneyRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetJourneySectionByRankUseCase_Factory implements Factory<GetJourneySectionByRankUseCase> {
  private final Provider<JourneyRepo> repoProvider;

  private final Provider<MoshiConverter> moshiConverterProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetJourneySectionByRankUseCase_Factory(Provider<JourneyRepo> repoProvider,
      Provider<MoshiConverter> moshiConverterProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.moshiConverterProvider = moshiConverterProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetJourneySectionByRankUseCase get() {
    // Every call triggers three provider lookups and returns a new GetJourneySectionByRankUseCase;
    // nothing is cached between calls.
    return newInstance(repoProvider.get(), moshiConverterProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetJourneySectionByRankUseCase_Factory create(Provider<JourneyRepo> repoProvider,
      Provider<MoshiConverter> moshiConverterProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetJourneySectionByRankUseCase_Factory(repoProvider, moshiConverterProvider, coroutineDispatcherProvider);
  }

  public static GetJourneySectionByRankUseCase newInstance(JourneyRepo repo,
      MoshiConverter moshiConverter, CoroutineDispatcher coroutineDispatcher) {
    return new GetJourneySectionByRankUseCase(repo, moshiConverter, coroutineDispatcher);
  }
}
