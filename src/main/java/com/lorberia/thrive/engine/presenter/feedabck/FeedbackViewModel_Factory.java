/*
 * Dagger calls create once with five providers, then calls get for each FeedbackViewModel it
 * needs. get obtains the three constructor dependencies through newInstance, then the two that
 * BaseViewModel takes as fields. Every provider is asked again on each get, so which instances are
 * shared depends on how each one is bound.
 */
package com.lorberia.thrive.engine.presenter.feedabck;

import com.lorberia.thrive.common.BaseViewModel_MembersInjector;
import com.lorberia.thrive.common.utils.ResourceProvider;
import com.lorberia.thrive.domain.usecase.ritual.GetReminderByUserCourseIDUseCase;
import com.lorberia.thrive.engine.IEventManager;
import com.lorberia.thrive.engine.domain.usecase.InteractionResponseService;
import com.lorberia.thrive.store.SharedPrefManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds FeedbackViewModel with its three constructor arguments, then sets the two BaseViewModel
 * fields on the new instance.
 */
public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  /**
   * Providers are kept instead of values, so each dependency is obtained only when get runs.
   */
  private final Provider<InteractionResponseService> interactionResponseServiceProvider;

  private final Provider<IEventManager> eventManagerProvider;

  private final Provider<GetReminderByUserCourseIDUseCase> getReminderByUserCourseIDUseCaseProvider;

  /**
   * Feeds BaseViewModel's resource provider field, not the constructor.
   */
  private final Provider<ResourceProvider> mResourceProvider;

  /**
   * Feeds BaseViewModel's preference field, typed as SharedPrefManager.
   */
  private final Provider<SharedPrefManager> mPreferenceUtilsProvider;

  public FeedbackViewModel_Factory(
      Provider<InteractionResponseService> interactionResponseServiceProvider,
      Provider<IEventManager> eventManagerProvider,
      Provider<GetReminderByUserCourseIDUseCase> getReminderByUserCourseIDUseCaseProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    this.interactionResponseServiceProvider = interactionResponseServiceProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.getReminderByUserCourseIDUseCaseProvider = getReminderByUserCourseIDUseCaseProvider;
    this.mResourceProvider = mResourceProvider;
    this.mPreferenceUtilsProvider = mPreferenceUtilsProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // Constructor arguments come first, because the field injections below need an existing
    // instance.
    FeedbackViewModel instance = newInstance(interactionResponseServiceProvider.get(), eventManagerProvider.get(), getReminderByUserCourseIDUseCaseProvider.get());
    // Values injected after construction are absent while FeedbackViewModel's constructor and
    // initializers run.
    BaseViewModel_MembersInjector.injectMResourceProvider(instance, mResourceProvider.get());
    BaseViewModel_MembersInjector.injectMPreferenceUtils(instance, mPreferenceUtilsProvider.get());
    return instance;
  }

  public static FeedbackViewModel_Factory create(
      Provider<InteractionResponseService> interactionResponseServiceProvider,
      Provider<IEventManager> eventManagerProvider,
      Provider<GetReminderByUserCourseIDUseCase> getReminderByUserCourseIDUseCaseProvider,
      Provider<ResourceProvider> mResourceProvider,
      Provider<SharedPrefManager> mPreferenceUtilsProvider) {
    // Static entry point for the component; the same as calling the constructor.
    return new FeedbackViewModel_Factory(interactionResponseServiceProvider, eventManagerProvider, getReminderByUserCourseIDUseCaseProvider, mResourceProvider, mPreferenceUtilsProvider);
  }

  /**
   * Builds the view model but leaves the BaseViewModel fields unset.
   */
  public static FeedbackViewModel newInstance(InteractionResponseService interactionResponseService,
      IEventManager eventManager,
      GetReminderByUserCourseIDUseCase getReminderByUserCourseIDUseCase) {
    return new FeedbackViewModel(interactionResponseService, eventManager, getReminderByUserCourseIDUseCase);
  }
}
