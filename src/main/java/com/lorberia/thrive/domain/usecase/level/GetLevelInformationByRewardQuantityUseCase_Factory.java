/*
 * Builds GetLevelInformationByRewardQuantityUseCase objects for Dagger from three injected
 * providers: a coroutine dispatcher, a MoshiConverter and a LevelRepo. The providers are stored
 * once, through either the constructor or create. Each get() then asks every provider for a value
 * and passes the three values to newInstance, which runs the use case constructor. Callers that
 * already hold the values can call newInstance directly and skip the providers.
 */
package com.lorberia.thrive.domain.usecase.level;

import com.lorberia.thrive.data.MoshiConverter;
import com.lorberia.thrive.domain.repository.LevelRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetLevelInformationByRewardQuantityUseCase_Factory implements Factory<GetLevelInformationByRewardQuantityUseCase> {
  /**
   * Set once and never reassigned. It is queried again on every get(), so whether calls share one
   * dispatcher depends on how this provider is bound.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<MoshiConverter> moshiConverterProvider;

  private final Provider<LevelRepo> levelRepoProvider;

  public GetLevelInformationByRewardQuantityUseCase_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<MoshiConverter> moshiConverterProvider,
      Provider<LevelRepo> levelRepoProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.moshiConverterProvider = moshiConverterProvider;
    this.levelRepoProvider = levelRepoProvider;
  }

  @Override
  public GetLevelInformationByRewardQuantityUseCase get() {
    // Arguments are evaluated left to right, so the providers are resolved in the order
    // dispatcher, converter, repo. Every call yields a new use case object, because newInstance
    // uses new.
    return newInstance(coroutineDispatcherProvider.get(), moshiConverterProvider.get(), levelRepoProvider.get());
  }

  public static GetLevelInformationByRewardQuantityUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<MoshiConverter> moshiConverterProvider,
      Provider<LevelRepo> levelRepoProvider) {
    return new GetLevelInformationByRewardQuantityUseCase_Factory(coroutineDispatcherProvider, moshiConverterProvider, levelRepoProvider);
  }

  public static GetLevelInformationByRewardQuantityUseCase newInstance(
      CoroutineDispatcher coroutineDispatcher, MoshiConverter moshiConverter, LevelRepo levelRepo) {
    // The argument order must match the use case constructor's parameter order.
    return new GetLevelInformationByRewardQuantityUseCase(coroutineDispatcher, moshiConverter, levelRepo);
  }
}
