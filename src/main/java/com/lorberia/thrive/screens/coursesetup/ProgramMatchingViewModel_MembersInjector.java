/*
 * Sets the two base-class fields on an already constructed ProgramMatchingViewModel. It uses the
 * same BaseViewModel_MembersInjector calls as the factory's get, which also constructs the
 * instance.
 */
package com.lorberia.thrive.screens.coursesetup;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramMatchingViewModel_MembersInjector implements MembersInjector<ProgramMatchingViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public ProgramMatchingViewModel_MembersInjector(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  /**
   * Static entry point that wraps the two providers in a new injector.
   */
  public static MembersInjector<ProgramMatchingViewModel> create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new ProgramMatchingViewModel_MembersInjector(mResourceProvider, mPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(ProgramMatchingViewModel instance) {
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
  }
}
