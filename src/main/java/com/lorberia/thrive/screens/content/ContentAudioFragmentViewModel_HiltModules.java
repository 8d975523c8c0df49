/*
 * Registers ContentAudioFragmentViewModel with Hilt's view-model lookup. KeyModule contributes the
 * class-name string to a set, and BindsModule maps that same string to the view model instance.
 * Renaming either string without the other would break the match between key and binding.
 */
package com.lorberia.thrive.screens.content;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContentAudioFragmentViewModel_HiltModules {
  private ContentAudioFragmentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorberia.thrive.screens.content.ContentAudioFragmentViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorberia.thrive.screens.content.ContentAudioFragmentViewModel")
    public abstract ViewModel binds(ContentAudioFragmentViewModel vm);
  }
}
