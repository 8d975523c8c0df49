/*
 * Sets the two injected members of a ContentExoplayerViewModel that already exists. injectMembers
 * asks each provider for a value and hands it to BaseViewModel_MembersInjector, resource provider
 * first, then preference manager. This is the same member step that the factory's get() runs after
 * construction. create only wraps the providers, and nothing is resolved until injectMembers runs.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentExoplayerViewModel_MembersInjector implements MembersInjector<ContentExoplayerViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public ContentExoplayerViewModel_MembersInjector(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  public static MembersInjector<ContentExoplayerViewModel> create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new ContentExoplayerViewModel_MembersInjector(mResourceProvider, mPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(ContentExoplayerViewModel instance) {
    // Every call fetches new values from both providers.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
  }
}
