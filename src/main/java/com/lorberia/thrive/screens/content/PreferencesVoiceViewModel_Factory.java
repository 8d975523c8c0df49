/*
 * Builds a PreferencesVoiceViewModel through its no-argument constructor, then sets its resource
 * and preference fields from the two stored providers.
 */
package com.lorberia.thrive.screens.content;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesVoiceViewModel_Factory implements Factory<PreferencesVoiceViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public PreferencesVoiceViewModel_Factory(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public PreferencesVoiceViewModel get() {
    // Injection happens after construction, so the constructor cannot use the resource provider or
    // the preference manager.
    PreferencesVoiceViewModel instance = newInstance();
    // Both providers are read on every get call, so each result is a separate view model with
    // freshly fetched values.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor, with the same argument order.
   */
  public static PreferencesVoiceViewModel_Factory create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new PreferencesVoiceViewModel_Factory(mResourceProvider, mPreferenceUtilsProvider);
  }

  public static PreferencesVoiceViewModel newInstance() {
    // Plain construction only; a caller that uses newInstance directly must inject the two
    // base-class fields itself.
    return new PreferencesVoiceViewModel();
  }
}
