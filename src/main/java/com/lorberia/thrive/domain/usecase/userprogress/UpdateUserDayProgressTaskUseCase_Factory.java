/*
 * Supplies UpdateUserDayProgressTaskUseCase instances to Dagger from three providers: the progress
 * repository, a MoshiConverter and a CoroutineDispatcher. Each get call resolves all three and
 * forwards them through newInstance, producing a new use case every time. The use case is one of
 * the dependencies of AddTaskUserProgressUseCase, which receives it through its own provider.
 */
package com.lorberia.thrive.domain.usecase.userprogress;

import com.lorberia.thrive.data.MoshiConverter;
import com.lorberia.thrive.domain.repository.UserProgressRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateUserDayProgressTaskUseCase_Factory implements Factory<UpdateUserDayProgressTaskUseCase> {
  /**
   * Stored as a provider so the repository is fetched lazily, once per get call.
   */
  private final Provider<UserProgressRepo> repoProvider;

  private final Provider<MoshiConverter> moshiConverterProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public UpdateUserDayProgressTaskUseCase_Factory(Provider<UserProgressRepo> repoProvider,
      Provider<MoshiConverter> moshiConverterProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.moshiConverterProvider = moshiConverterProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public UpdateUserDayProgressTaskUseCase get() {
    // Arguments go in newInstance's order: repository, converter, dispatcher. The distinct types
    // make a wrong order a compile error.
    return newInstance(repoProvider.get(), moshiConverterProvider.get(), coroutineDispatcherProvider.get());
  }

  public static UpdateUserDayProgressTaskUseCase_Factory create(
      Provider<UserProgressRepo> repoProvider, Provider<MoshiConverter> moshiConverterProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new UpdateUserDayProgressTaskUseCase_Factory(repoProvider, moshiConverterProvider, coroutineDispatcherProvider);
  }

  /**
   * Builds the use case without providers, for callers that already hold the three dependencies.
   */
  public static UpdateUserDayProgressTaskUseCase newInstance(UserProgressRepo repo,
      MoshiConverter moshiConverter, CoroutineDispatcher coroutineDispatcher) {
    return new UpdateUserDayProgressTaskUseCase(repo, moshiConverter, coroutineDispatcher);
  }
}
