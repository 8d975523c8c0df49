/*
 * Builds SignInViewModel instances for dependency injection. get() calls the constructor with the
 * get-user use case and the section rank and id increment use case, in that order. It then sets
 * the base members, the resource provider and the shared preferences, through
 * BaseViewModel_MembersInjector. Each get() call asks every provider again, so reuse depends on
 * each provider's scope.
 */
package com.lorberia.thrive.screens;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.domain.usecase.user.GetUserUseCase;
import com.lorberia.thrive.domain.usecase.user.IncrementSectionRankAndIdUseCase;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  private final Provider<IncrementSectionRankAndIdUseCase> incrementSectionRankAndIdUseCaseProvider;

  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public SignInViewModel_Factory(Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<IncrementSectionRankAndIdUseCase> incrementSectionRankAndIdUseCaseProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.incrementSectionRankAndIdUseCaseProvider = incrementSectionRankAndIdUseCaseProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public SignInViewModel get() {
    // The argument order must match SignInViewModel's constructor: the get-user use case first,
    // then the increment use case.
    SignInViewModel instance = newInstance(getUserUseCaseProvider.get(), incrementSectionRankAndIdUseCaseProvider.get());
    // The base members are set only after construction, so the constructor cannot use the resource
    // provider or the preferences.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  public static SignInViewModel_Factory create(
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<IncrementSectionRankAndIdUseCase> incrementSectionRankAndIdUseCaseProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new SignInViewModel_Factory(getUserUseCaseProvider, incrementSectionRankAndIdUseCaseProvider, mResourceProvider, mPreferenceUtilsProvider);
  }

  /**
   * Builds the view model without setting the base members; callers must inject them separately,
   * as get() does.
   */
  public static SignInViewModel newInstance(GetUserUseCase getUserUseCase,
      IncrementSectionRankAndIdUseCase incrementSectionRankAndIdUseCase) {
    return new SignInViewModel(getUserUseCase, incrementSectionRankAndIdUseCase);
  }
}
