/*
 * Supplies GetLevelInformationUseCase instances to Dagger, taking a coroutine dispatcher, a
 * MoshiConverter and a LevelRepo from three providers. The constructor and create only store the
 * providers. The actual work happens in get(), which resolves each provider and forwards the
 * results to newInstance. newInstance is the one place where the use case constructor is called,
 * and it can also be used without any providers.
 */
package com.lorberia.thrive.domain.usecase.level;

import com.lorberia.thrive.data.MoshiConverter;
import com.lorberia.thrive.domain.repository.LevelRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetLevelInformationUseCase_Factory implements Factory<GetLevelInformationUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<MoshiConverter> moshiConverterProvider;

  private final Provider<LevelRepo> levelRepoProvider;

  public GetLevelInformationUseCase_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<MoshiConverter> moshiConverterProvider,
      Provider<LevelRepo> levelRepoProvider) {
    // The three fields are final and assigned only here, so one factory keeps the same providers
    // for its whole life.
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.moshiConverterProvider = moshiConverterProvider;
    this.levelRepoProvider = levelRepoProvider;
  }

  @Override
  public GetLevelInformationUseCase get() {
    // Each call creates a separate GetLevelInformationUseCase. The dependencies inside it are
    // shared across calls only if their providers return the same object.
    return newInstance(coroutineDispatcherProvider.get(), moshiConverterProvider.get(), levelRepoProvider.get());
  }

  public static GetLevelInformationUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<MoshiConverter> moshiConverterProvider,
      Provider<LevelRepo> levelRepoProvider) {
    return new GetLevelInformationUseCase_Factory(coroutineDispatcherProvider, moshiConverterProvider, levelRepoProvider);
  }

  public static GetLevelInformationUseCase newInstance(CoroutineDispatcher coroutineDispatcher,
      MoshiConverter moshiConverter, LevelRepo levelRepo) {
    return new GetLevelInformationUseCase(coroutineDispatcher, moshiConverter, levelRepo);
  }
}
