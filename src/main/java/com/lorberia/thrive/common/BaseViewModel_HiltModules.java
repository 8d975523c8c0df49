/*
 * Registers BaseViewModel with Dagger twice under the same class-name string. BindsModule puts it
 * in a String-keyed ViewModel map, and KeyModule adds the string to a String set.
 */
package com.lorberia.thrive.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseViewModel_HiltModules {
  private BaseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorberia.thrive.common.BaseViewModel")
    public abstract ViewModel binds(BaseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey in BindsModule, or the set entry and the map entry no longer
      // match.
      return "com.lorberia.thrive.common.BaseViewModel";
    }
  }
}
