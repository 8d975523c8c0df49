/*
 * Dagger MembersInjector for SplashScreenActivity. It holds three Providers, and injectMembers
 * takes a value from each one and assigns it. The activity-helper and preference fields belong to
 * the base activity and are set through BaseActivity_MembersInjector's static methods, while only
 * the tracer is assigned in this class.
 */
package com.lorberia.thrive;

import com.lorberia.thrive.common.BaseActivity_MembersInjector;
import com.lorberia.thrive.common.utils.ActivityHelper;
import com.lorberia.thrive.helpers.performance.PerformanceTracer;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SplashScreenActivity's injected fields: the two base-activity fields, then the tracer.
 */
public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  /**
   * Provider.get is called on each injection, so the scope of each binding, not this class,
   * decides whether instances are shared.
   */
  private final Provider<ActivityHelper> mActivityHelperProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<PerformanceTracer> mPerformanceTracerProvider;

  public SplashScreenActivity_MembersInjector(Provider<ActivityHelper> mActivityHelperProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<PerformanceTracer> mPerformanceTracerProvider) {
    this.mActivityHelperProvider = mActivityHelperProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    this.mPerformanceTracerProvider = mPerformanceTracerProvider;
  }

  /**
   * Static factory that only forwards the three Providers to the constructor.
   */
  public static MembersInjector<SplashScreenActivity> create(
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<PerformanceTracer> mPerformanceTracerProvider) {
    return new SplashScreenActivity_MembersInjector(mActivityHelperProvider, mPreferenceUtilsProvider, mPerformanceTracerProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // Base fields are set before the subclass field; if a Provider throws, the fields after it
    // stay unset.
    BaseActivity_MembersInjector.injectMActivityHelper(instance, mActivityHelperProvider.get());
    BaseActivity_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    injectMPerformanceTracer(instance, mPerformanceTracerProvider.get());
  }

  /**
   * Assigns the field directly, so mPerformanceTracer must stay visible from package
   * com.lorberia.thrive for this line to compile.
   */
  public static void injectMPerformanceTracer(SplashScreenActivity instance,
      PerformanceTracer mPerformanceTracer) {
    instance.mPerformanceTracer = mPerformanceTracer;
  }
}
