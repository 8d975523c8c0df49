/*
 * Registers PerformHabitViewModel with Hilt: BindsModule puts the instance into a ViewModel map
 * keyed by its class name, and KeyModule adds that same name to a string set. The private
 * constructors stop either holder from being instantiated.
 */
package com.lorberia.thrive.screens.tasksession;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PerformHabitViewModel_HiltModules {
  private PerformHabitViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorberia.thrive.screens.tasksession.PerformHabitViewModel")
    public abstract ViewModel binds(PerformHabitViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorberia.thrive.screens.tasksession.PerformHabitViewModel";
    }
  }
}
