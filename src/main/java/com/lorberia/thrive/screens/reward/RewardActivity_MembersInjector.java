/*
 * Fills a RewardActivity's fields from three providers. The activity helper and the preference
 * manager are set through BaseActivity_MembersInjector, while the event manager is written
 * straight into the activity's eventManager field. Each provider's get is called once per
 * injectMembers call, in that fixed order.
 */
package com.lorberia.thrive.screens.reward;

import com.lorberia.thrive.common.BaseActivity_MembersInjector;
import com.lorberia.thrive.common.utils.ActivityHelper;
import com.lorberia.thrive.engine.IEventManager;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RewardActivity_MembersInjector implements MembersInjector<RewardActivity> {
  private final Provider<ActivityHelper> mActivityHelperProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<IEventManager> eventManagerProvider;

  public RewardActivity_MembersInjector(Provider<ActivityHelper> mActivityHelperProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<IEventManager> eventManagerProvider) {
    this.mActivityHelperProvider = mActivityHelperProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  // Only wraps the constructor; the providers are stored, not queried, until injectMembers runs.
  public static MembersInjector<RewardActivity> create(
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<IEventManager> eventManagerProvider) {
    return new RewardActivity_MembersInjector(mActivityHelperProvider, mPreferenceUtilsProvider, eventManagerProvider);
  }

  @Override
  public void injectMembers(RewardActivity instance) {
    // The base-class fields are set first, then the RewardActivity's own field.
    BaseActivity_MembersInjector.injectMActivityHelper(instance, mActivityHelperProvider.get());
    BaseActivity_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
  }

  // Being static, it needs no injector instance; it assigns the given value, null included, with
  // no check.
  public static void injectEventManager(RewardActivity instance, IEventManager eventManager) {
    instance.eventManager = eventManager;
  }
}
