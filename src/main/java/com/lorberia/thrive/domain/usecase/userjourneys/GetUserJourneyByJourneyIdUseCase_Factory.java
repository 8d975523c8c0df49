/*
 * Produces GetUserJourneyByJourneyIdUseCase objects for Dagger from three dependencies, a
 * UserJourneysRepo, a coroutine dispatcher and a MoshiConverter, each behind a Provider. The
 * converter is the third dependency, so create, get and newInstance each take or pass three values
 * in that fixed order, and nothing is resolved before get() runs.
 */
package com.lorberia.thrive.domain.usecase.userjourneys;

import com.lorberia.thrive.data.MoshiConverter;
import com.lorberia.thrive.domain.repository.UserJourneysRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetUserJourneyByJourneyIdUseCase_Factory implements Factory<GetUserJourneyByJourneyIdUseCase> {
  private final Provider<UserJourneysRepo> repoProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<MoshiConverter> moshiConverterProvider;

  public GetUserJourneyByJourneyIdUseCase_Factory(Provider<UserJourneysRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<MoshiConverter> moshiConverterProvider) {
    this.repoProvider = repoProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.moshiConverterProvider = moshiConverterProvider;
  }

  @Override
  public GetUserJourneyByJourneyIdUseCase get() {
    // All three providers are resolved on every call, in repository, dispatcher, converter order,
    // and a new use case is returned each time.
    return newInstance(repoProvider.get(), coroutineDispatcherProvider.get(), moshiConverterProvider.get());
  }

  public static GetUserJourneyByJourneyIdUseCase_Factory create(
      Provider<UserJourneysRepo> repoProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<MoshiConverter> moshiConverterProvider) {
    return new GetUserJourneyByJourneyIdUseCase_Factory(repoProvider, coroutineDispatcherProvider, moshiConverterProvider);
  }

  /**
   * Builds the use case directly from ready dependencies, skipping the providers.
   */
  public static GetUserJourneyByJourneyIdUseCase newInstance(UserJourneysRepo repo,
      CoroutineDispatcher coroutineDispatcher, MoshiConverter moshiConverter) {
    return new GetUserJourneyByJourneyIdUseCase(repo, coroutineDispatcher, moshiConverter);
  }
}
