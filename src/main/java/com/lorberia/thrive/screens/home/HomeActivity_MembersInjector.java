/*
 * Fills HomeActivity's dependency fields from four providers on each injectMembers call. Two of
 * the values go through BaseActivity_MembersInjector's static setters. The other two are assigned
 * directly by this class's static inject methods, which can also be called alone to set a single
 * field.
 */
package com.lorberia.thrive.screens.home;

import com.lorberia.thrive.common.BaseActivity_MembersInjector;
import com.lorberia.thrive.common.utils.ActivityHelper;
import com.lorberia.thrive.engine.IEventManager;
import com.lorberia.thrive.helpers.performance.PerformanceTracer;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Providers are kept rather than values, so every injectMembers call asks each provider again.
   */
  private final Provider<ActivityHelper> mActivityHelperProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<IEventManager> eventManagerProvider;

  private final Provider<PerformanceTracer> mPerformanceTracerProvider;

  public HomeActivity_MembersInjector(Provider<ActivityHelper> mActivityHelperProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<IEventManager> eventManagerProvider,
      Provider<PerformanceTracer> mPerformanceTracerProvider) {
    this.mActivityHelperProvider = mActivityHelperProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.mPerformanceTracerProvider = mPerformanceTracerProvider;
  }

  /**
   * Static factory that gives the same result as calling the constructor with the same four
   * providers.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<IEventManager> eventManagerProvider,
      Provider<PerformanceTracer> mPerformanceTracerProvider) {
    return new HomeActivity_MembersInjector(mActivityHelperProvider, mPreferenceUtilsProvider, eventManagerProvider, mPerformanceTracerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Each provider's get runs once per injection, with the two base setters first.
    BaseActivity_MembersInjector.injectMActivityHelper(instance, mActivityHelperProvider.get());
    BaseActivity_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    injectMPerformanceTracer(instance, mPerformanceTracerProvider.get());
  }

  public static void injectEventManager(HomeActivity instance, IEventManager eventManager) {
    // These direct field writes need eventManager and mPerformanceTracer to be visible within this
    // package, so those fields in HomeActivity cannot be private.
    instance.eventManager = eventManager;
  }

  public static void injectMPerformanceTracer(HomeActivity instance,
      PerformanceTracer mPerformanceTracer) {
    instance.mPerformanceTracer = mPerformanceTracer;
  }
}
