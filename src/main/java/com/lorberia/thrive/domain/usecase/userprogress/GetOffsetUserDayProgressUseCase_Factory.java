/*
 * Supplies GetOffsetUserDayProgressUseCase instances to Dagger from three providers: the progress
 * repository, a MoshiConverter and a CoroutineDispatcher. get resolves all three on each call and
 * passes them to newInstance in that fixed order. The resulting use case is also injected into
 * AddTaskUserProgressUseCase and UpdateDayCompletionMapStatusUseCase, through their own factories
 * in this package.
 */
package com.lorberia.thrive.domain.usecase.userprogress;

import com.lorberia.thrive.data.MoshiConverter;
import com.lorberia.thrive.domain.repository.UserProgressRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetOffsetUserDayProgressUseCase_Factory implements Factory<GetOffsetUserDayProgressUseCase> {
  /**
   * Kept as an unresolved provider so the repository is only obtained when get runs.
   */
  private final Provider<UserProgressRepo> repoProvider;

  private final Provider<MoshiConverter> moshiConverterProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetOffsetUserDayProgressUseCase_Factory(Provider<UserProgressRepo> repoProvider,
      Provider<MoshiConverter> moshiConverterProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.moshiConverterProvider = moshiConverterProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetOffsetUserDayProgressUseCase get() {
    // Argument order repo, converter, dispatcher must match newInstance. Each type differs, so a
    // mismatch fails at compile time.
    return newInstance(repoProvider.get(), moshiConverterProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetOffsetUserDayProgressUseCase_Factory create(
      Provider<UserProgressRepo> repoProvider, Provider<MoshiConverter> moshiConverterProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetOffsetUserDayProgressUseCase_Factory(repoProvider, moshiConverterProvider, coroutineDispatcherProvider);
  }

  /**
   * Builds the use case from already-resolved dependencies without going through any provider.
   */
  public static GetOffsetUserDayProgressUseCase newInstance(UserProgressRepo repo,
      MoshiConverter moshiConverter, CoroutineDispatcher coroutineDispatcher) {
    return new GetOffsetUserDayProgressUseCase(repo, moshiConverter, coroutineDispatcher);
  }
}
