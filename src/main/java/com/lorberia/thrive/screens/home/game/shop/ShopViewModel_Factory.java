/*
 * A Dagger factory for ShopViewModel that keeps three providers and reads none of them until get()
 * is called. On each get(), it builds the view model from the shop service, then sets the two base
 * fields from the other providers. create wraps existing providers, and newInstance calls the
 * constructor alone.
 */
package com.lorberia.thrive.screens.home.game.shop;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.domain.usecase.ShopService;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ShopViewModel with its ShopService as the constructor argument, then sets the two
 * BaseViewModel fields on the new instance.
 */
public final class ShopViewModel_Factory implements Factory<ShopViewModel> {
  private final Provider<ShopService> shopServiceProvider;

  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public ShopViewModel_Factory(Provider<ShopService> shopServiceProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.shopServiceProvider = shopServiceProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public ShopViewModel get() {
    // Every call builds a new view model and asks each provider again; whether a provider returns
    // a shared object depends on its own binding.
    ShopViewModel instance = newInstance(shopServiceProvider.get());
    // Fields are set after construction, so they are still unset while the ShopViewModel
    // constructor runs.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  public static ShopViewModel_Factory create(Provider<ShopService> shopServiceProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    // Only stores the providers; nothing is fetched until get().
    return new ShopViewModel_Factory(shopServiceProvider, mResourceProvider, mPreferenceUtilsProvider);
  }

  public static ShopViewModel newInstance(ShopService shopService) {
    // Builds the object only; callers that skip get() also skip the two base-field injections.
    return new ShopViewModel(shopService);
  }
}
