/*
 * Supplies a BaseFragment with an ActivityHelper, a ResourceProvider and a SharedPrefManager. The
 * constructor keeps three providers. injectMembers reads each once per call and forwards the value
 * to the matching static setter, which assigns the fragment's field directly. The same three
 * static setters can be called alone to set a single field.
 */
package com.lorberia.thrive.common;

import com.lorberia.thrive.common.utils.ActivityHelper;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<ActivityHelper> mActivityHelperProvider;

  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  /**
   * Providers are stored unchecked, so a null one fails only later, when injectMembers calls get()
   * on it.
   */
  public BaseFragment_MembersInjector(Provider<ActivityHelper> mActivityHelperProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mActivityHelperProvider = mActivityHelperProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new BaseFragment_MembersInjector(mActivityHelperProvider, mResourceProvider, mPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // If any get() throws, the fields after it keep whatever values they had before.
    injectMActivityHelper(instance, mActivityHelperProvider.get());
    injectMResourceProvider(instance, mResourceProvider.get());
    injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
  }

  public static void injectMActivityHelper(BaseFragment instance, ActivityHelper mActivityHelper) {
    instance.mActivityHelper = mActivityHelper;
  }

  public static void injectMResourceProvider(BaseFragment instance,
      ResourceProvider mResourceProvider) {
    instance.mResourceProvider = mResourceProvider;
  }

  /**
   * Writes the value as given, so a later call replaces the earlier one.
   */
  public static void injectMPreferenceUtils(BaseFragment instance,
      SharedPrefManager mPreferenceUtils) {
    instance.mPreferenceUtils = mPreferenceUtils;
  }
}
