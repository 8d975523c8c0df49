/*
 * Registers RewardViewModel with Hilt in two halves: BindsModule puts the injected instance into a
 * ViewModel map under its class name, and KeyModule adds that same name to a string set, so the
 * two must agree.
 */
package com.lorberia.thrive.screens.reward;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt ViewModel registration for RewardViewModel. Both string keys must equal the class's fully
 * qualified name.
 */
public final class RewardViewModel_HiltModules {
  private RewardViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorberia.thrive.screens.reward.RewardViewModel")
    public abstract ViewModel binds(RewardViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lorberia.thrive.screens.reward.RewardViewModel";
    }
  }
}
