/*
 * Fills the ActivityHelper and SharedPrefManager fields of a BaseActivity from two providers held
 * since construction. injectMembers pulls one value from each provider on every call and hands it
 * to the matching static setter, which writes the field directly.
 */
package com.lorberia.thrive.common;

import com.lorberia.thrive.common.utils.ActivityHelper;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ActivityHelper> mActivityHelperProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public BaseActivity_MembersInjector(Provider<ActivityHelper> mActivityHelperProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mActivityHelperProvider = mActivityHelperProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new BaseActivity_MembersInjector(mActivityHelperProvider, mPreferenceUtilsProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each call asks the providers afresh, so whether two activities share an instance depends on
    // how those providers are bound.
    injectMActivityHelper(instance, mActivityHelperProvider.get());
    injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
  }

  /**
   * Writes the field directly, so mActivityHelper must be visible from this package; any earlier
   * value is overwritten.
   */
  public static void injectMActivityHelper(BaseActivity instance, ActivityHelper mActivityHelper) {
    instance.mActivityHelper = mActivityHelper;
  }

  public static void injectMPreferenceUtils(BaseActivity instance,
      SharedPrefManager mPreferenceUtils) {
    instance.mPreferenceUtils = mPreferenceUtils;
  }
}
