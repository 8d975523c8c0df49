/*
 * Dagger factory that builds a PerformanceTracer from a PerformanceTrace and a Function0<Boolean>
 * supplier. get pulls both providers and constructs through newInstance, while create just wraps
 * the two providers.
 */
package com.lorberia.thrive.helpers.performance;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class PerformanceTracer_Factory implements Factory<PerformanceTracer> {
  private final Provider<PerformanceTrace> performanceTraceProvider;

  /**
   * Supplies the Kotlin function itself; it is handed to the tracer without being invoked here.
   */
  private final Provider<Function0<Boolean>> isPerformanceToBeTracedProvider;

  public PerformanceTracer_Factory(Provider<PerformanceTrace> performanceTraceProvider,
      Provider<Function0<Boolean>> isPerformanceToBeTracedProvider) {
    this.performanceTraceProvider = performanceTraceProvider;
    this.isPerformanceToBeTracedProvider = isPerformanceToBeTracedProvider;
  }

  @Override
  public PerformanceTracer get() {
    // Each call queries both providers and returns a new tracer; nothing is cached in this
    // factory.
    return newInstance(performanceTraceProvider.get(), isPerformanceToBeTracedProvider.get());
  }

  public static PerformanceTracer_Factory create(
      Provider<PerformanceTrace> performanceTraceProvider,
      Provider<Function0<Boolean>> isPerformanceToBeTracedProvider) {
    return new PerformanceTracer_Factory(performanceTraceProvider, isPerformanceToBeTracedProvider);
  }

  public static PerformanceTracer newInstance(PerformanceTrace performanceTrace,
      Function0<Boolean> isPerformanceToBeTraced) {
    return new PerformanceTracer(performanceTrace, isPerformanceToBeTraced);
  }
}
