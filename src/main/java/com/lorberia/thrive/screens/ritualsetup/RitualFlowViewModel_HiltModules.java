/*
 * Registers RitualFlowViewModel with Hilt under its fully qualified class name. BindsModule puts
 * it into the string-keyed map of ViewModel bindings, and KeyModule adds the same name to a set of
 * keys. The two strings must stay identical for the entry to be found.
 */
package com.lorberia.thrive.screens.ritualsetup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RitualFlowViewModel_HiltModules {
  // Never instantiated; only the nested modules are used.
  private RitualFlowViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorberia.thrive.screens.ritualsetup.RitualFlowViewModel")
    public abstract ViewModel binds(RitualFlowViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("OptionalUsedAsFieldOrParameterType")
    public static String provide() {
      return "com.lorberia.thrive.screens.ritualsetup.RitualFlowViewModel";
    }
  }
}
