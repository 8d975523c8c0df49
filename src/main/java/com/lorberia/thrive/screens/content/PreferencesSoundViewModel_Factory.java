/*
 * Builds a PreferencesSoundViewModel with its no-argument constructor, then fills its two
 * base-class fields, the resource provider and the preference manager, from stored providers.
 */
package com.lorberia.thrive.screens.content;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesSoundViewModel_Factory implements Factory<PreferencesSoundViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public PreferencesSoundViewModel_Factory(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public PreferencesSoundViewModel get() {
    // The object exists before injection, so its constructor runs before this factory assigns
    // either base field.
    PreferencesSoundViewModel instance = newInstance();
    // Each get call reads both providers again and returns a new view model filled with whatever
    // they supply at that moment.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor, with the same argument order.
   */
  public static PreferencesSoundViewModel_Factory create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new PreferencesSoundViewModel_Factory(mResourceProvider, mPreferenceUtilsProvider);
  }

  public static PreferencesSoundViewModel newInstance() {
    // Bare constructor call; a caller that uses newInstance directly gets no field injection.
    return new PreferencesSoundViewModel();
  }
}
