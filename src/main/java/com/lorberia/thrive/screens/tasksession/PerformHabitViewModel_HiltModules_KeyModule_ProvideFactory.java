/*
 * Dagger factory that supplies the String key returned by
 * PerformHabitViewModel_HiltModules.KeyModule.provide(), rejecting a null result through
 * Preconditions.checkNotNullFromProvides.
 */
package com.lorberia.thrive.screens.tasksession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerformHabitViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns one shared instance, which the JVM builds lazily the first time InstanceHolder is
   * touched.
   */
  public static PerformHabitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * get() calls this too, so the instance path and the static path apply the same null check.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PerformHabitViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PerformHabitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PerformHabitViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
