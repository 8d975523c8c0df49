/*
 * Registers PreferencesVoiceViewModel with Hilt: BindsModule maps its class name to the injected
 * instance in the ViewModel map, and KeyModule adds the same name to the component's key set. The
 * outer class only groups these modules.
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
 * Hilt ViewModel registration for PreferencesVoiceViewModel. Both string keys must equal the class's fully
 * qualified name.
 */
public final class PreferencesVoiceViewModel_HiltModules {
  private PreferencesVoiceViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds needs no body; Dagger supplies the constructor-injected instance for this map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.lorberia.thrive.screens.content.PreferencesVoiceViewModel")
    public abstract ViewModel binds(PreferencesVoiceViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorberia.thrive.screens.content.PreferencesVoiceViewModel";
    }
  }
}
