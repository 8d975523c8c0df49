/*
 * Injects the two base view model members, a resource provider and a shared preference manager,
 * into an existing CourseCompletionViewModel. Each step is delegated to
 * BaseViewModel_MembersInjector, the same calls CourseCompletionViewModel_Factory.get makes after
 * construction. create returns the injector typed as the MembersInjector interface.
 */
package com.lorberia.thrive.screens;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseCompletionViewModel_MembersInjector implements MembersInjector<CourseCompletionViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public CourseCompletionViewModel_MembersInjector(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  public static MembersInjector<CourseCompletionViewModel> create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new CourseCompletionViewModel_MembersInjector(mResourceProvider, mPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(CourseCompletionViewModel instance) {
    // Each injectMembers call fetches fresh values from both providers, in the same order as the
    // factory, resources before preferences.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
  }
}
