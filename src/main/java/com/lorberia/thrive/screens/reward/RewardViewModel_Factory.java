/*
 * Builds RewardViewModel instances. get creates a view model with the no-argument constructor,
 * then sets its resource provider and preference manager through BaseViewModel_MembersInjector, so
 * each get returns a new instance with both base fields filled.
 */
package com.lorberia.thrive.screens.reward;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RewardViewModel_Factory implements Factory<RewardViewModel> {
  private final Provider<ResourceProvider> mResourceProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public RewardViewModel_Factory(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public RewardViewModel get() {
    // The two base fields are set only after construction, so the RewardViewModel constructor must
    // not rely on them.
    RewardViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  public static RewardViewModel_Factory create(Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    return new RewardViewModel_Factory(mResourceProvider, mPreferenceUtilsProvider);
  }

  // newInstance does no injection; a caller using it alone gets a view model whose base fields are
  // still unset.
  public static RewardViewModel newInstance() {
    return new RewardViewModel();
  }
}
