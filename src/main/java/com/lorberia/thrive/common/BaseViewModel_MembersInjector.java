/*
 * Fills an already built BaseViewModel. injectMembers draws one value from each provider and
 * passes it to the matching static setter. The setters take ready values, so callers need no
 * MembersInjector instance. They do a plain assignment with no checks, so a null value is stored
 * as is.
 */
package com.lorberia.thrive.common;

import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BaseViewModel's two injected fields by direct assignment, so they must not be private. Every
 * view model's factory and injector uses the static setters below.
 */
public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public BaseViewModel_MembersInjector(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  public static MembersInjector<BaseViewModel> create(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new BaseViewModel_MembersInjector(mResourceProvider, mPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    // Nothing guards against a second call; calling injectMembers again replaces both fields with
    // new values from the providers.
    injectMResourceProvider(instance, mResourceProvider.get());
    injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
  }

  public static void injectMResourceProvider(BaseViewModel instance,
      ResourceProvider mResourceProvider) {
    // Writes the field directly, which works only while the field stays visible to this package.
    instance.mResourceProvider = mResourceProvider;
  }

  public static void injectMPreferenceUtils(BaseViewModel instance,
      SharedPrefManager mPreferenceUtils) {
    instance.mPreferenceUtils = mPreferenceUtils;
  }
}
