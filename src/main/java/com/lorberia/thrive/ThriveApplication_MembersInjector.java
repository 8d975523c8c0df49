/*
 * Injects the application object's PerformanceTracer. The provider given at construction is asked
 * for a value on each injectMembers call, and the static setter writes that value straight into
 * the field, so other code can also call the setter with a tracer it already holds.
 */
package com.lorberia.thrive;

import com.lorberia.thrive.helpers.performance.PerformanceTracer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ThriveApplication's one injected field by direct assignment, so it must not be private.
 */
public final class ThriveApplication_MembersInjector implements MembersInjector<ThriveApplication> {
  private final Provider<PerformanceTracer> mPerformanceTracerProvider;

  public ThriveApplication_MembersInjector(Provider<PerformanceTracer> mPerformanceTracerProvider) {
    this.mPerformanceTracerProvider = mPerformanceTracerProvider;
  }

  public static MembersInjector<ThriveApplication> create(
      Provider<PerformanceTracer> mPerformanceTracerProvider) {
    return new ThriveApplication_MembersInjector(mPerformanceTracerProvider);
  }

  @Override
  public void injectMembers(ThriveApplication instance) {
    // The provider is asked again on every call, so whether repeated injections share one tracer
    // depends on the provider's scope.
    injectMPerformanceTracer(instance, mPerformanceTracerProvider.get());
  }

  public static void injectMPerformanceTracer(ThriveApplication instance,
      PerformanceTracer mPerformanceTracer) {
    instance.mPerformanceTracer = mPerformanceTracer;
  }
}
