/*
 * Injects three dependencies into a BaseDialogFragment: an ActivityHelper, a ResourceProvider and
 * a SharedPrefManager. The three providers are stored at construction. injectMembers then draws
 * one value from each, in that order, and passes it to a static setter that assigns the fragment's
 * field.
 */
package com.lorberia.thrive.common;

import com.lorberia.thrive.common.utils.ActivityHelper;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  private final Provider<ActivityHelper> mActivityHelperProvider;

  /**
   * Unlike the other two fields, this provider's name drops the Provider suffix. It still supplies
   * the ResourceProvider that is assigned to mResourceProvider.
   */
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public BaseDialogFragment_MembersInjector(Provider<ActivityHelper> mActivityHelperProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mActivityHelperProvider = mActivityHelperProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  public static MembersInjector<BaseDialogFragment> create(
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new BaseDialogFragment_MembersInjector(mActivityHelperProvider, mResourceProvider, mPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    // A provider that throws stops injection here, leaving the later fields unassigned.
    injectMActivityHelper(instance, mActivityHelperProvider.get());
    injectMResourceProvider(instance, mResourceProvider.get());
    injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
  }

  public static void injectMActivityHelper(BaseDialogFragment instance,
      ActivityHelper mActivityHelper) {
    instance.mActivityHelper = mActivityHelper;
  }

  /**
   * Sets only this field and needs no injector instance. The value is stored as given, null
   * included.
   */
  public static void injectMResourceProvider(BaseDialogFragment instance,
      ResourceProvider mResourceProvider) {
    instance.mResourceProvider = mResourceProvider;
  }

  public static void injectMPreferenceUtils(BaseDialogFragment instance,
      SharedPrefManager mPreferenceUtils) {
    instance.mPreferenceUtils = mPreferenceUtils;
  }
}
