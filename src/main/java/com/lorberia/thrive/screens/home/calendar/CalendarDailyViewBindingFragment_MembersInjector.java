/*
 * Fills a CalendarDailyViewBindingFragment's injectable fields from five Providers, which are
 * handed over through the constructor or through create. injectMembers asks each Provider for a
 * value when it runs. It assigns the three fields declared for the base fragment through
 * BaseFragment_MembersInjector, then the fragment's own performance tracer and event manager
 * through this class's static helpers. Those helpers can also be called on their own.
 */
package com.lorberia.thrive.screens.home.calendar;

import com.lorberia.thrive.common.BaseFragment_MembersInjector;
import com.lorberia.thrive.common.utils.ActivityHelper;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.engine.IEventManager;
import com.lorberia.thrive.helpers.performance.PerformanceTracer;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CalendarDailyViewBindingFragment_MembersInjector implements MembersInjector<CalendarDailyViewBindingFragment> {
  // Each Provider is kept rather than its value, and get() is called only inside injectMembers, so
  // every injection asks again.
  private final Provider<ActivityHelper> mActivityHelperProvider;

  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<PerformanceTracer> mPerformanceTracerProvider;

  private final Provider<IEventManager> eventManagerProvider;

  public CalendarDailyViewBindingFragment_MembersInjector(
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<PerformanceTracer> mPerformanceTracerProvider,
      Provider<IEventManager> eventManagerProvider) {
    this.mActivityHelperProvider = mActivityHelperProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    this.mPerformanceTracerProvider = mPerformanceTracerProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  // Does the same as the constructor but returns the result typed as the MembersInjector
  // interface.
  public static MembersInjector<CalendarDailyViewBindingFragment> create(
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<PerformanceTracer> mPerformanceTracerProvider,
      Provider<IEventManager> eventManagerProvider) {
    return new CalendarDailyViewBindingFragment_MembersInjector(mActivityHelperProvider, mResourceProvider, mPreferenceUtilsProvider, mPerformanceTracerProvider, eventManagerProvider);
  }

  @Override
  public void injectMembers(CalendarDailyViewBindingFragment instance) {
    // Base fragment fields are set before the subclass's own fields, and each get() result is
    // assigned without a null check.
    BaseFragment_MembersInjector.injectMActivityHelper(instance, mActivityHelperProvider.get());
    BaseFragment_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseFragment_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    injectMPerformanceTracer(instance, mPerformanceTracerProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
  }

  // Writes the field directly, so mPerformanceTracer must stay visible to this package; renaming
  // it or making it private breaks this call.
  public static void injectMPerformanceTracer(CalendarDailyViewBindingFragment instance,
      PerformanceTracer mPerformanceTracer) {
    instance.mPerformanceTracer = mPerformanceTracer;
  }

  // Same direct assignment as above, for eventManager.
  public static void injectEventManager(CalendarDailyViewBindingFragment instance,
      IEventManager eventManager) {
    instance.eventManager = eventManager;
  }
}
