/*
 * Registers ShopViewModel with Dagger multibindings. BindsModule puts it into a map of ViewModels
 * keyed by its class name, and KeyModule adds that same name to a set of keys.
 */
package com.lorberia.thrive.screens.home.game.shop;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopViewModel_HiltModules {
  private ShopViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lorberia.thrive.screens.home.game.shop.ShopViewModel")
    public abstract ViewModel binds(ShopViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      // Must match the StringKey in BindsModule exactly.
      return "com.lorberia.thrive.screens.home.game.shop.ShopViewModel";
    }
  }
}
