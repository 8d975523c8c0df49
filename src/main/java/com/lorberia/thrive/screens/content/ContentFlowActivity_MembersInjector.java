/*
 * Sets the injected fields of an existing ContentFlowActivity. The activity helper and
 * shared-preference manager belong to the base activity and go through
 * BaseActivity_MembersInjector, while the event manager is assigned here. Each Provider is read
 * once per injectMembers call, in the order shown.
 */
package com.lorberia.thrive.screens.content;

import com.lorberia.thrive.common.BaseActivity_MembersInjector;
import com.lorberia.thrive.common.utils.ActivityHelper;
import com.lorberia.thrive.engine.IEventManager;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentFlowActivity_MembersInjector implements MembersInjector<ContentFlowActivity> {
  private final Provider<ActivityHelper> mActivityHelperProvider;

  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  private final Provider<IEventManager> eventManagerProvider;

  public ContentFlowActivity_MembersInjector(Provider<ActivityHelper> mActivityHelperProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<IEventManager> eventManagerProvider) {
    this.mActivityHelperProvider = mActivityHelperProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  public static MembersInjector<ContentFlowActivity> create(
      Provider<ActivityHelper> mActivityHelperProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider,
      Provider<IEventManager> eventManagerProvider) {
    return new ContentFlowActivity_MembersInjector(mActivityHelperProvider, mPreferenceUtilsProvider, eventManagerProvider);
  }

  /**
   * Unlike the view-model injectors, the base fields here are an ActivityHelper and the preference
   * manager, set through BaseActivity_MembersInjector's setters before eventManager.
   */
  @Override
  public void injectMembers(ContentFlowActivity instance) {
    BaseActivity_MembersInjector.injectMActivityHelper(instance, mActivityHelperProvider.get());
    BaseActivity_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
  }

  /**
   * Assigns the field directly, so eventManager must be reachable from this class. The value is
   * stored whether or not it is null.
   */
  public static void injectEventManager(ContentFlowActivity instance,
      IEventManager eventManager) {
    instance.eventManager = eventManager;
  }
}
