/*
 * Builds RitualFlowViewModel instances for Dagger. get creates the view model with its no-argument
 * constructor, then fills the two members it inherits from the base view model from the stored
 * providers. Each get call asks each provider anew, so the providers' scoping decides whether
 * instances share a ResourceProvider or SharedPrefManager.
 */
package com.lorberia.thrive.screens.ritualsetup;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RitualFlowViewModel_Factory implements Factory<RitualFlowViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public RitualFlowViewModel_Factory(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public RitualFlowViewModel get() {
    // Injection follows construction, so the two base members are unset while the constructor
    // runs.
    RitualFlowViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  public static RitualFlowViewModel_Factory create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new RitualFlowViewModel_Factory(mResourceProvider, mPreferenceUtilsProvider);
  }

  // Returns a view model with no members injected.
  public static RitualFlowViewModel newInstance() {
    return new RitualFlowViewModel();
  }
}
