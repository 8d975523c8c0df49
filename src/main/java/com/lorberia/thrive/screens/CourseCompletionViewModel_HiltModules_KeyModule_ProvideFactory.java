/*
 * Dagger factory for the KeyModule's class-name string. create always returns one shared instance,
 * and provide delegates to KeyModule.provide.
 */
package com.lorberia.thrive.screens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseCompletionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CourseCompletionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the provided string is null.
    return Preconditions.checkNotNullFromProvides(CourseCompletionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is created when create first touches this class, relying on JVM class
   * initialization for one-time setup.
   */
  private static final class InstanceHolder {
    private static final CourseCompletionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CourseCompletionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
