/*
 * Fills the two fields PerformHabitViewModel inherits from its base view model, taking a
 * ResourceProvider and a SharedPrefManager from Dagger providers. The providers are stored at
 * construction and only queried inside injectMembers, so every injection asks them again.
 */
package com.lorberia.thrive.screens.tasksession;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PerformHabitViewModel_MembersInjector implements MembersInjector<PerformHabitViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public PerformHabitViewModel_MembersInjector(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  public static MembersInjector<PerformHabitViewModel> create(
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new PerformHabitViewModel_MembersInjector(mResourceProvider, mPreferenceUtilsProvider);
  }

  /**
   * Delegates to the base class injector's static setters, so the field assignments live in one
   * place; since get() runs on each call, an unscoped provider may hand each view model its own
   * object.
   */
  @Override
  public void injectMembers(PerformHabitViewModel instance) {
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
  }
}
