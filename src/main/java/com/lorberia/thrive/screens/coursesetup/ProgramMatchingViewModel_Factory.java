/*
 * Dagger factory for ProgramMatchingViewModel. get builds the view model with its no-argument
 * constructor, then sets the two base-class fields, taking a fresh value from each provider on
 * every call.
 */
package com.lorberia.thrive.screens.coursesetup;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramMatchingViewModel_Factory implements Factory<ProgramMatchingViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public ProgramMatchingViewModel_Factory(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public ProgramMatchingViewModel get() {
    // The constructor takes nothing, so the fields are injected afterwards through
    // BaseViewModel_MembersInjector.
    ProgramMatchingViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static ProgramMatchingViewModel_Factory create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new ProgramMatchingViewModel_Factory(mResourceProvider, mPreferenceUtilsProvider);
  }

  /**
   * Bare construction with no fields injected.
   */
  public static ProgramMatchingViewModel newInstance() {
    return new ProgramMatchingViewModel();
  }
}
