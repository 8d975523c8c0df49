/*
 * Sets the two base view model members, the resource provider and the shared preferences, on an
 * existing CreateAccountViewModel. It delegates to BaseViewModel_MembersInjector, the same calls
 * the factory makes after construction. Each injectMembers call takes fresh values from both
 * providers.
 */
package com.lorberia.thrive.screens;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccountViewModel_MembersInjector implements MembersInjector<CreateAccountViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public CreateAccountViewModel_MembersInjector(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  public static MembersInjector<CreateAccountViewModel> create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    // Returns a new injector on every call, each holding the given providers.
    return new CreateAccountViewModel_MembersInjector(mResourceProvider, mPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(CreateAccountViewModel instance) {
    // Injection order is resources first, then preferences, the same order the factory uses.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
  }
}
