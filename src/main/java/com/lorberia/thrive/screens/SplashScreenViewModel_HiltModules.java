/*
 * Registers SplashScreenViewModel with Hilt's view-model lookup through two Dagger modules.
 * KeyModule adds the fully qualified class name to a set of strings, and BindsModule puts the view
 * model into a map under that same string. The two strings have to stay identical for the key to
 * reach its binding.
 */
package com.lorberia.thrive.screens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashScreenViewModel_HiltModules {
  private SplashScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorberia.thrive.screens.SplashScreenViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorberia.thrive.screens.SplashScreenViewModel")
    public abstract ViewModel binds(SplashScreenViewModel vm);
  }
}
