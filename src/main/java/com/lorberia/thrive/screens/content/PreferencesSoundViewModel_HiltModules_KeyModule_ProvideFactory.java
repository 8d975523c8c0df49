package com.lorberia.thrive.screens.content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PreferencesSoundViewModel's key for the component's ViewModel key set; holds no state, so one shared
 * instance serves every caller.
 */
public final class PreferencesSoundViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PreferencesSoundViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PreferencesSoundViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PreferencesSoundViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PreferencesSoundViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
