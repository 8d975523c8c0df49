/*
 * Hands out the PerformanceTrace that CoreModule.INSTANCE.provideFirebaseTraceImp returns, through
 * one shared factory object that needs no inputs.
 */
package com.lorberia.thrive.common.hilt;

import com.lorberia.thrive.helpers.performance.PerformanceTrace;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideFirebaseTraceImpFactory implements Factory<PerformanceTrace> {
  @Override
  public PerformanceTrace get() {
    return provideFirebaseTraceImp();
  }

  public static CoreModule_ProvideFirebaseTraceImpFactory create() {
    // Uses the holder-class idiom: the factory is created on first use, and the same object is
    // returned afterwards.
    return InstanceHolder.INSTANCE;
  }

  public static PerformanceTrace provideFirebaseTraceImp() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideFirebaseTraceImp());
  }

  private static final class InstanceHolder {
    private static final CoreModule_ProvideFirebaseTraceImpFactory INSTANCE = new CoreModule_ProvideFirebaseTraceImpFactory();
  }
}
