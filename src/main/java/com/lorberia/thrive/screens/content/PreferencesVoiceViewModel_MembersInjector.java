/*
 * Fills the resource and preference fields of an existing PreferencesVoiceViewModel, delegating
 * both writes to BaseViewModel_MembersInjector, the same setters the matching factory uses.
 */
package com.lorberia.thrive.screens.content;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferencesVoiceViewModel_MembersInjector implements MembersInjector<PreferencesVoiceViewModel> {
  /**
   * Stored as a provider, so each injectMembers call fetches a value again instead of reusing one.
   */
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public PreferencesVoiceViewModel_MembersInjector(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  /**
   * Static entry point equivalent to the constructor, with the same argument order.
   */
  public static MembersInjector<PreferencesVoiceViewModel> create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new PreferencesVoiceViewModel_MembersInjector(mResourceProvider, mPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(PreferencesVoiceViewModel instance) {
    // The resource field is written first and the preference field second; if the second provider
    // throws, the resource field keeps its new value.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
  }
}
