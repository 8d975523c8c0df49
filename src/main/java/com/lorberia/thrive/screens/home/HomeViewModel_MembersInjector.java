/*
 * Hands a ResourceProvider and a SharedPrefManager to an existing HomeViewModel. The constructor,
 * or create, stores the two providers, and each injectMembers call asks both once and passes the
 * values to BaseViewModel_MembersInjector, the same two steps that end
 * HomeViewModel_Factory.get().
 */
package com.lorberia.thrive.screens.home;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeViewModel_MembersInjector implements MembersInjector<HomeViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public HomeViewModel_MembersInjector(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  public static MembersInjector<HomeViewModel> create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new HomeViewModel_MembersInjector(mResourceProvider, mPreferenceUtilsProvider);
  }

  /**
   * Suits an instance made by HomeViewModel_Factory.newInstance, which skips these two steps. Each
   * call asks both providers again and passes the new values.
   */
  @Override
  public void injectMembers(HomeViewModel instance) {
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
  }
}
