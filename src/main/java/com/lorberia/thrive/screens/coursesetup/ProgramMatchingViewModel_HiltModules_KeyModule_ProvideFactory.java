/*
 * Singleton Dagger factory for the view model key string. get and provide return
 * KeyModule.provide, checked to be non-null. create always returns the one instance, which the
 * holder class builds on first use.
 */
package com.lorberia.thrive.screens.coursesetup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgramMatchingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProgramMatchingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProgramMatchingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProgramMatchingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProgramMatchingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
