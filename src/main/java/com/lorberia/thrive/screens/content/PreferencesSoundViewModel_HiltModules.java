/*
 * Registers PreferencesSoundViewModel with Hilt in two halves: BindsModule puts the injected
 * instance into the ViewModel map under its class name, and KeyModule adds that same name to the
 * component's key set. The outer class only groups the two modules.
 */
package com.lorberia.thrive.screens.content;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt ViewModel registration for PreferencesSoundViewModel. Both string keys must equal the class's fully
 * qualified name.
 */
public final class PreferencesSoundViewModel_HiltModules {
  private PreferencesSoundViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorberia.thrive.screens.content.PreferencesSoundViewModel")
    public abstract ViewModel binds(PreferencesSoundViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so Dagger can call it without creating a KeyModule.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorberia.thrive.screens.content.PreferencesSoundViewModel";
    }
  }
}
