/*
 * Builds a BaseViewModel on each get() call. It runs the no-argument constructor first, then sets
 * both fields through BaseViewModel_MembersInjector's static setters, each with a fresh value from
 * its provider. Calling newInstance() alone returns an object whose two fields are both unset.
 */
package com.lorberia.thrive.common;

import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates BaseViewModel instances with the no-argument constructor and fills their two fields.
 */
public final class BaseViewModel_Factory implements Factory<BaseViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public BaseViewModel_Factory(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public BaseViewModel get() {
    // The fields are filled only after construction, so BaseViewModel's constructor and
    // initializers cannot rely on them.
    BaseViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    // The resource provider is always set before the preferences field, matching the order used by
    // injectMembers.
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  public static BaseViewModel_Factory create(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new BaseViewModel_Factory(mResourceProvider, mPreferenceUtilsProvider);
  }

  public static BaseViewModel newInstance() {
    return new BaseViewModel();
  }
}
