/*
 * Sets the two base-class fields, the resource provider and the shared-preference manager, on a
 * SplashScreenViewModel that already exists, by delegating to BaseViewModel_MembersInjector. It
 * holds both Providers and reads a value from each on every injectMembers call.
 */
package com.lorberia.thrive.screens;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenViewModel_MembersInjector implements MembersInjector<SplashScreenViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public SplashScreenViewModel_MembersInjector(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  public static MembersInjector<SplashScreenViewModel> create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new SplashScreenViewModel_MembersInjector(mResourceProvider, mPreferenceUtilsProvider);
  }

  /**
   * This repeats the field-setting that the factory's get does after construction, for instances
   * built some other way. The use cases taken by the constructor are not involved here.
   */
  @Override
  public void injectMembers(SplashScreenViewModel instance) {
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
  }
}
