/*
 * Supplies the view model key string from KeyModule as a Dagger factory, throwing a
 * NullPointerException if provide ever returned null.
 */
package com.lorberia.thrive.screens.ritualsetup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RitualFlowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RitualFlowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared stateless instance, created lazily by the holder class on the first create call.
    return InstanceHolder.INSTANCE;
  }

  @SuppressWarnings("OptionalUsedAsFieldOrParameterType")
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RitualFlowViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RitualFlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RitualFlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
