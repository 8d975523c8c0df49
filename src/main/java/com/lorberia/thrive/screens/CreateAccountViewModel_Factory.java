/*
 * Builds CreateAccountViewModel instances for dependency injection. get() first calls the
 * constructor with the setup-new-user use case. It then fills the two base view model members, the
 * resource provider and the shared preferences, through BaseViewModel_MembersInjector. Each get()
 * call asks every provider again, so how often a dependency is reused depends on that provider's
 * scope.
 */
package com.lorberia.thrive.screens;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.domain.usecase.user.SetupNewUserUseCase;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateAccountViewModel_Factory implements Factory<CreateAccountViewModel> {
  private final Provider<SetupNewUserUseCase> setupNewUserUseCaseProvider;

  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public CreateAccountViewModel_Factory(
      Provider<SetupNewUserUseCase> setupNewUserUseCaseProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.setupNewUserUseCaseProvider = setupNewUserUseCaseProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public CreateAccountViewModel get() {
    // The constructor takes only the use case; the resource provider and preferences are set
    // afterwards, so they are not available inside the constructor.
    CreateAccountViewModel instance = newInstance(setupNewUserUseCaseProvider.get());
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  public static CreateAccountViewModel_Factory create(
      Provider<SetupNewUserUseCase> setupNewUserUseCaseProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new CreateAccountViewModel_Factory(setupNewUserUseCaseProvider, mResourceProvider, mPreferenceUtilsProvider);
  }

  /**
   * Builds the view model without setting the base members; callers must inject them separately,
   * as get() does.
   */
  public static CreateAccountViewModel newInstance(SetupNewUserUseCase setupNewUserUseCase) {
    return new CreateAccountViewModel(setupNewUserUseCase);
  }
}
