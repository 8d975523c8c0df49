/*
 * Builds AddTaskUserProgressUseCase objects for Dagger injection by drawing five dependencies from
 * javax.inject providers and passing them to the use case's constructor. Either the constructor or
 * the static create method stores the providers. Nothing is resolved at that point. Each get call
 * then resolves every provider and hands the results to newInstance, the one method in this class
 * that constructs the use case. Nothing is cached here, so every get returns a fresh use case.
 * Whether its dependencies are shared depends on how their providers are bound.
 */
package com.lorberia.thrive.domain.usecase.userprogress;

import com.lorberia.thrive.data.MoshiConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Three of the five dependencies are use cases from this same package, so building this use case
 * also triggers building those through their own providers.
 */
public final class AddTaskUserProgressUseCase_Factory implements Factory<AddTaskUserProgressUseCase> {
  private final Provider<GetOffsetUserDayProgressUseCase> getOffsetUserDayProgressUseCaseProvider;

  private final Provider<CreateOffsetUserDayProgressUseCase> createOffsetUserDayProgressUseCaseProvider;

  private final Provider<UpdateUserDayProgressTaskUseCase> updateUserDayProgressTaskUseCaseProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<MoshiConverter> moshiConverterProvider;

  public AddTaskUserProgressUseCase_Factory(
      Provider<GetOffsetUserDayProgressUseCase> getOffsetUserDayProgressUseCaseProvider,
      Provider<CreateOffsetUserDayProgressUseCase> createOffsetUserDayProgressUseCaseProvider,
      Provider<UpdateUserDayProgressTaskUseCase> updateUserDayProgressTaskUseCaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<MoshiConverter> moshiConverterProvider) {
    this.getOffsetUserDayProgressUseCaseProvider = getOffsetUserDayProgressUseCaseProvider;
    this.createOffsetUserDayProgressUseCaseProvider = createOffsetUserDayProgressUseCaseProvider;
    this.updateUserDayProgressTaskUseCaseProvider = updateUserDayProgressTaskUseCaseProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.moshiConverterProvider = moshiConverterProvider;
  }

  @Override
  public AddTaskUserProgressUseCase get() {
    // The arguments must follow newInstance's parameter order. All five types differ, so a
    // reordering here would fail to compile rather than silently swap dependencies.
    return newInstance(getOffsetUserDayProgressUseCaseProvider.get(), createOffsetUserDayProgressUseCaseProvider.get(), updateUserDayProgressTaskUseCaseProvider.get(), coroutineDispatcherProvider.get(), moshiConverterProvider.get());
  }

  /**
   * Static equivalent of the constructor, for callers wiring providers together without using new
   * on this class directly.
   */
  public static AddTaskUserProgressUseCase_Factory create(
      Provider<GetOffsetUserDayProgressUseCase> getOffsetUserDayProgressUseCaseProvider,
      Provider<CreateOffsetUserDayProgressUseCase> createOffsetUserDayProgressUseCaseProvider,
      Provider<UpdateUserDayProgressTaskUseCase> updateUserDayProgressTaskUseCaseProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<MoshiConverter> moshiConverterProvider) {
    return new AddTaskUserProgressUseCase_Factory(getOffsetUserDayProgressUseCaseProvider, createOffsetUserDayProgressUseCaseProvider, updateUserDayProgressTaskUseCaseProvider, coroutineDispatcherProvider, moshiConverterProvider);
  }

  /**
   * Skips the providers and builds the use case from dependencies the caller has already resolved;
   * get delegates here.
   */
  public static AddTaskUserProgressUseCase newInstance(
      GetOffsetUserDayProgressUseCase getOffsetUserDayProgressUseCase,
      CreateOffsetUserDayProgressUseCase createOffsetUserDayProgressUseCase,
      UpdateUserDayProgressTaskUseCase updateUserDayProgressTaskUseCase,
      CoroutineDispatcher coroutineDispatcher, MoshiConverter moshiConverter) {
    return new AddTaskUserProgressUseCase(getOffsetUserDayProgressUseCase, createOffsetUserDayProgressUseCase, updateUserDayProgressTaskUseCase, coroutineDispatcher, moshiConverter);
  }
}
