/*
 * Registers ContentExoplayerViewModel with Hilt in two parts. BindsModule puts the view model into
 * a map of ViewModels, keyed by its fully qualified class name. KeyModule adds that same name to a
 * set of strings.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContentExoplayerViewModel_HiltModules {
  /**
   * Only a namespace for the two modules. The private constructor prevents creating it from
   * outside.
   */
  private ContentExoplayerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorberia.thrive.common.ui.content.fragment.ContentExoplayerViewModel")
    public abstract ViewModel binds(ContentExoplayerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorberia.thrive.common.ui.content.fragment.ContentExoplayerViewModel";
    }
  }
}
