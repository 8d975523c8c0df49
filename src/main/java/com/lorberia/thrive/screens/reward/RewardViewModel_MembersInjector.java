/*
 * Sets the two base-class fields, resource provider and preference manager, on a RewardViewModel
 * that already exists, using BaseViewModel_MembersInjector for both. It mirrors the field setting
 * in RewardViewModel_Factory.get but does not create the instance.
 */
package com.lorberia.thrive.screens.reward;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RewardViewModel_MembersInjector implements MembersInjector<RewardViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public RewardViewModel_MembersInjector(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  public static MembersInjector<RewardViewModel> create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new RewardViewModel_MembersInjector(mResourceProvider, mPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(RewardViewModel instance) {
    // Each call asks both providers again, so injecting the same instance twice overwrites both
    // fields with whatever the providers now return.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
  }
}
