/*
 * Produces a PerformanceTracer by taking a PerformanceTrace from its provider and handing it to
 * CoreModule.INSTANCE.provideFirebaseTraceHelper. The trace is fetched again on every get(), so
 * each tracer is built from whatever that provider returns at that moment.
 */
package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.helpers.performance.PerformanceTrace;
import com.lorberia.thrive.helpers.performance.PerformanceTracer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideFirebaseTraceHelperFactory implements Factory<PerformanceTracer> {
  private final Provider<PerformanceTrace> performanceTraceProvider;

  public CoreModule_ProvideFirebaseTraceHelperFactory(
      Provider<PerformanceTrace> performanceTraceProvider) {
    this.performanceTraceProvider = performanceTraceProvider;
  }

  @Override
  public PerformanceTracer get() {
    return provideFirebaseTraceHelper(performanceTraceProvider.get());
  }

  public static CoreModule_ProvideFirebaseTraceHelperFactory create(
      Provider<PerformanceTrace> performanceTraceProvider) {
    return new CoreModule_ProvideFirebaseTraceHelperFactory(performanceTraceProvider);
  }

  public static PerformanceTracer provideFirebaseTraceHelper(PerformanceTrace performanceTrace) {
    // A null tracer from the module raises a NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideFirebaseTraceHelper(performanceTrace));
  }
}
