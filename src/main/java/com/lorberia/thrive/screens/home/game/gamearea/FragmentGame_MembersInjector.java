/*
 * Fills a FragmentGame's injectable fields from four Providers supplied through the constructor or
 * create. injectMembers fetches each value when it runs. It assigns the activity helper, resource
 * provider and preference manager through BaseFragment_MembersInjector, then the performance
 * tracer through this class's own static helper.
 */
package com.lorberia.thrive.screens.home.game.gamearea;

import com.lorberia.thrive.common.BaseFragment_MembersInjector;
import com.lorberia.thrive.common.utils.ActivityHelper;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.helpers.performance.PerformanceTracer;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentGame_MembersInjector implements MembersInjector<FragmentGame> {
  // Providers are stored and only queried inside injectMembers, so each call to it fetches values
  // afresh.
  private final Provider<ActivityHelper> mActivityHelperProvider;

  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<PerformanceTracer> mPerformanceTracerProvider;

  public FragmentGame_MembersInjector(Provider<ActivityHelper> mActivityHelperProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<PerformanceTracer> mPerformanceTracerProvider) {
    this.mActivityHelperProvider = mActivityHelperProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    this.mPerformanceTracerProvider = mPerformanceTracerProvider;
  }

  public static MembersInjector<FragmentGame> create(Provider<ActivityHelper> mActivityHelperProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<PerformanceTracer> mPerformanceTracerProvider) {
    return new FragmentGame_MembersInjector(mActivityHelperProvider, mResourceProvider, mPreferenceUtilsProvider, mPerformanceTracerProvider);
  }

  @Override
  public void injectMembers(FragmentGame instance) {
    // Base fragment fields come first, then the one field FragmentGame declares itself; get()
    // results are assigned without a null check.
    BaseFragment_MembersInjector.injectMActivityHelper(instance, mActivityHelperProvider.get());
    BaseFragment_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseFragment_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    injectMPerformanceTracer(instance, mPerformanceTracerProvider.get());
  }

  // Writes the field directly, which needs mPerformanceTracer to be reachable from this package,
  // and can be used on its own to set just that field.
  public static void injectMPerformanceTracer(FragmentGame instance,
      PerformanceTracer mPerformanceTracer) {
    instance.mPerformanceTracer = mPerformanceTracer;
  }
}
