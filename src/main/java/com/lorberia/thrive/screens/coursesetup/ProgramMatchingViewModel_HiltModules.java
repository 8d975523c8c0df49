/*
 * Hilt registration for ProgramMatchingViewModel. BindsModule puts the view model into a ViewModel
 * map keyed by its fully qualified class name. KeyModule adds the same name to a set of strings,
 * so the two entries line up.
 */
package com.lorberia.thrive.screens.coursesetup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProgramMatchingViewModel_HiltModules {
  private ProgramMatchingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must be the same string that KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorberia.thrive.screens.coursesetup.ProgramMatchingViewModel")
    public abstract ViewModel binds(ProgramMatchingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorberia.thrive.screens.coursesetup.ProgramMatchingViewModel";
    }
  }
}
