/*
 * Registers MigrationViewModel with Hilt's view model lookup. A map binding and a set entry share
 * one fully qualified class name string as the key, so both strings must stay identical.
 */
package com.lorberia.thrive.screens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MigrationViewModel_HiltModules {
  /**
   * The private constructor keeps this holder class from being instantiated; only its nested
   * modules are used.
   */
  private MigrationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to a multibound ViewModel map keyed by its class name string.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorberia.thrive.screens.MigrationViewModel")
    public abstract ViewModel binds(MigrationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same key string to a multibound set of view model keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorberia.thrive.screens.MigrationViewModel";
    }
  }
}
