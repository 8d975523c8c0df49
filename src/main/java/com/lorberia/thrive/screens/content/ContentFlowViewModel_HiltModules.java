/*
 * Registers ContentFlowViewModel with Hilt twice under one string: as a map entry from that key to
 * the view model, and as a plain key in a set of strings.
 */
package com.lorberia.thrive.screens.content;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Binds {@link ContentFlowViewModel} into the {@link ViewModel} map and registers its key.
 */
public final class ContentFlowViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey must stay identical to the string returned by KeyModule.provide so that the
     * registered key finds this map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorberia.thrive.screens.content.ContentFlowViewModel")
    public abstract ViewModel binds(ContentFlowViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorberia.thrive.screens.content.ContentFlowViewModel";
    }
  }

  /**
   * Private and never called, so the outer class only groups the two modules.
   */
  private ContentFlowViewModel_HiltModules() {
  }
}
