/*
 * Supplies GetUserProgressMetaDataUseCase instances to Dagger from a UserProgressRepo provider, a
 * MoshiConverter provider and a CoroutineDispatcher provider. Every get call resolves the three
 * providers and forwards them to newInstance, so each call returns a newly constructed use case.
 * create offers a static way to build the factory from the same three providers.
 */
package com.lorberia.thrive.domain.usecase.userprogress;

import com.lorberia.thrive.data.MoshiConverter;
import com.lorberia.thrive.domain.repository.UserProgressRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetUserProgressMetaDataUseCase_Factory implements Factory<GetUserProgressMetaDataUseCase> {
  private final Provider<UserProgressRepo> repoProvider;

  private final Provider<MoshiConverter> moshiConverterProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetUserProgressMetaDataUseCase_Factory(Provider<UserProgressRepo> repoProvider,
      Provider<MoshiConverter> moshiConverterProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.repoProvider = repoProvider;
    this.moshiConverterProvider = moshiConverterProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetUserProgressMetaDataUseCase get() {
    // Resolution happens here, not in the constructor, so a failing binding surfaces on the first
    // get rather than when the factory is created.
    return newInstance(repoProvider.get(), moshiConverterProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetUserProgressMetaDataUseCase_Factory create(
      Provider<UserProgressRepo> repoProvider, Provider<MoshiConverter> moshiConverterProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetUserProgressMetaDataUseCase_Factory(repoProvider, moshiConverterProvider, coroutineDispatcherProvider);
  }

  /**
   * Parameter order repo, converter, dispatcher matches the use case constructor it forwards to.
   */
  public static GetUserProgressMetaDataUseCase newInstance(UserProgressRepo repo,
      MoshiConverter moshiConverter, CoroutineDispatcher coroutineDispatcher) {
    return new GetUserProgressMetaDataUseCase(repo, moshiConverter, coroutineDispatcher);
  }
}
