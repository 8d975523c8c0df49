/*
 * Fills a FragmentAccountHome's fields from four dependency providers held since construction.
 * Each injectMembers call asks every provider for an instance at that moment, so a provider that
 * yields fresh objects gives each fragment its own. The three fields declared on the base fragment
 * are set through BaseFragment_MembersInjector, and only the tracer field is set here directly.
 */
package com.lorberia.thrive.screens.home.account;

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
public final class FragmentAccountHome_MembersInjector implements MembersInjector<FragmentAccountHome> {
  private final Provider<ActivityHelper> mActivityHelperProvider;

  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<PerformanceTracer> mPerformanceTracerProvider;

  public FragmentAccountHome_MembersInjector(Provider<ActivityHelper> mActivityHelperProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<PerformanceTracer> mPerformanceTracerProvider) {
    this.mActivityHelperProvider = mActivityHelperProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    this.mPerformanceTracerProvider = mPerformanceTracerProvider;
  }

  // Static factory that does the same as the constructor; the providers are stored as given and
  // not called until injection.
  public static MembersInjector<FragmentAccountHome> create(
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<PerformanceTracer> mPerformanceTracerProvider) {
    return new FragmentAccountHome_MembersInjector(mActivityHelperProvider, mResourceProvider, mPreferenceUtilsProvider, mPerformanceTracerProvider);
  }

  @Override
  public void injectMembers(FragmentAccountHome instance) {
    // Base-class fields are filled first, then the subclass's own tracer field.
    BaseFragment_MembersInjector.injectMActivityHelper(instance, mActivityHelperProvider.get());
    BaseFragment_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseFragment_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    injectMPerformanceTracer(instance, mPerformanceTracerProvider.get());
  }

  // Writes the field directly, so mPerformanceTracer must stay accessible from this package; the
  // method is public and static so other injectors can reuse it.
  public static void injectMPerformanceTracer(FragmentAccountHome instance,
      PerformanceTracer mPerformanceTracer) {
    instance.mPerformanceTracer = mPerformanceTracer;
  }
}
