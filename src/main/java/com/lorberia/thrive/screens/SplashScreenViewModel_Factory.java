/*
 * Builds SplashScreenViewModel instances for Dagger. The three use cases go into the constructor,
 * and the resource provider and shared-preference manager are then set on the base view-model
 * fields. The five Providers are kept from construction, and each one is asked for a value on
 * every get call, so how long the returned objects live is decided by whoever supplies the
 * Providers. The static create and newInstance give the same construction without a factory
 * object, but newInstance skips the field-setting step.
 */
package com.lorberia.thrive.screens;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase;
import com.lorberia.thrive.domain.usecase.user.IncrementSectionRankAndIdUseCase;
import com.lorberia.thrive.domain.usecase.user.UpdateUserUseCase;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashScreenViewModel_Factory implements Factory<SplashScreenViewModel> {
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<UpdateUserUseCase> updateUserUseCaseProvider;

  private final Provider<IncrementSectionRankAndIdUseCase> incrementSectionRankAndIdUseCaseProvider;

  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public SplashScreenViewModel_Factory(Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<IncrementSectionRankAndIdUseCase> incrementSectionRankAndIdUseCaseProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
    this.incrementSectionRankAndIdUseCaseProvider = incrementSectionRankAndIdUseCaseProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public SplashScreenViewModel get() {
    // The base-class fields can be set only once the object exists, so the two injector calls must
    // follow newInstance and must not come before it.
    SplashScreenViewModel instance = newInstance(getUserUseCaseProvider.get(), updateUserUseCaseProvider.get(), incrementSectionRankAndIdUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  public static SplashScreenViewModel_Factory create(
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      Provider<IncrementSectionRankAndIdUseCase> incrementSectionRankAndIdUseCaseProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new SplashScreenViewModel_Factory(getUserUseCaseProvider, updateUserUseCaseProvider, incrementSectionRankAndIdUseCaseProvider, mResourceProvider, mPreferenceUtilsProvider);
  }

  /**
   * This sets up the constructor and nothing else. A caller using it directly gets an instance
   * whose resource provider and preference manager are left unset by this method, so the caller
   * must run SplashScreenViewModel_MembersInjector on it.
   */
  public static SplashScreenViewModel newInstance(GetUserUseCase getUserUseCase,
      UpdateUserUseCase updateUserUseCase,
      IncrementSectionRankAndIdUseCase incrementSectionRankAndIdUseCase) {
    return new SplashScreenViewModel(getUserUseCase, updateUserUseCase, incrementSectionRankAndIdUseCase);
  }
}
